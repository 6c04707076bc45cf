/*
 * Runs a command string for the calling code and reports success as a WDBooleen. It opens a named
 * context for the call and releases it on every exit path. The context name comes from a string
 * table built once in the static initializer, where each entry passes through prepareChars and
 * then decode.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.support.CommandExecutor;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.exceptions.CodeException;

public class Commands
	{
	/**
	 * Returns true once CommandExecutor.execute completes. A CodeException is reported through
	 * WDErreurManager against the open context, with its message and detail, and becomes false
	 * instead of propagating.
	 */
	public static WDBooleen executerCommande(String sCommande)
		{
		WDContexte Icontexte= ContextManager.enter((entries[13]));
		try
			{
				CommandExecutor.execute(sCommande);
				return new WDBooleen(true);
			}
		catch (CodeException e)
			{
      WDErreurManager.signalerErreur(Icontexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
			}
		finally
			{
			// Runs after either return, so the context is released whether the command succeeded
			// or failed.
			Icontexte.release();
			}
		}

  /**
   * Filled by the static block; index 13 is the context name used by executerCommande.
   */
  private static final String[] entries;
  static
  {
    entries=new String[]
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
  		  decode(prepareChars(""))   //$NON-NLS-1$
  		};    
  }

    private static final char[] prepareChars(final String str)
    {
        final char[] c = str.toCharArray();
        
        // Only a one-character input is changed here, by XOR with 7, which is also the key decode
        // applies at positions 4, 9, 14 and so on. Longer or empty inputs pass through untouched.
        if (c.length == 1)
        {
            c[0] ^= 7;  
        }
        
        return c;
    };
        
    private static final String decode(final char[] chars)
    {
        for (int i = 0, m = chars.length; m > i; i++)
        {
            // Keys repeat every five characters: index 0 uses '7', 1 'W', 2 'p', 3 the value 2, 4
            // the value 7, and index 5 starts over with '7'. A one-character input is XORed twice,
            // first with 7 in prepareChars and then with '7' (0x37) here, for a net XOR of 0x30.
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= '7';   
				break;
                case 1:
                    chars[i] ^= 'W';    
				break;
                case 2:
                    chars[i] ^= 'p';   
				break;
                case 3:
                    chars[i] ^= 2;   
				break;
				default:
                    chars[i] ^= 7;   
                break;
            }
        }
        
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
	}
