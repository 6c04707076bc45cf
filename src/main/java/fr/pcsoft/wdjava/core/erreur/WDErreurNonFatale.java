package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Erreur non fatale remontée au code quand sa gestion automatique est désactivée.
 */
public class WDErreurNonFatale extends WDException
{
	private final WDObjet valeurRetour;

	/**
	 * valeurRetour may be any object; signalerErreur passes a false WDBooleen.
	 */
	public WDErreurNonFatale(String message, WDObjet valeurRetour)
	{
		super(message);
		this.valeurRetour = valeurRetour;
	}

	/** La valeur que la fonction en erreur a renvoyée. */
	public WDObjet getValeurRetour()
	{
		return valeurRetour;
	}
}
