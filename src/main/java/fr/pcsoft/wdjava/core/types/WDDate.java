package fr.pcsoft.wdjava.core.types;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.DateLabels;

/**
 * Date, de texte "AAAAMMJJ".
 */
public class WDDate extends WDObjet
{
	/**
	 * These fields are public, so setters and direct writes skip any check. A date may therefore
	 * be invalid until isValid is asked.
	 */
	public int year;
	public int month;
	public int day;

	/** La date du jour. */
	public WDDate()
	{
		this(LocalDate.now());
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	/**
	 * Copies the three fields of a LocalDate; WDDateHeure uses it.
	 */
	WDDate(LocalDate date)
	{
		year = date.getYear();
		month = date.getMonthValue();
		day = date.getDayOfMonth();
	}

	@Override
	public String getString()
	{
		return getYearText() + getMonthText() + getDayText();
	}

	/** Le texte "AAAAMMJJ..." donne la date ; un texte trop court ou non numérique donne une date invalide. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Only the first eight characters count, so "20240115093000000" also gives 15 January
		// 2024.
		String s = valeur == null ? "" : valeur.getString();
		try
		{
			year = Integer.parseInt(s.substring(0, 4));
			month = Integer.parseInt(s.substring(4, 6));
			day = Integer.parseInt(s.substring(6, 8));
		}
		catch (RuntimeException e)
		{
			// All zeros mark an invalid date: month 0 fails isValid.
			year = 0;
			month = 0;
			day = 0;
		}
	}

	public String getYearText()
	{
		// Always four digits, so a zero year prints "0000".
		return String.format(Locale.ROOT, "%04d", year);
	}

	public String getMonthText()
	{
		return String.format(Locale.ROOT, "%02d", month);
	}

	public String getDayText()
	{
		return String.format(Locale.ROOT, "%02d", day);
	}

	/** Le nom du jour, dans la langue du projet. */
	public String getDayName()
	{
		return DateLabels.getDayName(getDayOfWeek());
	}

	public String getShortDayName()
	{
		return DateLabels.getShortDayName(getDayOfWeek());
	}

	public void setYear(int annee)
	{
		year = annee;
	}

	public void setMonth(int mois)
	{
		month = mois;
	}

	/** Un jour au-delà de la fin du mois donne le dernier jour du mois. */
	public void setDay(int jour)
	{
		// The day is clamped against the year and month already set, so set those first. February
		// 2023 with day 31 gives 28. A month outside 1 to 12 keeps the day as given.
		day = month >= 1 && month <= 12 ? Math.min(jour, YearMonth.of(year, month).lengthOfMonth()) : jour;
	}

	/** Vrai si l'année, le mois et le jour forment une date du calendrier. */
	public boolean isValid()
	{
		try
		{
			LocalDate.of(year, month, day);
			return true;
		}
		catch (DateTimeException e)
		{
			return false;
		}
	}

	/** Le numéro du jour, compté depuis le 1er janvier 1970. */
	public int getDayNumber()
	{
		// Throws DateTimeException on an invalid date, so check isValid first; getDayOfWeek
		// behaves the same way.
		return (int) LocalDate.of(year, month, day).toEpochDay();
	}

	/** Le jour de la semaine, de 1 (lundi) à 7 (dimanche). */
	public int getDayOfWeek()
	{
		return LocalDate.of(year, month, day).getDayOfWeek().getValue();
	}
}
