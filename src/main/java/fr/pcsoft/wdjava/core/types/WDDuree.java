/*
 * Stores a signed duration in milliseconds; each part comes from Java's truncating division and
 * remainder, so every part keeps the duration's sign.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée, en millisecondes ; ses parties (jours, heures, ...) ont le signe de la durée.
 */
public class WDDuree extends WDObjet
{
	private static final long MS_JOUR = 86400000L;

	private long duree;

	public WDDuree(long millisecondes)
	{
		duree = millisecondes;
	}

	@Override
	public String getString()
	{
		return Long.toString(duree);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Reads the source's resolved value as a long; a null source gives zero.
		duree = valeur == null ? 0 : valeur.getValeur().getLong();
	}

	/** La durée en millisecondes. */
	public long getDuree()
	{
		return duree;
	}

	public boolean isNegative()
	{
		return duree < 0;
	}

	public long getTotalDays()
	{
		return duree / MS_JOUR;
	}

	/**
	 * Example: -90061001 ms gives -1 day, -1 hour, -1 minute, -1 second and -1 ms.
	 */
	public int getDays()
	{
		return (int) (duree / MS_JOUR);
	}

	public int getHours()
	{
		return (int) (duree % MS_JOUR / 3600000L);
	}

	public int getMinutes()
	{
		return (int) (duree % 3600000L / 60000L);
	}

	public int getSeconds()
	{
		return (int) (duree % 60000L / 1000L);
	}

	public int getMilliseconds()
	{
		return (int) (duree % 1000L);
	}
}
