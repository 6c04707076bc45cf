package fr.pcsoft.wdjava.core.types;

/**
 * Entier sur 4 octets.
 */
public class WDEntier4 extends WDNumerique
{
	public WDEntier4()
	{
		this(0);
	}

	public WDEntier4(int valeur)
	{
		super(valeur);
	}

	/** La partie entière de la valeur. */
	public WDEntier4(double valeur)
	{
		super(valeur);
	}

	@Override
	protected double convertir(double valeur)
	{
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and
		// out-of-range values stop at the int limits.
		return (int) valeur;
	}

	@Override
	public int getInt()
	{
		return (int) valeur;
	}
}
