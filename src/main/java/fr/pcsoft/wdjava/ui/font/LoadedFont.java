/*
 * Holds a resolved Android Typeface together with the face name, size and style bits it was built
 * from, and applies it to TextViews. The constructor turns the bold and italic bits into a
 * Typeface style and asks resolveTypeface for a match. It falls back to the platform default for
 * that style when the name is empty or nothing is found. resolveTypeface tests the lower-cased
 * name against prefixes from the static fontNames table and picks a family name according to the
 * device SDK level; otherwise it loads the face through ResourceLoader. getDefault shares one
 * unstyled font of size 10.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.platform.ApiLevel;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.StringUtils;

public final class LoadedFont implements FontDescriptor
{
	/**
	 * Each entry is built at class load by passing a literal through obtainPreparedCharacters and
	 * then decryptCharacters; resolveTypeface reads entries by index, so reordering them changes
	 * which prefix maps to which family.
	 */
	private final static String[]	fontNames	= new String[] {
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) ),
			decryptCharacters( obtainPreparedCharacters( "" ) )
	};

	/**
	 * Shared font returned by getDefault, created on its first call.
	 */
	private static LoadedFont	instance	= null;

	public String				faceName;
	/**
	 * Bits 1 (bold) and 2 (italic) match Typeface.BOLD and Typeface.ITALIC; bit 4 is underline and
	 * bit 8 is strike-through.
	 */
	public int					styleFlags;
	public int					size;
	public Typeface				typeface;

	public LoadedFont( String __faceName, int __styleFlags, int __size )
	{
		super();
		faceName = __faceName;
		styleFlags = __styleFlags;
		size = __size;

		// Typeface.BOLD is 1 and ITALIC is 2, so bold plus italic gives 3, which is BOLD_ITALIC.
		int style = Typeface.NORMAL;
		if( isBold() )
		{
			style = Typeface.BOLD;
		}
		if( isItalic() )
		{
			style |= Typeface.ITALIC;
		}
		if( !StringUtils.isEmpty( faceName ) )
		{
			typeface = resolveTypeface( faceName, style );
		}
		// Covers both an empty face name and a null result from resolveTypeface.
		if( typeface == null )
		{
			typeface = Typeface.defaultFromStyle( style );
		}
	}

	public final static Typeface resolveTypeface( String __faceName, int __style )
	{
		Typeface police = null;
		String familleName = null;
		// Lower-casing makes the prefix tests case-insensitive, while ResourceLoader still
		// receives the original spelling; a null name throws here.
		String fontName = __faceName.toLowerCase();
		/**
		 * On tente dans un premier temps de créer la police via Typeface.create() à partir d'une famille native.
		 */
		if( fontName.startsWith( fontNames[0] ) )
		{
			if( fontName.startsWith( fontNames[9] ) )
			{
				familleName = fontNames[3];
			}
			else if( fontName.startsWith( fontNames[11] ) )
			{
				familleName = fontNames[6];
			}
			else
			{
				familleName = fontNames[8];
			}
		}

		// This block runs after the first one, so when both prefixes match, its choice overrides
		// the earlier one; if an SDK threshold is not met, familleName keeps its earlier value or
		// stays null.
		if( fontName.startsWith( fontNames[12] ) )
		{
			int sdkVersion = DeviceInfo.getSdkVersion();
			if( sdkVersion >= ApiLevel.ICE_CREAM_SANDWICH.apiLevel )
			{
				if( fontName.startsWith( fontNames[10] ) )
				{
					if( sdkVersion >= ApiLevel.JELLY_BEAN.apiLevel )
					{
						familleName = fontNames[1];
					}
				}
				else if( fontName.startsWith( fontNames[2] ) )
				{
					if( sdkVersion >= ApiLevel.JELLY_BEAN.apiLevel )
					{
						familleName = fontNames[5];
					}
				}
				else if( fontName.startsWith( fontNames[7] ) )
				{
					if( sdkVersion >= ApiLevel.GINGERBREAD.apiLevel )
					{
						familleName = fontNames[4];
					}
				}
				else
				{
					familleName = fontNames[8];
				}
			}
		}

		if( !StringUtils.isEmpty( familleName ) )
		{
			// Only a non-null typeface is returned here; otherwise the method falls through to
			// loading from resources.
			police = Typeface.create( familleName, __style );
			if( police != null )
			{
				return police;
			}
		}
		/**
		 * Police non trouvée : chargement via les ressources
		 */
		return ResourceLoader.loadTypeface( __faceName, __style );
	}

	private static String decryptCharacters( char[] __characters )
	{
		// Applies an XOR key that cycles every five positions, writes the result back into the
		// array it was given, and interns the string so that equal entries share one instance.
		int cptDecal = 0;
		for( int longueur = __characters.length, index = 0; longueur > index; index++ )
		{
			char carac = __characters[index];
			switch( index % 5 )
			{
				case 0:
					cptDecal = 7;
					break;
				case 3:
					cptDecal = 25;
					break;
				case 1:
					cptDecal = 64;
					break;
				case 2:
					cptDecal = 25;
					break;
				default:
					cptDecal = 93;
					break;
			}
			__characters[index] = (char)( carac ^ cptDecal );
		}
		return new String( __characters ).intern();
	}

	private static char[] obtainPreparedCharacters( String __value )
	{
		// A single-character array is XORed with 0x5d first; arrays of any other length pass
		// through unchanged.
		char[] resultat = __value.toCharArray();
		if( resultat.length == 1 )
		{
			resultat[0] ^= 0x5d;
		}
		return resultat;
	}

	public static LoadedFont getDefault()
	{
		if( instance == null )
		{
			// The empty face name skips resolveTypeface, so the constructor takes
			// Typeface.defaultFromStyle(NORMAL).
			instance = new LoadedFont( "", 0 /* Pas de style */, 10 );
		}
		return instance;
	}

	public final void applyTo( TextView __vue )
	{
		// The same 0 to 3 style the constructor computed is passed again so that setTypeface can
		// synthesize bold or italic when the typeface lacks them.
		int nouveauStyle = ( isBold() ? Typeface.BOLD : Typeface.NORMAL ) + ( isItalic() ? Typeface.ITALIC : Typeface.NORMAL );
		__vue.setTypeface( typeface, nouveauStyle );
		// The size is applied as density-independent pixels, not as points.
		__vue.setTextSize( TypedValue.COMPLEX_UNIT_DIP, size );
		// Both decoration flags are set or cleared, so reusing a view with another font removes
		// stale underline or strike-through.
		int anciensFlags = __vue.getPaintFlags();
		int nouveauxFlags = anciensFlags;
		/**
		 * Barré
		 */
		if( isStrikeThrough() )
		{
			nouveauxFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
		else
		{
			nouveauxFlags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
		}
		/**
		 * Souligné
		 */
		if( isUnderline() )
		{
			nouveauxFlags |= Paint.UNDERLINE_TEXT_FLAG;
		}
		else
		{
			nouveauxFlags &= ~Paint.UNDERLINE_TEXT_FLAG;
		}
		/**
		 * On applique les flags si ceux ci ont été modifiés
		 */
		if( anciensFlags != nouveauxFlags )
		{
			__vue.setPaintFlags( nouveauxFlags );
		}
	}

	@Override
	public final boolean isNative()
	{
		// Returns false here, unlike FontData.
		return false;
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
		return ( styleFlags & Typeface.BOLD ) == Typeface.BOLD;
	}

	@Override
	public final boolean isItalic()
	{
		return ( styleFlags & Typeface.ITALIC ) == Typeface.ITALIC;
	}

	@Override
	public final boolean isUnderline()
	{
		return ( styleFlags & 4 ) == 4;
	}

	@Override
	public final boolean isStrikeThrough()
	{
		return ( styleFlags & 8 ) == 8;
	}

	@Override
	public final int getStyleBits()
	{
		return styleFlags;
	}
}
