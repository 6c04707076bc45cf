package fr.pcsoft.wdjava.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

/**
 * Procédure globale appelée par le runtime, désignée par son nom ("COL_x.Procédure" ou "Procédure").
 */
public class WDCallback implements CallableReference, ProcedureCallback
{
	private final Method procedure;

	private WDCallback(Method procedure)
	{
		this.procedure = procedure;
	}

	/** La procédure désignée par la référence (son nom) ; une erreur si elle n'existe pas. */
	public static WDCallback getCallback(CallableReference reference)
	{
		if (reference instanceof WDCallback)
		{
			return (WDCallback) reference;
		}
		// Any other reference must be a WDObjet whose value is the procedure name.
		String nom = ((WDObjet) reference).getValeur().getString();
		Method procedure = WDIndirection.rechercherProcedure(nom);
		if (procedure == null)
		{
			WDErreurManager.raiseError("Procédure inconnue : " + nom);
		}
		return new WDCallback(procedure);
	}

	/** Appelle la procédure désignée par la référence avec ces paramètres. */
	public static WDObjet invoke(CallableReference reference, WDObjet[] parametres) throws Throwable
	{
		try
		{
			return getCallback(reference).appeler(parametres);
		}
		catch (InvocationTargetException e)
		{
			// Unwrapped so that the caller sees the procedure's own exception.
			throw e.getCause();
		}
	}

	public static WDObjet fromBoolean(boolean valeur)
	{
		return new WDBooleen(valeur);
	}

	public static WDObjet fromInt(int valeur)
	{
		return new WDEntier4(valeur);
	}

	public int getParameterCount()
	{
		return procedure.getParameterTypes().length;
	}

	/** Appelle la procédure ; une procédure sans valeur de retour renvoie un WDVoid. */
	public WDObjet execute(WDObjet[] parametres)
	{
		try
		{
			return appeler(parametres);
		}
		catch (InvocationTargetException e)
		{
			// Checked exceptions and errors from the procedure come out wrapped in
			// IllegalStateException.
			if (e.getCause() instanceof RuntimeException)
			{
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		}
	}

	private WDObjet appeler(WDObjet[] parametres) throws InvocationTargetException
	{
		Object[] arguments = new Object[getParameterCount()];
		// Extra parameters are dropped and missing ones are passed as null: three given to a
		// two-parameter procedure lose the third.
		System.arraycopy(parametres, 0, arguments, 0, Math.min(parametres.length, arguments.length));
		try
		{
			// The null target works because only static methods are looked up.
			Object retour = procedure.invoke(null, arguments);
			// Any return that is not a WDObjet, null included, becomes a WDVoid.
			return retour instanceof WDObjet ? (WDObjet) retour : new WDVoid();
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
