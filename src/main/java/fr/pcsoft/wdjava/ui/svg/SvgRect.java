package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element rect: six {@link Length} attribute values, four of which may not be negative.
 */
final
class SvgRect extends SvgTransformNode
{
	/**
	 * Indexes used by setLength: 0 for a negative radius, 1 as the prefix of the
	 * unsupported-property log, 2 for a negative width, 3 for a negative height.
	 */
	private final static String[] errorMessages = {
	// 0
	xorDecode(toXorChars("")),
	// 1
	xorDecode(toXorChars(""))
	// 2
	,
	xorDecode(toXorChars("")),
	// 3
	xorDecode(toXorChars("")) };

	/**
	 * @param pszText
	 * @return
	 */
	private static
	String xorDecode(final char[] pszText)
	{
		// Same scheme as in SvgPolyline, with other keys: each character is XORed with a key that
		// cycles over five values.
		final int len = pszText.length;
		for (int i = 0; len > i; i++)
		{
			char nChar = pszText[i];
			int nXor = 0;
			switch (i % 5)
			{
			case 0:
				nXor = 81;
				break;
			case 1:
				nXor = 65;
				break;
			case 2:
				nXor = 60;
				break;
			case 3:
				nXor = 30;
				break;
			default:
				nXor = 124;
			}
			pszText[i] = (char) (nChar ^ nXor);
		}
		return new String(pszText).intern();
	}

	/**
	 * @param pszText
	 * @return
	 */
	private static
	char[] toXorChars(String pszText)
	{
		final char[] pChars = pszText.toCharArray();
		if(pChars.length == 1)
		{
			pChars[0] ^= 0x7c;
		}
		return pChars;
	}

	/**
	 * Value of {@link PropertyType#X}.
	 */
	Length x;

	/**
	 * Value of {@link PropertyType#Y}.
	 */
	Length y;

	/**
	 * Value of {@link PropertyType#WIDTH}.
	 */
	Length width;

	/**
	 * Value of {@link PropertyType#HEIGHT}.
	 */
	Length height;

	/**
	 * Value of {@link PropertyType#RX}.
	 */
	Length rx;

	/**
	 * Value of {@link PropertyType#RY}.
	 */
	Length ry;

	/**
	 * Releases the stored values.
	 */
	@Override
	public final
	void reset()
	{
		super.reset();
		// Clearing the unit also changes the Length object passed to setLength, which callers may
		// still hold.
		if (x != null)
		{
			x.unit = null;
			x = null;
		}
		if (y != null)
		{
			y.unit = null;
			y = null;
		}
		if (width != null)
		{
			width.unit = null;
			width = null;
		}
		if (height != null)
		{
			height.unit = null;
			height = null;
		}
		if (rx != null)
		{
			rx.unit = null;
			rx = null;
		}
		if (ry != null)
		{
			ry.unit = null;
			ry = null;
		}
	}

	/**
	 * Stores a {@link Length} value for the given property. Negative values are rejected for all
	 * properties but {@link PropertyType#X} and {@link PropertyType#Y}; unsupported properties are logged.
	 * 
	 * @param eSubTag
	 *            The property tag.
	 * @param pLen
	 *            The value to store.
	 */
	@Override
	public final
	void setLength(final PropertyType eSubTag, final Length pLen)
	{
		// Each value is stored before its check, so a rejected negative length stays in its field.
		// Null is accepted only for X and Y, because the other cases read pLen.value.
		switch (eSubTag)
		{
		case X:
			x = pLen;
			break;
		case Y:
			y = pLen;
			break;
		case RY:
			ry = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[0]));
			}
			break;
		case RX:
			rx = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[0]));
			}
			break;
		case HEIGHT:
			height = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[3]));
			}
			break;
		case WIDTH:
			width = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[2]));
			}
			break;
		default:
			DebugLog.log(errorMessages[1] + eSubTag.name());
		}
	}

	/**
	 * Throws the given checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable>
	RuntimeException rethrow(final Throwable pThrown) throws T
	{
		// The unchecked cast lets the exception leave unwrapped and undeclared. Callers write
		// throw rethrow(...) so the compiler sees that the branch ends.
		throw (T) pThrown;
	}
}
