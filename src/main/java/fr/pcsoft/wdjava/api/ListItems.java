/*
 * Reads one item of a list or combo control as a WDChaine. It resolves the control from a WDObjet,
 * selects a column through ListColumnAccessor, and maps out-of-range indexes either to an empty
 * string or to a raised error. Every call opens a named context first and releases it in a finally
 * block. Context names and message keys come from a table built in the static initializer, each
 * literal passing through prepareChars and then decode.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ObjetException;
import fr.pcsoft.wdjava.core.exceptions.SimpleException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.ListColumnAccessor;
import fr.pcsoft.wdjava.ui.utils.ChampUtils;

public class ListItems
	{
	/**
	 * Reads from column 0.
	 */
	public static WDChaine item(WDObjet champComboOuListe, int indice)
		{
		return item(champComboOuListe,indice,(0));
		}

	public static WDChaine item(WDObjet champComboOuListe, int indice, int indiceColonne)
		{
	      // An index equal to 1 is passed to ListColumnAccessor.create as the identifier flag.
	      boolean estIdentifiant=(indice==(1));

	      WDContexte Icontexte= ContextManager.enter((entries[25]));
	      try {
	          ListColumnAccessor ccl= ListColumnAccessor.create(getControl(champComboOuListe,Control.class),indiceColonne,estIdentifiant);
	          // A null item list counts as zero items.
	          int res=((ccl.items!=null) ?ccl.items.size():0);

	          // One past the last item is accepted and yields an empty string without an error.
	          // With 3 items, index 4 returns an empty string, while index 5 goes on to getItem.
	          // With no items, index 1 also ends here.
	          if (indice==(res+1)) return new WDChaine(""); //$NON-NLS-1$
	          try
	          {
	          	// The caller's index goes through Conversions.convertIndex before the lookup.
	          	String sChaine= ccl.getItem(Conversions.convertIndex(indice));
	              // An item that StringUtils.isEmpty reports as empty comes back as a fresh empty
	              // WDChaine.
	              if (StringUtils.isEmpty(sChaine))return new WDChaine(""); //$NON-NLS-1$
	              return new WDChaine(sChaine);
	          }
	          catch(IndexOutOfBoundsException e)
	          {
	     			// The raised message joins two formatted messages, one carrying the requested
	     			// index and one the item count. If raiseError returns, the method still
	     			// returns an empty string.
	     			WDErreurManager.raiseError(
									Messages.getFormattedMessage((entries[14]), "", String.valueOf(indice)) //$NON-NLS-1$
										+ ""
										+ Messages.getFormattedMessage((entries[15]), "", String.valueOf(res)) //$NON-NLS-1$
										);
	              return new WDChaine(""); //$NON-NLS-1$
	          }
	      } finally {
	          Icontexte.release();
	      }
	    }

	  /**
	   * Resolves the control through ChampUtils.resolveControl. Either resolution exception raises
	   * an error, and if raiseError returns, the result stays null.
	   */
	  private static <T extends Control> T getControl(WDObjet contexte, Class<T> topControleJava)
	  {
	    Control result = null;
	    try
	    {
	      result = ChampUtils.resolveControl(contexte,topControleJava);
	    }
	    catch (SimpleException e)
	    {
	      WDErreurManager.raiseError("");
	    }
	    catch (ObjetException e)
	    {
	      WDErreurManager.raiseError("");
	    }
	    return (T) result;
	  }

	  /**
	   * Index 25 names the context for item; indices 14 and 15 are the message keys for the
	   * bad-index error.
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
	  
	        // Only a one-character input changes, by XOR with 0x4a, which is 'J', the same key
	        // decode applies at positions 4, 9 and so on.
	        if (c.length == 1)
	        {
	            c[0] ^= 0x4a;  
	        }
	  
	        return c;
	    };
	  
	    private static final String decode(final char[] chars)
	    {
	        for (int i = 0, m = chars.length; m > i; i++)
	        {
	            // Keys repeat every five chars: 'f', '*', '`', 127, 'J'. Index 7 uses 7 % 5 = 2,
	            // so it is XORed with '`'.
	            switch (i % 5)
	            {
	                case 0:
	                    chars[i] ^= 'f';   
					break;
	                case 1:
	                    chars[i] ^= '*';    
					break;
	                case 2:
	                    chars[i] ^= '`';   
					break;
	                case 3:
	                    chars[i] ^= 127;   
					break;
					default:
	                    chars[i] ^= 'J';   
	                break;
	            }
	        }
	        
	        return new String(chars).intern();
	    }
	}
