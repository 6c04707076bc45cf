/*
 * Checks date handling: clamping to the end of a month, day numbers across a month boundary,
 * joining a date and a time, validity, and the signed parts of a negative duration.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.allocation.Allocator;

@RunWith(RobolectricTestRunner.class)
public class WDDateTest
{
	@Test
	public void calendrier()
	{
		// le 31 d'un mois plus court est son dernier jour (DateLabels.createDate)
		WDDate date = (WDDate) Allocator.allocate(TypeCodes.DATE);
		date.setYear(2024);
		date.setMonth(2);
		date.setDay(31);
		// Setting day 31 in February 2024 gives the 29th, the last day of that month.
		assertEquals("20240229", date.getString());
		assertEquals(4, date.getDayOfWeek());
		// The day numbers of 29 February and 1 March differ by exactly one.
		assertEquals(1, new WDDate("20240301").getDayNumber() - date.getDayNumber());
		assertFalse(new WDDate("20240230").isValid());
		assertFalse(new WDDate("2024").isValid());
	}

	@Test
	public void dateHeureEtDuree()
	{
		WDDateHeure avant = new WDDateHeure("20240229235959500");
		WDDateHeure apres = new WDDateHeure(new WDDate("20240301").getString() + new WDHeure("013000").getString());
		assertEquals("20240301013000000", apres.getString());
		assertTrue(apres.difference(avant) > 0);
		// From 23:59:59.500 to 01:30:00.000 the next day is 1 h 30 min 0.5 s. Subtracted the other
		// way, every part is negative: -1, -30, 0 and -500.
		WDDuree duree = new WDDuree(avant.getTimeInMillis() - apres.getTimeInMillis());
		assertTrue(duree.isNegative());
		assertEquals(-1, duree.getHours());
		assertEquals(-30, duree.getMinutes());
		assertEquals(0, duree.getSeconds());
		assertEquals(-500, duree.getMilliseconds());
		// Hour 25 makes the value invalid.
		assertFalse(new WDDateHeure("20240301250000").isValid());
	}
}
