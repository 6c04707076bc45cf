package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base des types numériques : la valeur est gardée en double et convertie à l'affectation.
 */
abstract class WDNumerique extends WDObjet
{
	protected double valeur;

	WDNumerique(double valeur)
	{
		// convertir runs before any subclass constructor body, so it must not read subclass
		// fields.
		this.valeur = convertir(valeur);
	}

	/** Ramène une valeur au domaine du type (arrondi, troncature). */
	protected abstract double convertir(double valeur);

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		// Whole values print without a decimal point: 3.0 gives "3" and 2.5 gives "2.5". NaN fails
		// the test and prints "NaN".
		if (valeur == Math.rint(valeur) && !Double.isInfinite(valeur))
		{
			return Long.toString((long) valeur);
		}
		return Double.toString(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// getValeur unwraps wrappers, and the value then goes through convertir as in the
		// constructor. Null gives 0.
		this.valeur = valeur == null ? 0 : convertir(valeur.getValeur().getDouble());
	}

	@Override
	public void setValeur(String valeur)
	{
		setValeur(new WDChaine(valeur));
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}
}
