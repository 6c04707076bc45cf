/*
 * Holds the input-mask setup for a text field: an integer mode from 0 to 63 selects a keystroke
 * pattern and filter, a finish pattern and filter, a length limit and an error message. setMode
 * first resets every rule field and then fills in only the ones the chosen mode needs. It reads
 * regex sources and message keys from a static string table that is built once, at class load,
 * through toXorChars and xorDecode. buildPattern assembles the patterns for modes 27 and 63 from
 * entries of the same table. The constructor calls setMode(0), so a new mask starts with no rules,
 * and clear nulls the rule fields and text while leaving mode and maxLength as they are.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import java.util.regex.Pattern;

/**
 * The class is final, and each filter it creates gets this mask in its constructor, so filters are
 * bound to the instance that built them.
 */
public final class InputMask implements TextInputListener
{

	// les modes stocké de manière interne à l'objet
	private int mode = 0;

	// pattern stocké pour le filtre
	public Pattern keystrokePattern = null;

	/**
	 * Filter applied while typing. In modes 1, 2, 3, 7 and 8 the same object is also stored in
	 * finishFilter, so both phases share a single instance.
	 */
	public TextFilter keystrokeFilter = null;

	/**
	 * Pattern for the completed value. It stays null in modes 0 through 21 and in mode 62, which
	 * check keystrokes only.
	 */
	public Pattern finishPattern = null;

	/**
	 * Filter for the completed value. It is null unless a mode sets one, and it can differ from
	 * keystrokeFilter: in mode 18, typing uses NormalizingUpperCaseFilter while finishing uses a
	 * separate upper-case filter.
	 */
	public TextFilter finishFilter = null;

	/**
	 * Character limit. setMode leaves -1 when a mode sets no limit, and modes 27, 28, 62 and 63
	 * use Integer.MAX_VALUE. clear does not reset it.
	 */
	public int maxLength = -1;

	/**
	 * Message fetched through Messages for modes that supply a key. setMode resets it to "" while
	 * clear sets it to null, so code reading it must accept both.
	 */
	private String errorMessage = "";

	/**
	 * Text held by the mask. setMode leaves it as it is, and only clear resets it to null.
	 */
	public String text = null;

	/**
	 * Going through setMode(0) gives the same starting state as an explicit call: no patterns or
	 * filters, errorMessage "" and maxLength -1.
	 */
	public InputMask()
	{
		setMode(0);
	}

	/**
	 * Each call builds a new UpperCaseFilter bound to this mask. Modes that assign it to both
	 * fields call it once and share the result.
	 */
	private final TextFilter createUpperCaseFilter()
	{
		return new UpperCaseFilter(this);
	}

	/**
	 * Works like createUpperCaseFilter but returns a LowerCaseTransform. It is used by modes 3, 27
	 * and 63.
	 */
	private final TextFilter createLowerCaseFilter()
	{
		return new LowerCaseTransform(this);
	}

	/**
	 * Nulls the four rule fields, errorMessage and text. mode and maxLength keep their values, so
	 * a mask cleared after setMode(22) still holds maxLength 15 but has no patterns.
	 */
	@Override
	public final void clear()
	{
		keystrokePattern = null;
		keystrokeFilter = null;
		finishPattern = null;
		finishFilter = null;
		errorMessage = null;
		text = null;
	}

