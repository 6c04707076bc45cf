package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne Unicode : le type des chaînes déclarées par le code généré.
 */
public class WDChaineU extends WDChaine
{
	/**
	 * Same storage and behaviour as WDChaine; only the type differs.
	 */
	public WDChaineU()
	{
		super();
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
