/*
 * Lists the application's resources and copies one resource to a destination, wrapping the results
 * in WDChaine and WDBooleen. Each call opens a context named from the entries table and releases
 * it in a finally block. The table has two entries, built in the static initializer by
 * prepareChars and then decode.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.ResourceException;

public class ResourceFunctions extends PathFunctions
	{
		/**
		 * Wraps whatever ResourceLoader.getResourceNames returns in a single WDChaine, under the
		 * context named by entries[0].
		 */
		public final static WDChaine listerRessources()
		{
	    WDContexte Icontexte= ContextManager.enter((entries[0]));
	    try {
	        return new WDChaine(ResourceLoader.getResourceNames());
	    } finally {
	        Icontexte.release();
	    } 	
		}
		  public final static WDBooleen copierRessource(String sRessourceSource,String sRessourceDestination)
		    {
				boolean	resultat;
		    WDContexte Icontexte= ContextManager.enter((entries[1]));
		    try {
					// True only when at least one resource was copied; a count of zero gives false
					// with no error reported.
					resultat= ResourceLoader.copyResources(sRessourceSource,sRessourceDestination)>0;
					return new WDBooleen(resultat);
				}
				catch(ResourceException e)
					{
		      // A ResourceException is reported against the open context with its message and
		      // detail, and the method returns false instead of rethrowing.
		      WDErreurManager.signalerErreur(Icontexte, e.getMessage(), e.getDetail());
					return new WDBooleen(false);
					}
		    finally {
		        Icontexte.release();
		    }
		    }

		  private static final String[] entries;
		  static
		  {
		      entries=new String[]
					{
						  decode(prepareChars("")),  //$NON-NLS-1$
						  decode(prepareChars(""))   //$NON-NLS-1$
					};
		  }
		  
		    private static final char[] prepareChars(final String str)
		    {
		        final char[] c = str.toCharArray();
		  
		        // Only a one-character input changes, by XOR with 0x23, which is '#', also the key
		        // decode uses at position 4.
		        if (c.length == 1)
		        {
		            c[0] ^= 0x23;  
		        }
		  
		        return c;
		    };
		  
		    private static final String decode(final char[] chars)
		    {
		        for (int i = 0, m = chars.length; m > i; i++)
		        {
		            // Keys by position modulo 5: '*', 'M', 'K', 'P', '#'; index 5 starts over with
		            // '*'.
		            switch (i % 5)
		            {
		                case 0:
		                    chars[i] ^= '*';   
						break;
		                case 1:
		                    chars[i] ^= 'M';    
						break;
		                case 2:
		                    chars[i] ^= 'K';   
						break;
		                case 3:
		                    chars[i] ^= 'P';   
						break;
						default:
		                    chars[i] ^= '#';   
                		break;
		            }
		        }
		        
		        return new String(chars).intern();
		    }
}
