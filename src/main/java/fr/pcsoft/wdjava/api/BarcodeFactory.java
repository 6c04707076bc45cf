/*
 * Creates barcode objects for calling code. createBarcode opens a context and delegates to
 * BarcodeUtils. On a MediaException it reports the error through WDErreurManager and falls back to
 * an empty WDCodeBarres. The message table is filled when the class loads, by passing each literal
 * through prepare and then decrypt.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.media.BarcodeUtils;
import fr.pcsoft.wdjava.media.MediaException;
import fr.pcsoft.wdjava.media.WDCodeBarres;

/**
 * Classes représentant un code barre.  
 *  
 */
public class BarcodeFactory {
	
private static final String[] messages = {
			decrypt(prepare("")),
			decrypt(prepare("")),
	};

	/**
	 * Crée une instance de code barre.<br> 
	 * En cas d'erreur, une instance vide est renvoyée.
	 *
	 * @param type type du code.
	 * @return le code barre créé
	 */
	public static WDCodeBarres createBarcode(int type)
	{
		// The context is released in the finally block, so it is let go on both the success path
		// and the error path.
		WDContexte wdContexte = ContextManager.enter(messages[1]);
		try
		{
			return BarcodeUtils.createBarcode(type);
		}catch(MediaException e )
		{
			WDErreurManager.signalError( wdContexte, e.getMessage(), e.getErrorCode() );
		}finally
		{
			wdContexte.release();
		}
		return new WDCodeBarres();
	}

    /**
     * Each char is XORed in place with a key picked by its index modulo 5, so index 7 uses 0x10. A
     * one-char input has already been XORed with 0x30 by prepare, which gives it a net key of
     * 0x69.
     */
    private static String decrypt(char[] chars) {
        for (int i = 0, count = chars.length; count > i; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x59; // 89
                    break;
                case 1:
                    chars[i] ^= 0x45; // 69
                    break;
                case 2:
                    chars[i] ^= 0x10;
                    break;
                case 3:
                    chars[i] ^= 0x3f; // 63
                    break;
                default:
                    chars[i] ^= 0x30; // 48
            }
        }

        return new String(chars).intern();
    }

	private static char[] prepare(String encrypted) {
		char[] buffer = encrypted.toCharArray();
		if (buffer.length == 1) {
			buffer[0] ^= 0x30; // 48
		}
		return buffer;
	}
}
