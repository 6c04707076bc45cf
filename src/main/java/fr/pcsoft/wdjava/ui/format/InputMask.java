package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import java.util.regex.Pattern;

public final class InputMask implements TextInputListener
{

	// les modes stocké de manière interne à l'objet
	private int mode = 0;

	// pattern stocké pour le filtre
	public Pattern primaryPattern = null;

	public TextFilter primaryValidator = null;

	public Pattern secondaryPattern = null;

	public TextFilter secondaryValidator = null;

	public int maxLength = -1;

	private String errorMessage = "";

	public String text = null;

	public InputMask()
	{
		setMode(0);
	}

	private final TextFilter createPrimaryValidator()
	{
		return new UpperCaseFilter(this);
	}

	private final TextFilter createSecondaryValidator()
	{
		return new LowerCaseTransform(this);
	}

	@Override
	public final void clear()
	{
		primaryPattern = null;
		primaryValidator = null;
		secondaryPattern = null;
		secondaryValidator = null;
		errorMessage = null;
		text = null;
	}

	public final void setMode(int mode)
	{
		// modes outside 0..63 fall back to mode 0
		if (mode < 0 || mode >= 64)
		{
			mode = 0;
		}
		this.mode = mode;
		primaryPattern = null;
		primaryValidator = null;
		secondaryPattern = null;
		secondaryValidator = null;
		errorMessage = "";
		maxLength = -1;
		switch (mode)
		{
			case 1:
				primaryValidator = new BlankFilter(this);
				secondaryValidator = primaryValidator;
				break;
			case 2:
				primaryValidator = createPrimaryValidator();
				secondaryValidator = primaryValidator;
				break;
			case 3:
				primaryValidator = createSecondaryValidator();
				secondaryValidator = primaryValidator;
				break;
			case 4:
				primaryPattern = Pattern.compile(patterns[80]);
				break;
			case 5:
				primaryPattern = Pattern.compile(patterns[52]);
				break;
			case 6:
				primaryPattern = Pattern.compile(patterns[99]);
				break;
			case 7:
				primaryPattern = Pattern.compile(patterns[80]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = primaryValidator;
				break;
			case 8:
				primaryPattern = Pattern.compile(patterns[99]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = primaryValidator;
				break;
			case 9:
				primaryPattern = Pattern.compile(patterns[88]);
				break;
			case 10:
				primaryPattern = Pattern.compile(patterns[79]);
				maxLength = 255;
				break;
			case 11:
				primaryPattern = Pattern.compile(patterns[90]);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[53], new String[0]);
				break;
			case 12:
				primaryPattern = Pattern.compile(patterns[90]);
				maxLength = 15;
				errorMessage = Messages.getMessage(patterns[37], new String[0]);
				break;
			case 13:
				primaryPattern = Pattern.compile(patterns[47]);
				break;
			case 14:
				primaryPattern = Pattern.compile(patterns[47]);
				primaryValidator = createPrimaryValidator();
				break;
			case 15:
				primaryPattern = Pattern.compile(patterns[12]);
				primaryValidator = new NormalizeFilter(this);
				break;
			case 16:
				primaryPattern = Pattern.compile(patterns[117]);
				maxLength = 255;
				break;
			case 17:
				primaryPattern = Pattern.compile(patterns[38]);
				maxLength = 255;
				errorMessage = Messages.getMessage(patterns[105], new String[0]);
				break;
			case 18:
				primaryValidator = new NormalizingUpperCaseFilter(this);
				secondaryValidator = createPrimaryValidator();
				break;
			case 19:
				primaryPattern = Pattern.compile(patterns[25]);
				break;
			case 20:
				primaryPattern = Pattern.compile(patterns[25]);
				primaryValidator = createPrimaryValidator();
				break;
			case 21:
				primaryPattern = Pattern.compile(patterns[106]);
				primaryValidator = new PassthroughTransform(this);
				secondaryValidator = new SecondaryFilter(this);
				maxLength = 14;
				break;
			case 22:
				primaryPattern = Pattern.compile(patterns[57]);
				primaryValidator = new DecimalPointFilter(this);
				secondaryPattern = Pattern.compile(patterns[76]);
				maxLength = 15;
				errorMessage = Messages.getMessage(patterns[103], new String[0]);
				break;
			case 23:
				primaryPattern = Pattern.compile(patterns[92]);
				secondaryPattern = Pattern.compile(patterns[0]);
				errorMessage = Messages.getMessage(patterns[108], new String[0]);
				maxLength = 39;
				break;
			case 24:
				primaryPattern = Pattern.compile(patterns[48]);
				primaryValidator = new DigitSuffixFilter(this);
				secondaryPattern = Pattern.compile(patterns[23]);
				secondaryValidator = new TrimmedFilter(this);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[51], new String[0]);
				break;
			case 25:
				primaryPattern = Pattern.compile(patterns[36]);
				primaryValidator = new CheckDigitFilter(this);
				secondaryPattern = Pattern.compile(patterns[50]);
				secondaryValidator = new GroupingFilterLimited(this);
				maxLength = 14;
				errorMessage = Messages.getMessage(patterns[55], new String[0]);
				break;
			case 26:
				primaryPattern = Pattern.compile(patterns[77]);
				secondaryPattern = Pattern.compile(patterns[29]);
				secondaryValidator = new AltSeparatorFilter(this);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[63], new String[0]);
				break;
			case 27:
				primaryPattern = Pattern.compile(buildPattern(true, false));
				secondaryPattern = Pattern.compile(buildPattern(false, false));
				primaryValidator = createSecondaryValidator();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[94], new String[0]);
				break;
			case 28:
				primaryPattern = Pattern.compile(patterns[46]);
				secondaryPattern = Pattern.compile(patterns[70]);
				primaryValidator = createPrimaryValidator();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[89], new String[0]);
				break;
			case 29:
				primaryPattern = Pattern.compile(patterns[34]);
				secondaryPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[71], new String[0]);
				break;
			case 30:
				primaryPattern = Pattern.compile(moneyText);
				secondaryPattern = Pattern.compile(patterns[15]);
				primaryValidator = new GroupingFilter(this);
				secondaryValidator = new KeyedTransformOne(this);
				maxLength = 42;
				errorMessage = Messages.getMessage(patterns[113], new String[0]);
				break;
			case 31:
				primaryPattern = Pattern.compile(patterns[41]);
				secondaryPattern = Pattern.compile(patterns[27]);
				secondaryValidator = new KeyedTransformTwo(this);
				maxLength = 19;
				errorMessage = Messages.getMessage(patterns[18], new String[0]);
				break;
			case 32:
				primaryPattern = Pattern.compile(patterns[69]);
				secondaryPattern = Pattern.compile(patterns[115]);
				secondaryValidator = new KeyedTransformFour(this);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[95], new String[0]);
				break;
			case 33:
				primaryPattern = Pattern.compile(patterns[7]);
				secondaryPattern = Pattern.compile(patterns[104]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new CollapseFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[82], new String[0]);
				break;
			case 34:
				primaryPattern = Pattern.compile(patterns[13]);
				secondaryPattern = Pattern.compile(patterns[32]);
				secondaryValidator = new SecondarySeparatorFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[6], new String[0]);
				break;
			case 35:
				primaryPattern = Pattern.compile(patterns[73]);
				secondaryPattern = Pattern.compile(patterns[100]);
				primaryValidator = new KeyedTransformSix(this);
				secondaryValidator = new CharReplaceFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[67], new String[0]);
				break;
			case 36:
				primaryPattern = Pattern.compile(patterns[56]);
				secondaryPattern = Pattern.compile(patterns[19]);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[75], new String[0]);
				break;
			case 37:
				primaryPattern = Pattern.compile(patterns[65]);
				secondaryPattern = Pattern.compile(patterns[72]);
				secondaryValidator = new ColonSeparatorFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[97], new String[0]);
				break;
			case 38:
				primaryPattern = Pattern.compile(patterns[8]);
				secondaryPattern = Pattern.compile(patterns[24]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new ThirdSeparatorFilter(this);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[86], new String[0]);
				break;
			case 39:
				primaryPattern = Pattern.compile(patterns[11]);
				secondaryPattern = Pattern.compile(patterns[39]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new ReverseSeparatorFilter(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[96], new String[0]);
				break;
			case 40:
				primaryPattern = Pattern.compile(patterns[40]);
				secondaryPattern = Pattern.compile(patterns[84]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new KeyedTransformSeven(this);
				maxLength = 20;
				errorMessage = Messages.getMessage(patterns[43], new String[0]);
				break;
			case 41:
				primaryPattern = Pattern.compile(patterns[48]);
				secondaryPattern = Pattern.compile(patterns[23]);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[4], new String[0]);
				break;
			case 42:
				primaryPattern = Pattern.compile(patterns[30]);
				secondaryPattern = Pattern.compile(patterns[93]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new DotSeparatorFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[59], new String[0]);
				break;
			case 43:
				primaryPattern = Pattern.compile(patterns[111]);
				secondaryPattern = Pattern.compile(patterns[62]);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[98], new String[0]);
				break;
			case 44:
				primaryPattern = Pattern.compile(patterns[16]);
				secondaryPattern = Pattern.compile(patterns[28]);
				primaryValidator = new TransformFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[9], new String[0]);
				break;
			case 45:
				primaryPattern = Pattern.compile(patterns[49]);
				secondaryPattern = Pattern.compile(patterns[74]);
				primaryValidator = createPrimaryValidator();
				maxLength = 6;
				errorMessage = Messages.getMessage(patterns[64], new String[0]);
				break;
			case 46:
				primaryPattern = Pattern.compile(patterns[116]);
				secondaryPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[114], new String[0]);
				break;
			case 47:
				primaryPattern = Pattern.compile(patterns[116]);
				secondaryPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[3], new String[0]);
				break;
			case 48:
				primaryPattern = Pattern.compile(patterns[116]);
				secondaryPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[91], new String[0]);
				break;
			case 49:
				primaryPattern = Pattern.compile(patterns[61]);
				secondaryPattern = Pattern.compile(patterns[112]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new KeyedTransformThree(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[109], new String[0]);
				break;
			case 50:
				primaryPattern = Pattern.compile(patterns[42]);
				secondaryPattern = Pattern.compile(patterns[60]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new PadFilter(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[35], new String[0]);
				break;
			case 51:
				primaryPattern = Pattern.compile(patterns[34]);
				secondaryPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[110], new String[0]);
				break;
			case 52:
				primaryPattern = Pattern.compile(patterns[34]);
				secondaryPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[81], new String[0]);
				break;
			case 53:
				primaryPattern = Pattern.compile(patterns[102]);
				secondaryPattern = Pattern.compile(patterns[5]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new DateSeparatorFilter(this);
				maxLength = 8;
				errorMessage = Messages.getMessage(patterns[66], new String[0]);
				break;
			case 54:
				primaryPattern = Pattern.compile(patterns[45]);
				secondaryPattern = Pattern.compile(patterns[1]);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[101], new String[0]);
				break;
			case 55:
				primaryPattern = Pattern.compile(patterns[14]);
				secondaryPattern = Pattern.compile(patterns[85]);
				secondaryValidator = new KeyedTransformFive(this);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[54], new String[0]);
				break;
			case 56:
				primaryPattern = Pattern.compile(patterns[34]);
				secondaryPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[2], new String[0]);
				break;
			case 57:
				primaryPattern = Pattern.compile(patterns[58]);
				secondaryPattern = Pattern.compile(patterns[22]);
				primaryValidator = createPrimaryValidator();
				secondaryValidator = new SlashSeparatorFilter(this);
				maxLength = 38;
				errorMessage = Messages.getMessage(patterns[83], new String[0]);
				break;
			case 58:
				primaryPattern = Pattern.compile(patterns[33]);
				secondaryPattern = Pattern.compile(patterns[68]);
				maxLength = 6;
				errorMessage = Messages.getMessage(patterns[20], new String[0]);
				break;
			case 59:
				primaryPattern = Pattern.compile(patterns[116]);
				secondaryPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[44], new String[0]);
				break;
			case 60:
				primaryPattern = Pattern.compile(patterns[26]);
				primaryValidator = new PrefixFilter(this);
				secondaryPattern = Pattern.compile(patterns[31]);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[9], new String[0]);
				break;
			case 61:
				primaryPattern = Pattern.compile(patterns[107]);
				secondaryPattern = Pattern.compile(patterns[10]);
				primaryValidator = new UpperCaseTransform(this);
				secondaryValidator = new KeyedTransformEight(this);
				maxLength = 26;
				errorMessage = Messages.getMessage(patterns[78], new String[0]);
				break;
			case 62:
				primaryPattern = Pattern.compile(patterns[87]);
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[105], new String[0]);
				break;
			case 63:
				primaryPattern = Pattern.compile(buildPattern(true, true));
				secondaryPattern = Pattern.compile(buildPattern(false, true));
				primaryValidator = createSecondaryValidator();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[94], new String[0]);
				break;
			default:
				this.mode = 0;
				break;
		}
	}

	private final static String buildPattern(boolean isAccAllowed,
			boolean isPerBlockAllowed)
	{
		String tmp;
		if (isAccAllowed)
		{
			tmp = patterns[121];
			if (isPerBlockAllowed)
			{
				tmp = tmp + patterns[120] + tmp + patterns[119];
			}
		} else
		{
			tmp = patterns[118];
			if (isPerBlockAllowed)
			{
				tmp = tmp + patterns[120] + tmp + patterns[119];
			}
		}
		return tmp;
	}

	private static char[] toXorChars(String s)
	{
		char[] sArray = s.toCharArray();
		if (sArray.length == 1)
		{
			sArray[0] ^= 0x5B;
		}
		return sArray;
	}

	// each character is XORed with a key that cycles over five values
	private static String xorDecode(char[] cArray)
	{
		int length = cArray.length;
		for (int i = 0; length > i; i++)
		{
			char c = cArray[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 126;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 33;
					break;
				default:
					key = 91;
					break;
			}
			cArray[i] = (char) (key ^ c);
		}
		return new String(cArray).intern();
	}

	@Override
	public final void setValue(String strValue)
	{
	}

	private final static String emptyText;

	public final static String separator;

	private final static String dateText;

	private final static String timeText;

	private static final String numberText;

	private static final String integerText;

	private static final String moneyText;

	private static final String phoneText;

	private static final String[] patterns;

	static
	{
		emptyText = xorDecode(toXorChars(""));
		separator = xorDecode(toXorChars(""));
		dateText = xorDecode(toXorChars(""));
		timeText = xorDecode(toXorChars(""));
		numberText = xorDecode(toXorChars(""));
		integerText = xorDecode(toXorChars(""));
		moneyText = xorDecode(toXorChars(""));
		phoneText = xorDecode(toXorChars(""));
		patterns = (new String[] { xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")) });
	}

	public static int[] defaultRange = new int[] { -1, -1 };
}
