/*
 * Shows or hides a sliding menu of the current window, under a context opened with flag value 4
 * and released in a finally block. The context name comes from a table built in the static
 * initializer by prepareChars and then decode.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class SlidingMenus extends Windows
	{
  private static final String[] entries;
  static
  {
    entries = new String[]
	{
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
		  decode(prepareChars("")),  //$NON-NLS-1$
	};
  }

  private static final char[] prepareChars(final String str)
  {
      final char[] c = str.toCharArray();
      
      // A one-character input is XORed with 0x5b, which is '[', the same key decode uses at
      // position 4.
      if (c.length == 1)
      {
          c[0] ^= 0x5b;  
      }
      
      return c;
  };
      
  private static final String decode(final char[] chars)
  {
      for (int i = 0, m = chars.length; m > i; i++)
      {
          // Keys cycle by position: 17, the double quote, 'g', '?' and '[', and index 5 starts
          // over with 17.
          switch (i % 5)
          {
              case 0:
                  chars[i] ^= 17;   
			break;
              case 1:
                  chars[i] ^= '"';    
			break;
              case 2:
                  chars[i] ^= 'g';   
			break;
              case 3:
                  chars[i] ^= '?';   
			break;
			default:
                  chars[i] ^= '[';
			break;
		  		}
		    	}
        
        return new String(chars).intern();
    }
  public final static void setSlidingMenuVisible(int codeMenu, boolean visible)
  {
  	WDContexte Icontexte= ContextManager.enterWithFlags((entries[0]),4);
  	try
      {
      // The window comes from WDAppelContexte.getContexte(), not from the context opened above.
      // When there is no current window the call does nothing and reports no error.
      WDFenetre f=WDAppelContexte.getContexte().getFenetreCourante();
      if(f!=null)
          f.setSlidingMenuVisible(codeMenu, visible);      
      }
      finally
      {
          Icontexte.release();
      }
  }
}