	/**
	 * Installs the rules for one mode. Every rule field is reset before the switch so nothing
	 * carries over: after setMode(22) then setMode(4), finishPattern and maxLength are back to
	 * null and -1, and only the keystroke pattern from entry 80 is set. Patterns are compiled on
	 * every call, so an entry that is not a valid regex makes Pattern.compile throw
	 * PatternSyntaxException here.
	 */
	public final void setMode(int mode)
	{
		// modes outside 0..63 fall back to mode 0
		if (mode < 0 || mode >= 64)
		{
			// Only the parameter is clamped, before it is stored, so setMode(-3) and setMode(64)
			// both go on as mode 0.
			mode = 0;
		}
		this.mode = mode;
		keystrokePattern = null;
		keystrokeFilter = null;
		finishPattern = null;
		finishFilter = null;
		// Modes that supply no message key keep this empty string.
		errorMessage = "";
		maxLength = -1;
		// Modes 1 through 63 each have their own case, so mode 0 is the only value that reaches
		// default.
		switch (mode)
		{
			// Modes 1 to 3 only transform text, with no pattern and no length limit.
			case 1:
				keystrokeFilter = new CapitalizeWordsFilter(this);
				finishFilter = keystrokeFilter;
				break;
			case 2:
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = keystrokeFilter;
				break;
			case 3:
				keystrokeFilter = createLowerCaseFilter();
				finishFilter = keystrokeFilter;
				break;
			// Modes 4, 5, 6, 9, 13 and 19 set only a keystroke pattern, with no filter, limit or
			// message.
			case 4:
				keystrokePattern = Pattern.compile(patterns[80]);
				break;
			case 5:
				keystrokePattern = Pattern.compile(patterns[52]);
				break;
			case 6:
				keystrokePattern = Pattern.compile(patterns[99]);
				break;
			// Modes 7 and 8 reuse the entries of modes 4 and 6 and add one shared upper-case
			// filter for both phases.
			case 7:
				keystrokePattern = Pattern.compile(patterns[80]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = keystrokeFilter;
				break;
			case 8:
				keystrokePattern = Pattern.compile(patterns[99]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = keystrokeFilter;
				break;
			case 9:
				keystrokePattern = Pattern.compile(patterns[88]);
				break;
			// Modes 10, 16 and 17 all limit input to 255 characters. Modes 11 and 12 share entry
			// 90 and differ only in length, 13 against 15, and in message key.
			case 10:
				keystrokePattern = Pattern.compile(patterns[79]);
				maxLength = 255;
				break;
			case 11:
				keystrokePattern = Pattern.compile(patterns[90]);
				maxLength = 13;
				// The table entry serves as a message key, looked up with an empty argument array.
				errorMessage = Messages.getMessage(patterns[53], new String[0]);
				break;
			case 12:
				keystrokePattern = Pattern.compile(patterns[90]);
				maxLength = 15;
				errorMessage = Messages.getMessage(patterns[37], new String[0]);
				break;
			case 13:
				keystrokePattern = Pattern.compile(patterns[47]);
				break;
			// Mode 14 differs from mode 13 only by upper-casing keystrokes, and its finishFilter
			// stays null.
			case 14:
				keystrokePattern = Pattern.compile(patterns[47]);
				keystrokeFilter = createUpperCaseFilter();
				break;
			case 15:
				keystrokePattern = Pattern.compile(patterns[12]);
				keystrokeFilter = new NormalizeFilter(this);
				break;
			case 16:
				keystrokePattern = Pattern.compile(patterns[117]);
				maxLength = 255;
				break;
			case 17:
				keystrokePattern = Pattern.compile(patterns[38]);
				maxLength = 255;
				errorMessage = Messages.getMessage(patterns[105], new String[0]);
				break;
			// The only mode whose keystroke and finish filters are different classes with no
			// pattern at all.
			case 18:
				keystrokeFilter = new NormalizingUpperCaseFilter(this);
				finishFilter = createUpperCaseFilter();
				break;
			case 19:
				keystrokePattern = Pattern.compile(patterns[25]);
				break;
			case 20:
				keystrokePattern = Pattern.compile(patterns[25]);
				keystrokeFilter = createUpperCaseFilter();
				break;
			// From mode 21 on, most modes pair keystroke rules with finish rules and a limit. Mode
			// 21 sets a limit of 14 but no message.
			case 21:
				keystrokePattern = Pattern.compile(patterns[106]);
				keystrokeFilter = new PassthroughTransform(this);
				finishFilter = new PairGroupingFilter(this);
				maxLength = 14;
				break;
			case 22:
				keystrokePattern = Pattern.compile(patterns[57]);
				keystrokeFilter = new DecimalPointFilter(this);
				finishPattern = Pattern.compile(patterns[76]);
				maxLength = 15;
				errorMessage = Messages.getMessage(patterns[103], new String[0]);
				break;
			case 23:
				keystrokePattern = Pattern.compile(patterns[92]);
				finishPattern = Pattern.compile(patterns[0]);
				errorMessage = Messages.getMessage(patterns[108], new String[0]);
				maxLength = 39;
				break;
			// Modes 24 and 41 share entries 48 and 23 and a limit of 9. Only mode 24 adds
			// DigitSuffixFilter while typing and TrimmedFilter at finish.
			case 24:
				keystrokePattern = Pattern.compile(patterns[48]);
				keystrokeFilter = new DigitSuffixFilter(this);
				finishPattern = Pattern.compile(patterns[23]);
				finishFilter = new TrimmedFilter(this);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[51], new String[0]);
				break;
			case 25:
				keystrokePattern = Pattern.compile(patterns[36]);
				keystrokeFilter = new CheckDigitFilter(this);
				finishPattern = Pattern.compile(patterns[50]);
				finishFilter = new FirstNineGroupingFilter(this);
				maxLength = 14;
				errorMessage = Messages.getMessage(patterns[55], new String[0]);
				break;
			case 26:
				keystrokePattern = Pattern.compile(patterns[77]);
				finishPattern = Pattern.compile(patterns[29]);
				finishFilter = new AltSeparatorFilter(this);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[63], new String[0]);
				break;
			// Modes 27 and 63 match except for the isPerBlockAllowed flag, which 63 passes as
			// true, so both of its patterns repeat the base entry around entry 120.
			case 27:
				keystrokePattern = Pattern.compile(buildPattern(true, false));
				finishPattern = Pattern.compile(buildPattern(false, false));
				keystrokeFilter = createLowerCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[94], new String[0]);
				break;
			case 28:
				keystrokePattern = Pattern.compile(patterns[46]);
				finishPattern = Pattern.compile(patterns[70]);
				keystrokeFilter = createUpperCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[89], new String[0]);
				break;
			// Modes 29, 51, 52 and 56 share entries 34 and 21 and a limit of 5, and differ only in
			// message key.
			case 29:
				keystrokePattern = Pattern.compile(patterns[34]);
				finishPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[71], new String[0]);
				break;
			case 30:
				// Mode 30 is the only mode whose keystroke pattern comes from a named field,
				// moneyText, rather than a table index.
				keystrokePattern = Pattern.compile(moneyText);
				finishPattern = Pattern.compile(patterns[15]);
				keystrokeFilter = new GroupingFilter(this);
				finishFilter = new KeyedTransformOne(this);
				maxLength = 42;
				errorMessage = Messages.getMessage(patterns[113], new String[0]);
				break;
			case 31:
				keystrokePattern = Pattern.compile(patterns[41]);
				finishPattern = Pattern.compile(patterns[27]);
				finishFilter = new KeyedTransformTwo(this);
				maxLength = 19;
				errorMessage = Messages.getMessage(patterns[18], new String[0]);
				break;
			case 32:
				keystrokePattern = Pattern.compile(patterns[69]);
				finishPattern = Pattern.compile(patterns[115]);
				finishFilter = new KeyedTransformFour(this);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[95], new String[0]);
				break;
			case 33:
				keystrokePattern = Pattern.compile(patterns[7]);
				finishPattern = Pattern.compile(patterns[104]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new BlankRemovalFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[82], new String[0]);
				break;
			case 34:
				keystrokePattern = Pattern.compile(patterns[13]);
				finishPattern = Pattern.compile(patterns[32]);
				finishFilter = new SecondarySeparatorFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[6], new String[0]);
				break;
			case 35:
				keystrokePattern = Pattern.compile(patterns[73]);
				finishPattern = Pattern.compile(patterns[100]);
				keystrokeFilter = new KeyedTransformSix(this);
				finishFilter = new CharReplaceFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[67], new String[0]);
				break;
			case 36:
				keystrokePattern = Pattern.compile(patterns[56]);
				finishPattern = Pattern.compile(patterns[19]);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[75], new String[0]);
				break;
			case 37:
				keystrokePattern = Pattern.compile(patterns[65]);
				finishPattern = Pattern.compile(patterns[72]);
				finishFilter = new ColonSeparatorFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[97], new String[0]);
				break;
			case 38:
				keystrokePattern = Pattern.compile(patterns[8]);
				finishPattern = Pattern.compile(patterns[24]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new ThirdSeparatorFilter(this);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[86], new String[0]);
				break;
			case 39:
				keystrokePattern = Pattern.compile(patterns[11]);
				finishPattern = Pattern.compile(patterns[39]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new ReverseSeparatorFilter(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[96], new String[0]);
				break;
			case 40:
				keystrokePattern = Pattern.compile(patterns[40]);
				finishPattern = Pattern.compile(patterns[84]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new KeyedTransformSeven(this);
				maxLength = 20;
				errorMessage = Messages.getMessage(patterns[43], new String[0]);
				break;
			case 41:
				keystrokePattern = Pattern.compile(patterns[48]);
				finishPattern = Pattern.compile(patterns[23]);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[4], new String[0]);
				break;
			case 42:
				keystrokePattern = Pattern.compile(patterns[30]);
				finishPattern = Pattern.compile(patterns[93]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new DotSeparatorFilter(this);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[59], new String[0]);
				break;
			case 43:
				keystrokePattern = Pattern.compile(patterns[111]);
				finishPattern = Pattern.compile(patterns[62]);
				maxLength = 11;
				errorMessage = Messages.getMessage(patterns[98], new String[0]);
				break;
			// Modes 44 and 60 share message entry 9.
			case 44:
				keystrokePattern = Pattern.compile(patterns[16]);
				finishPattern = Pattern.compile(patterns[28]);
				keystrokeFilter = new PlusToDoubleZeroFilter(this);
				maxLength = 13;
				errorMessage = Messages.getMessage(patterns[9], new String[0]);
				break;
			case 45:
				keystrokePattern = Pattern.compile(patterns[49]);
				finishPattern = Pattern.compile(patterns[74]);
				keystrokeFilter = createUpperCaseFilter();
				maxLength = 6;
				errorMessage = Messages.getMessage(patterns[64], new String[0]);
				break;
			// Modes 46, 47, 48 and 59 are identical except for the message key: entries 116 and 17
			// with a limit of 4.
			case 46:
				keystrokePattern = Pattern.compile(patterns[116]);
				finishPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[114], new String[0]);
				break;
			case 47:
				keystrokePattern = Pattern.compile(patterns[116]);
				finishPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[3], new String[0]);
				break;
			case 48:
				keystrokePattern = Pattern.compile(patterns[116]);
				finishPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[91], new String[0]);
				break;
			case 49:
				keystrokePattern = Pattern.compile(patterns[61]);
				finishPattern = Pattern.compile(patterns[112]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new KeyedTransformThree(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[109], new String[0]);
				break;
			case 50:
				keystrokePattern = Pattern.compile(patterns[42]);
				finishPattern = Pattern.compile(patterns[60]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new PadFilter(this);
				maxLength = 7;
				errorMessage = Messages.getMessage(patterns[35], new String[0]);
				break;
			case 51:
				keystrokePattern = Pattern.compile(patterns[34]);
				finishPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[110], new String[0]);
				break;
			case 52:
				keystrokePattern = Pattern.compile(patterns[34]);
				finishPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[81], new String[0]);
				break;
			case 53:
				keystrokePattern = Pattern.compile(patterns[102]);
				finishPattern = Pattern.compile(patterns[5]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new DateSeparatorFilter(this);
				maxLength = 8;
				errorMessage = Messages.getMessage(patterns[66], new String[0]);
				break;
			case 54:
				keystrokePattern = Pattern.compile(patterns[45]);
				finishPattern = Pattern.compile(patterns[1]);
				maxLength = 10;
				errorMessage = Messages.getMessage(patterns[101], new String[0]);
				break;
			case 55:
				keystrokePattern = Pattern.compile(patterns[14]);
				finishPattern = Pattern.compile(patterns[85]);
				finishFilter = new KeyedTransformFive(this);
				maxLength = 9;
				errorMessage = Messages.getMessage(patterns[54], new String[0]);
				break;
			case 56:
				keystrokePattern = Pattern.compile(patterns[34]);
				finishPattern = Pattern.compile(patterns[21]);
				maxLength = 5;
				errorMessage = Messages.getMessage(patterns[2], new String[0]);
				break;
			case 57:
				keystrokePattern = Pattern.compile(patterns[58]);
				finishPattern = Pattern.compile(patterns[22]);
				keystrokeFilter = createUpperCaseFilter();
				finishFilter = new SlashSeparatorFilter(this);
				maxLength = 38;
				errorMessage = Messages.getMessage(patterns[83], new String[0]);
				break;
			case 58:
				keystrokePattern = Pattern.compile(patterns[33]);
				finishPattern = Pattern.compile(patterns[68]);
				maxLength = 6;
				errorMessage = Messages.getMessage(patterns[20], new String[0]);
				break;
			case 59:
				keystrokePattern = Pattern.compile(patterns[116]);
				finishPattern = Pattern.compile(patterns[17]);
				maxLength = 4;
				errorMessage = Messages.getMessage(patterns[44], new String[0]);
				break;
			case 60:
				keystrokePattern = Pattern.compile(patterns[26]);
				keystrokeFilter = new PrefixFilter(this);
				finishPattern = Pattern.compile(patterns[31]);
				maxLength = 17;
				errorMessage = Messages.getMessage(patterns[9], new String[0]);
				break;
			case 61:
				keystrokePattern = Pattern.compile(patterns[107]);
				finishPattern = Pattern.compile(patterns[10]);
				keystrokeFilter = new UpperCaseTransform(this);
				finishFilter = new KeyedTransformEight(this);
				maxLength = 26;
				errorMessage = Messages.getMessage(patterns[78], new String[0]);
				break;
			// Mode 62 reuses message entry 105 from mode 17 but sets the limit to
			// Integer.MAX_VALUE instead of 255.
			case 62:
				keystrokePattern = Pattern.compile(patterns[87]);
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[105], new String[0]);
				break;
			case 63:
				keystrokePattern = Pattern.compile(buildPattern(true, true));
				finishPattern = Pattern.compile(buildPattern(false, true));
				keystrokeFilter = createLowerCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = Messages.getMessage(patterns[94], new String[0]);
				break;
			default:
				// Only mode 0 arrives here. The field stays 0 and all rule fields keep the values
				// set before the switch.
				this.mode = 0;
				break;
		}
	}

	/**
	 * Uses base entry 121 when isAccAllowed is true and entry 118 otherwise. With
	 * isPerBlockAllowed, for base B, entry 120 as S and entry 119 as E, the result is B + S + B +
	 * E; without it, the result is B alone. Mode 27 calls it with (true, false) and (false,
	 * false), and mode 63 with (true, true) and (false, true).
	 */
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

	/**
	 * Returns the characters as a new array. Only a one-character string is changed, its single
	 * char XORed with 0x5B; empty and longer strings pass through unchanged.
	 */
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
		// Works in place, and the key for position i depends only on i % 5. For example, position
		// 7 gives 7 % 5 = 2 and key 9, and position 10 starts again at 126. A one-character array
		// from toXorChars is therefore XORed with 0x5B and then with 126.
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
			// XOR is its own inverse, so applying the same key sequence a second time returns the
			// input.
			cArray[i] = (char) (key ^ c);
		}
		// intern returns the pooled instance, so equal results share one String object.
		return new String(cArray).intern();
	}

	@Override
	public final void setValue(String strValue)
	{
	}

	private final static String emptyText;

	/**
	 * Public and filled at class load in the same way as the table.
	 */
	public final static String separator;

	private final static String dateText;

	private final static String timeText;

	private static final String numberText;

	private static final String integerText;

	/**
	 * Apart from the patterns table, this is the only text field setMode reads, and only in mode
	 * 30.
	 */
	private static final String moneyText;

	private static final String phoneText;

	/**
	 * Table indexed by setMode and buildPattern, with indices used up to 121. Its entries serve
	 * both as regex sources and as message keys for Messages.
	 */
	private static final String[] patterns;

	/**
	 * Runs once when the class is initialized, before any instance exists, so the setMode call in
	 * the constructor always finds the table filled.
	 */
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
		// Each entry is built in array order by the same toXorChars then xorDecode pass, so a
		// position in this list is the index setMode uses.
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

	/**
	 * A public, static and mutable pair of -1 values, so a change made through it is seen by every
	 * user of the class.
	 */
	public static int[] defaultRange = new int[] { -1, -1 };
}
