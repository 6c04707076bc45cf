/*
 * A double-precision number whose conversion keeps every assigned value exactly as given.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Réel double précision.
 */
public class WDReel extends WDNumerique
{
	public WDReel()
	{
		this(0);
	}

	public WDReel(double valeur)
	{
		super(valeur);
	}

	@Override
	protected double convertir(double valeur)
	{
		return valeur;
	}
}
