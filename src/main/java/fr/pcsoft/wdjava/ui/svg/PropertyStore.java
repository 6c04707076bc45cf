package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element holding six {@link Length} attribute values, four of which may not be negative.
 */
final
class PropertyStore extends SvgTransformNode
{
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
		final char[] pToFind = pszText.toCharArray();
		if(pToFind.length == 1)
		{
			pToFind[0] ^= 0x7c;
		}
		return pToFind;
	}

	/**
	 * Value of {@link PropertyType#X}.
	 */
	Length fillValue;

	/**
	 * Value of {@link PropertyType#Y}.
	 */
	Length strokeValue;

	/**
	 * Value of {@link PropertyType#WIDTH}.
	 */
	Length marginValue;

	/**
	 * Value of {@link PropertyType#HEIGHT}.
	 */
	Length paddingValue;

	/**
	 * Value of {@link PropertyType#RX}.
	 */
	Length widthValue;

	/**
	 * Value of {@link PropertyType#RY}.
	 */
	Length heightValue;

	/**
	 * Releases the stored values.
	 */
	@Override
	public final
	void reset()
	{
		super.reset();
		if (fillValue != null)
		{
			fillValue.unit = null;
			fillValue = null;
		}
		if (strokeValue != null)
		{
			strokeValue.unit = null;
			strokeValue = null;
		}
		if (marginValue != null)
		{
			marginValue.unit = null;
			marginValue = null;
		}
		if (paddingValue != null)
		{
			paddingValue.unit = null;
			paddingValue = null;
		}
		if (widthValue != null)
		{
			widthValue.unit = null;
			widthValue = null;
		}
		if (heightValue != null)
		{
			heightValue.unit = null;
			heightValue = null;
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
		switch (eSubTag)
		{
		case X:
			fillValue = pLen;
			break;
		case Y:
			strokeValue = pLen;
			break;
		case RY:
			heightValue = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[0]));
			}
			break;
		case RX:
			widthValue = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[0]));
			}
			break;
		case HEIGHT:
			paddingValue = pLen;
			if (pLen.value < 0)
			{
				throw rethrow(new DrawException(errorMessages[3]));
			}
			break;
		case WIDTH:
			marginValue = pLen;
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
		throw (T) pThrown;
	}
}
