package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.support.StringUtils;

/**
 * Wrapper class for a String which provides methods for reading the contents in a number of ways.
 *
 * This also handles the whitespace skipping required as part of parsing SVG attribute strings.
 *
 * 
 */
final
class StringCursor
{
	/**
	 * String pointer
	 */
	String text;

	/**
	 * String length
	 */
	private int length = 0;

	/**
	 * Wrapped text pointer.
	 */
	protected int position = 0;

	/**
	 * Default constructor.
	 * 
	 * @param psz
	 *            the string to read.
	 */
	public StringCursor(String psz)
	{
		setText(psz);
	}

	private static
	boolean isAsciiLetter(final int n)
	{
		return n >= 'a' && n <= 'z' || n >= 'A' && n <= 'Z';
	}

	/**
	 * Moves to the next character and returns it.
	 * 
	 * @return the next character or -1 if at end.
	 */
	private
	int nextChar()
	{
		int n = -1;
		if(!isAtEnd())
		{
			++position;
			if(!this.isAtEnd())
			{
				n = text.charAt(position);
			}
		}
		return n;
	}

	/**
	 * Releases the text and resets the pointer.
	 */
	public
	void reset()
	{
		text = null;
		length = 0;
		position = 0;
	}

	/**
	 * Sets the current text.
	 * 
	 * @param sText
	 */
	public
	void setText(String sText)
	{
		text = sText.trim();
		length = text.length();
		position = 0;
	}

	public
	boolean consumeChar(char cToBeConsumed)
	{
		boolean b = false;
		if(!isAtEnd())
		{
			if(text.charAt(position) == cToBeConsumed)
			{
				++position;
				b = true;
			}
		}
		return b;
	}

	public
	String readUntil(char cDelimiter)
	{
		String sResult = null;
		if(!isAtEnd())
		{
			final char cCurrent = text.charAt(position);
			if(!StringUtils.isWhitespace(cCurrent) && cCurrent != cDelimiter)
			{
				final int nStart = position;
				int n = nextChar();
				while(n != -1 && n != cDelimiter && !StringUtils.isWhitespace(n))
				{
					n = nextChar();
				}
				sResult = text.substring(nStart, position);
			}
		}
		return sResult;
	}

	public
	boolean isAtEnd()
	{
		return position >= length;
	}

	public
	void skipWhitespace()
	{
		while(!isAtEnd())
		{
			char cChar = text.charAt(position);
			if(!StringUtils.isWhitespace(cChar))
			{
				// Not a whitespace.
				break;
			}
			++position;
		}
	}

	public
	boolean skipComma()
	{
		skipWhitespace();
		boolean b = consumeChar(',');
		if(b)
		{
			skipWhitespace();
		}
		return b;
	}

	/**
	 * Reads the next value as a float value. Invalid attempts do not move the pointer which
	 * allows it to be used in the readFloatWithSeparator method.
	 * 
	 * @return the value read.
	 */
	public
	float readFloat()
	{
		float v;
		if(isAtEnd())
		{
			v = Float.NaN;
		}
		else
		{
			int nEnd = position;
			int nPos = position;
			int cCurrent = text.charAt(nEnd);
			if(cCurrent == '-' || cCurrent == '+')
			{
				cCurrent = nextChar();
			}
			if(Character.isDigit(cCurrent))
			{
				nEnd = position + 1;
				cCurrent = nextChar();
				while(Character.isDigit(cCurrent))
				{
					nEnd = position + 1;
					cCurrent = nextChar();
				}
			}
			if(cCurrent == '.')
			{
				nEnd = position + 1;
				cCurrent = nextChar();
				while(Character.isDigit(cCurrent))
				{
					nEnd = position + 1;
					cCurrent = nextChar();
				}
			}
			if(cCurrent == 'e' || cCurrent == 'E')
			{
				cCurrent = nextChar();
				if(cCurrent == '-' || cCurrent == '+')
				{
					cCurrent = nextChar();
				}
				if(Character.isDigit(cCurrent))
				{
					nEnd = position + 1;
					cCurrent = nextChar();
					while(Character.isDigit(cCurrent))
					{
						nEnd = position + 1;
						cCurrent = nextChar();
					}
				}
			}
			position = nPos;
			if(nEnd == position)
			{
				v = Float.NaN;
			}
			else
			{
				String szSub = text.substring(position, nEnd);
				position = nEnd;
				v = (float) Conversions.toDouble(szSub);
			}
		}
		return v;
	}

