/*
 * Checks how the core value types convert and combine: addition and concatenation, comparisons
 * between mixed types, and assignment from null, strings and other values.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;

@RunWith(RobolectricTestRunner.class)
public class WDObjetTest
{
	@Test
	public void additionEtConcatenation()
	{
		assertEquals("5", new WDEntier4(2).opPlus(new WDEntier4(3)).getString());
		assertEquals("2.5", new WDEntier4(2).opPlus(new WDReel(0.5)).getString());
		assertEquals("23", new WDEntier4(2).opPlus(new WDChaine("3")).getString());
		assertEquals("23", new WDChaine("2").opPlus(new WDEntier4(3)).getString());
		assertEquals("dir\\a", new WDChaineU("dir").opPlus("\\").opPlus("a").getString());
		// True counts as 1 here, so true plus 1 gives 2.
		assertEquals("2", new WDBooleen(true).opPlus(new WDEntier4(1)).getString());
	}

	@Test
	public void comparaisons()
	{
		assertTrue(new WDChaineU("FR").opEgal("FR"));
		assertFalse(new WDChaineU("FR").opEgal("fr"));
		assertTrue(new WDChaine("3").opEgal(3));
		assertTrue(new WDEntier4(3).opEgal(new WDReel(3.0)));
		// le filtre de catégorie : 1..6
		WDObjet filtre = new WDEntier4(6);
		// The non-short-circuit & evaluates both bounds, and 6 lies inside 1..6.
		assertTrue(filtre.opSup(0) & filtre.opInf(7));
		// Assigning the string "7" converts it to the integer 7, which fails the upper bound.
		filtre.setValeur(new WDChaine("7"));
		assertFalse(filtre.opSup(0) & filtre.opInf(7));
		assertFalse(new WDChaine("").opSup(0));
		// The comma is read as the decimal separator, so -1.5 is below -1.
		assertTrue(new WDChaine("-1,5").opInf(-1));
	}

	@Test
	public void affectations()
	{
		WDObjet chaine = new WDChaineU("x");
		chaine.setValeur((WDObjet) null);
		assertEquals("", chaine.getString());
		WDObjet entier = new WDEntier4(4);
		entier.setValeur((WDObjet) null);
		assertEquals(0, entier.getInt());
		// The string "12.9" is truncated to 12, not rounded.
		entier.setValeur("12.9");
		assertEquals(12, entier.getInt());
		assertTrue(new WDChaine("1").getBoolean());
		assertFalse(new WDChaine("Faux").getBoolean());
		assertFalse(new WDChaine("0").getBoolean());
	}
}
