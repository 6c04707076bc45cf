/*
 * Holds a font description in plain fields and answers the FontDescriptor queries from them,
 * reading bold, italic, underline and strike-through from bits 0 to 3 of styleFlags.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;

public final class FontData implements FontDescriptor
{
	private int		styleFlags;

	/** Bits of the attributes that are given: 1 the face name, 32 the size; 63 when all of them are. */
	public int		definedAttributes;

	public String	faceName;

	public int		size;

	@Override
	public final boolean isNative()
	{
		// Returns true here, whereas LoadedFont returns false.
		return true;
	}

	@Override
	public final String getFaceName()
	{
		return faceName;
	}

	@Override
	public final int getSize()
	{
		return size;
	}

	@Override
	public final boolean isBold()
	{
		return BitUtils.isBitSet( styleFlags, 0 );
	}

	@Override
	public final boolean isItalic()
	{
		return BitUtils.isBitSet( styleFlags, 1 );
	}

	@Override
	public final boolean isUnderline()
	{
		return BitUtils.isBitSet( styleFlags, 2 );
	}

	@Override
	public final boolean isStrikeThrough()
	{
		return BitUtils.isBitSet( styleFlags, 3 );
	}

	@Override
	public final int getStyleBits()
	{
		// Rebuilds the 1/2/4/8 layout that LoadedFont stores directly; bold plus underline gives 1
		// + 4 = 5.
		int resultat = 0;
		if( isBold() )
		{
			resultat += 1;
		}
		if( isItalic() )
		{
			resultat += 2;
		}
		if( isUnderline() )
		{
			resultat += 4;
		}
		if( isStrikeThrough() )
		{
			resultat += 8;
		}
		return resultat;
	}
}