	/**
	 * Reads the next value as an int value. Invalid attempts do not move the pointer.
	 * 
	 * @return the value read.
	 */
	public
	int readInt()
	{
		int nResult = Integer.MIN_VALUE;
		if(isAtEnd())
		{
			nResult = Integer.MIN_VALUE;
		}
		else
		{
			int nEnd = position;
			int nPos = position;
			int cCurrent = text.charAt(nEnd);
			if(cCurrent == '-' || cCurrent == '+')
			{
				cCurrent = nextChar();
			}
			if(Character.isDigit(cCurrent))
			{
				nEnd = position + 1;
				cCurrent = nextChar();
				while(Character.isDigit(cCurrent))
				{
					nEnd = position + 1;
					cCurrent = nextChar();
				}
			}
			position = nPos;
			if(nEnd != position)
			{
				String szSub = text.substring(position, nEnd);
				position = nEnd;
				nResult = Conversions.toInt(szSub);
			}
		}
		return nResult;
	}

	/**
	 * Skips an optional comma separator, then reads a float. The pointer is restored when no value
	 * can be read.
	 * 
	 * @return the value or NaN.
	 * 
	 * @see #readFloat()
	 */
	public
	float readFloatWithSeparator()
	{
		final int nPos = position;
		skipComma();
		float v = readFloat();
		if(Float.isNaN(v))
		{
			position = nPos;
			v = Float.NaN;
		}
		return v;
	}

	/**
	 * Reads a character and moves the pointer after it.
	 * 
	 * @return the character or -1 if at end.
	 */
	public
	int readChar()
	{
		return isAtEnd() ? -1 : text.charAt(position++);
	}

	public
	int readBinaryDigit()
	{
		int nValue = -1;
		if(!isAtEnd())
		{
			final char eValue = text.charAt(position);
			if(eValue == '0' || eValue == '1')
			{
				++position;
				nValue = eValue - '0';
			}
		}
		return nValue;
	}

	/**
	 * Reads a floating value with an optional unit specifier.
	 * 
	 * @return {@link Length} value.
	 */
	public
	Length readLength()
	{
		Length pResult = null;
		final float fValue = readFloat();
		if(!Float.isNaN(fValue))
		{
			LengthUnit eUnit = null;
			if(!isAtEnd())
			{
				if(text.charAt(position) == '%')
				{
					// percentage
					++position;
					eUnit = LengthUnit.PERCENT;
				}
				else if(position + 2 <= length)
				{
					// Abbreviated dimensional unit. 2 chars, e.g. "px"
					final String sUnit = text.substring(position, position + 2);
					eUnit = LengthUnit.parse(sUnit);
					if(eUnit != null)
					{
						position += 2;
					}
				}
			}
			pResult = eUnit == null ? new Length(fValue) : new Length(fValue, eUnit);
		}
		return pResult;
	}

	/**
	 * Reads a name made of letters and followed by an opening parenthesis.
	 * 
	 * @return name read or null if none found/invalid.
	 */
	public
	String readName()
	{
		String sName = null;
		if(!isAtEnd())
		{
			final int nStart = position;
			int n = text.charAt(position);
			while(isAsciiLetter(n))
			{
				n = nextChar();
			}
			final int nEnd = position;
			while(StringUtils.isWhitespace(n))
			{
				n = nextChar();
			}
			if(n == '(')
			{
				++position;
				sName = text.substring(nStart, nEnd);
			}
			else
			{
				position = nStart;
			}
		}
		return sName;
	}

	public
	String readQuoted()
	{
		String sResult = null;
		if(!isAtEnd())
		{
			final int nStart = position;
			final char nC = text.charAt(position);
			if(nC == '\'' || nC == '"')
			{
				int n = nextChar();
				while(n != -1 && n != nC)
				{
					n = nextChar();
				}
				if(n == -1)
				{
					position = nStart;
				}
				else
				{
					++position;
					sResult = text.substring(nStart + 1, position - 1);
				}
			}
		}
		return sResult;
	}

	/**
	 * @return the remaining text or null if at end.
	 */
	public
	String readRest()
	{
		String sResult = null;
		if(!isAtEnd())
		{
			final int nStart = position;
			position = length;
			sResult = text.substring(nStart);
		}
		return sResult;
	}

	/**
	 * @return true if the current character is an ASCII letter.
	 */
	public
	boolean hasLetter()
	{
		return !isAtEnd() && isAsciiLetter(text.charAt(position));
	}
}
