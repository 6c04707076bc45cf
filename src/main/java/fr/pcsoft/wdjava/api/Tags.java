/*
 * Holds a three-entry private table of context names and the helpers that build it, while the
 * public command method comes from Commands. Private static members are not inherited, so this
 * table and its XOR keys are separate from those of Commands.
 */
package fr.pcsoft.wdjava.api;

public class Tags extends Commands
	{
  private static final String[] contextNames;
  static
  {
	    contextNames=new String[]
	    		{
	      	  decode(prepareChars("")),  //$NON-NLS-1$
	    		  decode(prepareChars("")),  //$NON-NLS-1$
	    		  decode(prepareChars(""))   //$NON-NLS-1$
					};
    }
  
    private static final char[] prepareChars(final String str)
    {
        final char[] c = str.toCharArray();
        
        // A one-character input is XORed with 0x6d, which is 'm', also the key decode uses at
        // position 4.
        if (c.length == 1)
        {
            c[0] ^= 0x6d;  
        }
        
        return c;
    };
    
    private static final String decode(final char[] chars)
    {
        for (int i = 0, m = chars.length; m > i; i++)
        {
            // Keys by position modulo 5: 'b', 'r', space, 'x', 'm'.
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 'b';   
				break;
                case 1:
                    chars[i] ^= 'r';    
				break;
                case 2:
                    chars[i] ^= ' ';   
				break;
                case 3:
                    chars[i] ^= 'x';   
				break;
				default:
                    chars[i] ^= 'm';   
                break;
            }
        }
        
        return new String(chars).intern();
    }
	}
