package fr.pcsoft.wdjava.core.types;

import java.time.LocalTime;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Heure, de texte "HHMMSSmmm" (heures, minutes, secondes, millisecondes).
 */
public class WDHeure extends WDObjet
{
	private int hour;
	private int minute;
	private int second;
	private int millis;
	/** Indicateur matin / après-midi d'une heure sur 12 heures ; vide pour une heure sur 24 heures. */
	private String amPm = "";

	/** L'heure courante. */
	public WDHeure()
	{
		LocalTime maintenant = LocalTime.now();
		hour = maintenant.getHour();
		minute = maintenant.getMinute();
		second = maintenant.getSecond();
		// Nanoseconds become milliseconds, so 123456789 gives 123.
		millis = maintenant.getNano() / 1000000;
	}

	/** "HHMMSS", suivi ou non des millisecondes. */
	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return getHourText() + getMinuteText() + getSecondText() + getMillisText();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		String s = valeur == null ? "" : valeur.getString();
		// Missing parts give 0, so "1430" is 14:30:00.000.
		hour = partie(s, 0, 2);
		minute = partie(s, 2, 4);
		second = partie(s, 4, 6);
		millis = partie(s, 6, 9);
	}

	/** Les chiffres de s entre debut et fin, 0 s'ils manquent. */
	static int partie(String s, int debut, int fin)
	{
		// A part is read only when all of it is present, so "14305" gives seconds 0. Non-digits
		// throw NumberFormatException, which WDDateHeure.setValeur catches.
		return s.length() >= fin ? Integer.parseInt(s.substring(debut, fin)) : 0;
	}

	public String getAmPm()
	{
		return amPm;
	}

	public void setAmPm(String amPm)
	{
		// Null is stored as empty, which means a 24-hour time.
		this.amPm = amPm == null ? "" : amPm;
	}

	public String getHourText()
	{
		return String.format(Locale.ROOT, "%02d", hour);
	}

	public String getMinuteText()
	{
		return String.format(Locale.ROOT, "%02d", minute);
	}

	public String getSecondText()
	{
		return String.format(Locale.ROOT, "%02d", second);
	}

	public String getMillisText()
	{
		// Three digits, so 5 ms prints "005".
		return String.format(Locale.ROOT, "%03d", millis);
	}

	public void setHour(int heure)
	{
		// There is no range check: any value is kept and printed as given.
		hour = heure;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setSecond(int seconde)
	{
		second = seconde;
	}

	public void setMillis(int millisecondes)
	{
		millis = millisecondes;
	}
}
