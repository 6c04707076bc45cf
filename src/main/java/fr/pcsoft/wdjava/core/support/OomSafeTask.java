package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * Tache qui relance son execution apres un manque de memoire.
 */
public abstract class OomSafeTask<T> extends ResultTask<T>
{
	private final static String[] lookupStrings = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};
	
	/**
	 * Décode une chaîne masquée par XOR.
	 * @param p_chars
	 */
	private static String decodeChars(char[] p_chars) {
		int i = 0;
		char c;
		final int l_iLen = p_chars.length;

		while (l_iLen > i) {
			c = p_chars[i];
			p_chars[i] = (char) (c ^ (i % 5 == 0 ? 108 : (i % 5 == 1 ? 20 : (i % 5 == 2 ? 94 : (i % 5 == 3 ? 5 : 20)))));
			++i;
		}

		return new String(p_chars).intern();
	}
	
	/**
	 * Convertit une String en CharArray.
	 * @param p_strChar
	 */
	private static char[] stringToChars(String p_strChar) {
		final char[] l_strResult = p_strChar.toCharArray();
		if ( l_strResult.length == 1 ) {
			l_strResult[0] = (char)(l_strResult[0] ^ 20);
		}
		return l_strResult;
	}
	

	/**
	 * Lance la tache.
	 */
	public void runBase( ) {
		super.run( );
	}
	
	/**
	 * Lance la tache.
	 */
	@Override
	public void run( ) {
		// Mise en protection de l'execution.
		try {
			// Execution.
			super.run( );
		} catch ( OutOfMemoryError e ) {
			// Notification de manque de memoire.
			WDProjet.getInstance( ).notifSaturationMemoire( );
			DebugLog.log( lookupStrings[0] );
			// Toute recuperation de memoire possible.
			System.gc( );
			try {
				// Relance de l'execution.
				runBase( );
			} catch ( OutOfMemoryError e2 ) {
				// ...mais ca ne l'a pas sauvé
				WDErreurManager.raiseError( Messages.getFormattedMessage( lookupStrings[1], new String[0] ) );
			}
		}
	}
}
