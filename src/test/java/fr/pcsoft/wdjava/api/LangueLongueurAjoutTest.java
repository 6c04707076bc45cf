/*
 * Tests three small runtime helpers. Switching the project language changes which text a
 * multilingual string gives back. The text length of values is checked for a string, a number and
 * an empty string. Adding a copy to an array returns the new count and stores the element as its
 * own object.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroidTest.ProjetEssai;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

@RunWith(RobolectricTestRunner.class)
public class LangueLongueurAjoutTest
{
	@Test
	public void changerLangue()
	{
		// Builds the test project from another test class, so a project exists before the language
		// is set.
		new ProjetEssai();
		// Before any language is chosen, the first string ("fr") is returned.
		assertEquals("fr", WDChaineMultilangue.getString("fr", "en"));
		// Language 2 selects the second string, "en".
		AppelPCode.setLanguage(2);
		assertEquals("en", WDChaineMultilangue.getString("fr", "en"));
		// Language 5 gives back "fr" again, as there are only two strings to choose from.
		AppelPCode.setLanguage(5);
		assertEquals("fr", WDChaineMultilangue.getString("fr", "en"));
	}

	@Test
	public void longueurValeur()
	{
		assertEquals(3, ValueConverter.textLength(new WDChaineU("abc")).getInt());
		// A number is measured by its text form: 12345 has 5 characters.
		assertEquals(5, ValueConverter.textLength(new WDEntier4(12345)).getInt());
		// un champ vide reste caché : sa longueur n'est pas > 0
		assertFalse(ValueConverter.textLength(new WDChaineU("")).opSup(0));
		// une chaîne convertie reste telle quelle
		assertEquals("mot", ValueConverter.toWDString("mot").getString());
	}

	@Test
	public void ajoutCopie()
	{
		// A one-dimension array that starts empty, whose allocator makes WDChaineU elements of
		// type 16 that are not dynamic.
		WDTableauSimple tableau = new WDTableauSimple(new int[] { 0 }, new IWDAllocateur() { @Override public WDObjet creerInstance() { return new WDChaineU(); } @Override public Class getClasseWD() { return WDChaineU.class; } @Override public int getTypeWL() { return 16; } @Override public boolean isDynamique() { return false; }});
		WDObjet element = new WDChaineU("premier");
		// The return value is the element count after the add: 1, then 2.
		assertEquals(1, Tableaux.ajouterCopie(tableau, element).getInt());
		// The element is changed after the first add, yet index 1 still reads "premier", which
		// shows the array stored a copy.
		element.setValeur("second");
		assertEquals(2, Tableaux.ajouterCopie(tableau, element).getInt());

		assertEquals("premier", tableau.get(1).getString());
		assertEquals("second", tableau.get(2).getString());
		assertNotSame(element, tableau.get(2));
		// indexOf finds "second" at 2, counting from 1, and gives a negative value for a text that
		// is not there.
		assertEquals(2, tableau.indexOf(new WDChaineU("second")));
		assertTrue(tableau.indexOf(new WDChaineU("absent")) < 0);
	}
}
