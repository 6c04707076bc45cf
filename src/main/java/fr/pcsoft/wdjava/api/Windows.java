/*
 * Opens, closes and retitles windows for calling code. Each public path either opens a context and
 * releases it in a finally block, or delegates to an overload that does. The methods doing the
 * work are static synchronized, so they share one lock on the Windows class and never run at the
 * same time as each other. Opening goes through FenetreManager in NORMAL or MODAL mode; closing
 * resolves an IFenetre, optionally stores a return value, then closes it.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exceptions.SimpleException;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.IFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.OpenMode;
import fr.pcsoft.wdjava.ui.utils.ChampUtils;

public class Windows
	{
  
	/**
	 * Closes the window named by pFenetre, or the context's current window when pFenetre is null,
	 * and returns pVal unchanged.
	 */
	public static synchronized WDObjet fermerFenetre(WDObjet pFenetre, WDObjet pVal)
		{
    WDContexte Icontexte= ContextManager.enterWithFlags((entries[0]),4);
    try
    {
        IFenetre nFenetre=null;
        if (pFenetre!=null)nFenetre=getFenetre(pFenetre);
        else nFenetre=Icontexte.getFenetreCourante();

        // The return value is stored before ferme is called, so it is in place when the window
        // closes. With a null pVal nothing is stored and null is returned.
        if (pVal!=null)
        {
            try
            {
                nFenetre.setValeurRenvoyee(pVal);
            }
            catch(WDException e)
            {
                // A WDException propagates unchanged; the finally block still releases the
                // context.
                throw e;
            }
        }

        nFenetre.ferme(true,true,null);
    }
    finally
    {
        Icontexte.release();
    }
            return pVal;
		}
	  /**
	   * Resolves through ChampUtils.resolveFenetre. A SimpleException raises an error, and if
	   * raiseError returns, null is returned.
	   */
	  private static IFenetre getFenetre(WDObjet pFenetre)
	    {
	      IFenetre res=null;
				try
				{
	      res=ChampUtils.resolveFenetre(pFenetre,true,true);
	    }
	    catch (SimpleException e)
	    {
	      WDErreurManager.raiseError("");
	    }
	    return res;
	    }

	/**
	 * Closes without storing a return value.
	 */
	public static void fermerFenetre(WDObjet pFenetre )
		{
	    fermerFenetre(pFenetre,(WDObjet) null);
		}
  public static synchronized void ouvrirFenetre(WDObjet pFenetre, WDObjet[] parametres) 
		{
    WDContexte Icontexte= ContextManager.enterWithFlags((entries[7]),4);
    try
    {
    	// Opens in NORMAL mode, passing the parameters through as given, which may be null.
    	FenetreManager.ouvrirFenetre(pFenetre, OpenMode.NORMAL, parametres);
    }
    finally
    {
        Icontexte.release();
    }
		}
  public static synchronized void setTitreSuivant(String sTitre)
		{
    // Uses enter without flags, unlike the open and close paths, which pass 4.
    WDContexte Icontexte= ContextManager.enter((entries[6]));
    try
    {
    	WDProjet.getInstance().setTitreSuivant(sTitre);
    }
    finally
    {
        Icontexte.release();
    }
		}
  /**
   * Delegates with a null parameter array.
   */
  public static void ouvrirFenetre(WDObjet pFenetre )
		{
	    ouvrirFenetre(pFenetre,(WDObjet[])null);
		}
  public static synchronized void ouvrirFenetreModale(WDObjet pFenetre )
		{
    WDContexte Icontexte= ContextManager.enterWithFlags((entries[20]),4);
    try
    {
        // MODAL mode, with no parameters.
        FenetreManager.ouvrirFenetre(pFenetre, OpenMode.MODAL,(WDObjet[])null);
    }
    finally
    {
        Icontexte.release();
    }
		}

  /**
   * Index 0 names the close context, 7 the open, 6 the next-title and 20 the modal open.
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
        
        // Only a one-character input changes, by XOR with 0xb, equal to 11, the key decode uses at
        // position 4.
        if (c.length == 1)
        {
            c[0] ^= 0xb;  
        }
        
        return c;
    };
        
    private static final String decode(final char[] chars)
    {
        for (int i = 0, m = chars.length; m > i; i++)
        {
            // Keys by position modulo 5: 'd', 'o', '2', 15, 11. Index 10 uses 10 % 5 = 0, so it is
            // XORed with 'd'.
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 'd';   
				break;
                case 1:
                    chars[i] ^= 'o';    
				break;
                case 2:
                    chars[i] ^= '2';   
				break;
                case 3:
                    chars[i] ^= 15;   
				break;
				default:
                    chars[i] ^= 11;   
                break;
            }
        }
        
        return new String(chars).intern();
    }
	}
