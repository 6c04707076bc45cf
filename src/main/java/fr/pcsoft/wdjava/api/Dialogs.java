/*
 * Shows input forms, button dialogs and plain messages for calling code. The input form goes
 * straight to the WDProjet singleton. The dialog and message paths each open a context with flag
 * value 4, hand off to the DialogManager singleton and release the context in a finally block.
 * Context names come from a table built in the static initializer by running each literal through
 * prepareChars and then decode.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.annotation.Unexport;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;

public class Dialogs
	{
		/**
		 * Same as the three-argument form with no parameters, passed as a null array.
		 */
		public static WDObjet afficherSaisie(int nTypeTraitement, WDObjet vRetour)
			{
			return afficherSaisie(nTypeTraitement,vRetour,(String[])null);
			}
		public static WDObjet afficherSaisie(int nTypeTraitement, WDObjet vRetour, String[] vParametres)
			{
    	  return WDProjet.getInstance().afficherSaisie(nTypeTraitement,vRetour,vParametres);
			}
		/**
		 * Returns the button value chosen in the dialog as a WDEntier4. The context is released
		 * even when DialogManager throws.
		 */
		@Unexport
		public static WDEntier4 afficherDialogue(String sTexte, String[] vsTexteBouton, int[] vnRetourBouton, int nValBtnParDefaut, int nValBtnFermeture, int nTypeIcone, String sSonCourant, int nOndeCourant, WDObjet oWinDev, String[] vParametres)
			{
			WDContexte Icontexte= ContextManager.enterWithFlags((contextNames[3]),4);
			try
				{
      	// Text is formatted only when at least one parameter is given, so with a null or empty
      	// array any placeholders in sTexte reach the dialog unchanged.
      	if ((vParametres!=null) && (vParametres.length>0))
      		sTexte=StringUtils.format(sTexte,vParametres);
      		return new WDEntier4(DialogManager.getInstance().afficherDialogue(sTexte, oWinDev, vsTexteBouton, vnRetourBouton, nValBtnParDefaut,nValBtnFermeture, nTypeIcone, sSonCourant, nOndeCourant));
				}
			finally
				{
				Icontexte.release();
				}
			}
		public static void afficherMessage(String sTexte)
			{
			// Passes an empty array rather than null, so the two-argument form always receives a
			// non-null parameter array.
			afficherMessage(sTexte, new String[0]);
			}
		public static void afficherMessage(String sTexte, String[] parametres)
			{
    	  WDContexte icontexte = ContextManager.enterWithFlags((contextNames[2]),4);
    	  try
    	  {
    	    // Text and parameters go to DialogManager as given, whereas afficherDialogue formats
    	    // the text before handing off.
    	    DialogManager.getInstance().afficherMessage((1),sTexte,parametres,(0));
    	  }
    	  finally
    	  {
    	    icontexte.release();
    	  }
			}

	  /**
	   * Index 3 names the afficherDialogue context and index 2 the afficherMessage context.
	   */
	  private static final String[] contextNames;
	  static
	  {
      contextNames = new String[]
		{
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
        
        // Only a single-character input is altered, by XOR with 0x41, which is 'A', the same key
        // decode uses at position 4 and every fifth position after it.
        if (c.length == 1)
        {
            c[0] ^= 0x41;  
        }
        
        return c;
    };
        
    private static final String decode(final char[] chars)
    {
        for (int i = 0, m = chars.length; m > i; i++)
        {
            // Positions cycle through five keys: 'm', newline, '3', 'r', 'A', and index 5 returns
            // to 'm'. XOR with the same key twice restores the original char, so each key is its
            // own inverse.
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 'm';   
				break;
                case 1:
                    chars[i] ^= '\n';    
				break;
                case 2:
                    chars[i] ^= '3';   
				break;
                case 3:
                    chars[i] ^= 'r';   
				break;
				default:
                    chars[i] ^= 'A';   
                break;
            }
        }
        
        return new String(chars).intern();
    }
	}
