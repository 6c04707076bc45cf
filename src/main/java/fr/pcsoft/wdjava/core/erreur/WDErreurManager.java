package fr.pcsoft.wdjava.core.erreur;

import android.util.Log;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/**
 * Erreurs du langage. Trois familles :
 * <ul>
 * <li>raiseError : erreur fatale, levée comme {@link WDException} ;</li>
 * <li>signalError, signalException, signalerErreur : erreur non fatale de la fonction en cours ;
 * ErreurDetectee passe à vrai, et l'erreur remonte au code comme {@link WDErreurNonFatale} si le contexte a
 * désactivé sa gestion automatique ;</li>
 * <li>reportError : l'erreur est consignée et l'exécution continue.</li>
 * </ul>
 */
public final class WDErreurManager
{
	private static final String TAG = "WDErreurManager";

	private WDErreurManager()
	{
	}

	// --- Erreurs fatales ---

	public static void raiseError(String message)
	{
		throw new WDException(message);
	}

	/**
	 * The messages become one text, one message per line, in array order.
	 */
	public static void raiseError(String[] messages)
	{
		raiseError(String.join("\n", messages));
	}

	// --- Erreurs non fatales ---

	public static void signalerErreur(WDContexte contexte, String message, String detail)
	{
		// A missing or empty detail leaves the message alone. Otherwise the detail follows on a
		// new line, so "Failed" and "code 3" give "Failed\ncode 3".
		String texte = detail == null || detail.length() == 0 ? message : message + "\n" + detail;
		// A null message with no detail gives an empty text, so neither the exception nor the log
		// receives null.
		String erreur = texte == null ? "" : texte;
		// This is set before the possible throw, so ErreurDetectee is true whether the error is
		// thrown or only logged.
		WDObjet.ErreurDetectee.setValeur(true);
		// Without a context, the context of the current call decides.
		WDContexte c = contexte != null ? contexte : WDAppelContexte.getContexte();
		if (!c.isGestionAutoErreurNonFatale())
		{
			// The function's return value travels with the error as false.
			throw new WDErreurNonFatale(erreur, new WDBooleen(false));
		}
		// When handled automatically, the error is only logged and execution continues.
		Log.w(TAG, erreur);
	}

	public static void signalError(WDContexte contexte, String message, int code)
	{
		signalerErreur(contexte, message, null);
	}

	public static void signalException(WDContexte contexte, Exception e)
	{
		// An exception with no message gives an empty error text.
		signalerErreur(contexte, e.getMessage(), null);
	}

	// --- Erreurs consignées ---

	public static void reportError(String message)
	{
		Log.w(TAG, message == null ? "" : message);
	}

	public static void reportError(Throwable e)
	{
		// String.valueOf gives the class name and message, or "null" for a null throwable.
		reportError(String.valueOf(e));
	}
}
