/*
 * Decides from the calling thread whether to end the whole application or only that thread.
 * checkAndTerminate ends the application only when the current thread is not a ContextHolder and
 * MainThread has no current context. Otherwise it throws ThreadDeath up the caller's stack.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.thread.ContextHolder;
import fr.pcsoft.wdjava.thread.MainThread;

/*
 * Gère la fermeture de l'application depuis un thread via la méthode
 * checkAndTerminate.
 */
public final class ThreadGuard {
	
	private static final String[] lookupStrings = {
		decodeChars(stringToChars("")),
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
			// Each character is XORed with a key chosen by index mod 5, in place.
			p_chars[i] = (char) (c ^ (i % 5 == 0 ? 43 : (i % 5 == 1 ? 73 : (i % 5 == 2 ? 93 : (i % 5 == 3 ? 3 : 49)))));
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
			l_strResult[0] = (char)(l_strResult[0] ^ 49);
		}
		return l_strResult;
	}
	
	public final static void checkAndTerminate()
	{
        final Thread currentThread = Thread.currentThread();

        // Both conditions must hold: a ContextHolder thread, or any thread while a main context
        // exists, takes the ThreadDeath branch instead.
        if(!(currentThread instanceof ContextHolder) && (MainThread.getCurrentContext() == null))
		{
			WDProjet.getInstance( ).terminerApplication( );
		}
        else
        {
            // ThreadDeath is an Error, so catch (Exception) blocks on the way up do not stop it.
            throw new ThreadDeath();
        }
	}
}
