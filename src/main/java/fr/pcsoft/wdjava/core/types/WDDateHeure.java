/*
 * Extends the date with hour, minute, second and milliseconds, so the text is the 8 date digits
 * followed by 9 time digits. Setting a value lets the parent parse the date part first, then reads
 * the time digits after position 8, where missing groups read as 0. Validity and the millisecond
 * arithmetic both build a LocalDateTime, so a field out of range makes isValid false and makes
 * getTimeInMillis and difference throw DateTimeException.
 */
package fr.pcsoft.wdjava.core.types;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date et heure, de texte "AAAAMMJJHHMMSSmmm" (la partie heure peut manquer : minuit).
 */
public class WDDateHeure extends WDDate
{
	private int hour;
	private int minute;
	private int second;
	private int millis;

	/** Maintenant. */
	public WDDateHeure()
	{
		this(LocalDateTime.now());
	}

	public WDDateHeure(String valeur)
	{
		super(valeur);
	}

	private WDDateHeure(LocalDateTime maintenant)
	{
		super(maintenant.toLocalDate());
		hour = maintenant.getHour();
		minute = maintenant.getMinute();
		second = maintenant.getSecond();
		// Nanoseconds are truncated to milliseconds, so 123456789 ns gives 123.
		millis = maintenant.getNano() / 1000000;
	}

	@Override
	public String getString()
	{
		return super.getString() + String.format(Locale.ROOT, "%02d%02d%02d%03d", hour, minute, second, millis);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		super.setValeur(valeur);
		String s = valeur == null ? "" : valeur.getString();
		s = s.length() > 8 ? s.substring(8) : "";
		try
		{
			hour = WDHeure.partie(s, 0, 2);
			minute = WDHeure.partie(s, 2, 4);
			second = WDHeure.partie(s, 4, 6);
			millis = WDHeure.partie(s, 6, 9);
		}
		catch (NumberFormatException e)
		{
			// Non-numeric time digits set the month to 0, which makes isValid false, just as the
			// parent's bad date does.
			month = 0;
		}
	}

	@Override
	public boolean isValid()
	{
		try
		{
			toLocalDateTime();
			return true;
		}
		catch (DateTimeException e)
		{
			return false;
		}
	}

	/** Le nombre de millisecondes depuis le 1er janvier 1970, à l'heure locale. */
	public long getTimeInMillis()
	{
		return toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** This moins autre, en millisecondes : positif quand <code>autre</code> est antérieur. */
	public double difference(WDDateHeure autre)
	{
		return getTimeInMillis() - autre.getTimeInMillis();
	}

	private LocalDateTime toLocalDateTime()
	{
		return LocalDate.of(year, month, day).atTime(hour, minute, second, millis * 1000000);
	}
}
