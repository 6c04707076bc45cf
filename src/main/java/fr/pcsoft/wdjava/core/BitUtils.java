package fr.pcsoft.wdjava.core;

/**
 * Tests de bits d'un entier.
 */
public final class BitUtils
{
	private BitUtils()
	{
	}

	/** Le bit de rang nRang (0 pour le bit de poids faible) est-il à 1 ? */
	public static boolean isBitSet(int nValeur, int nRang)
	{
		// Java takes the shift modulo 32, so nRang 32 tests bit 0.
		return (nValeur & (1 << nRang)) != 0;
	}

	/** Un des bits du masque est-il à 1 ? */
	public static boolean isSet(int nValeur, int nMasque)
	{
		// Any bit is enough, not all of them: isSet(5, 6) is true because 101 & 110 = 100.
		return (nValeur & nMasque) != 0;
	}
}
