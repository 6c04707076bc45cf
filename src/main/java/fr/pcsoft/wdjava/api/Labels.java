/*
 * Holds only a private table of context names and the two helpers that build it; the public item
 * methods come from ListItems. Private static members are not inherited, so this table and these
 * helpers are separate from those in ListItems, and the XOR keys used here differ from the ones
 * ListItems uses.
 */
package fr.pcsoft.wdjava.api;

public class Labels extends ListItems
	{
  /**
   * Built once when the class initializes, each entry passing through prepareChars and then
   * decode.
   */
  private static final String[] contextNames;
  static
    {
      contextNames=new String[]
    		{
    	 	  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars("")),  //$NON-NLS-1$
    		  decode(prepareChars(""))   //$NON-NLS-1$
    		};
    }
  
    private static final char[] prepareChars(final String str)
    {
        final char[] c = str.toCharArray();
        
        // A single-character input is XORed with 0x48, which is 'H', the same key decode applies
        // at position 4 and every fifth position after it.
        if (c.length == 1)
        {
            c[0] ^= 0x48;  
        }
        
        return c;
    };
    
    private static final String decode(final char[] chars)
    {
        for (int i = 0, m = chars.length; m > i; i++)
        {
            // Five keys cycle by position: '9', ']', 22, 3, 'H', and index 5 starts over with '9'.
            // Empty input skips the loop and yields an empty string.
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= '9';   
				break;
                case 1:
                    chars[i] ^= ']';    
				break;
                case 2:
                    chars[i] ^= 22;   
				break;
                case 3:
                    chars[i] ^= 3;   
				break;
				default:
                    chars[i] ^= 'H';   
                break;
            }
        }
        
        return new String(chars).intern();
    }
	}
