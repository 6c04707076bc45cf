/*
 * Tests the data access layer on two files, "cat" and "adresses". A record is found by key or by
 * another item, the current record's items are read, and records are walked in order with or
 * without a filter. Each test registers the Adresses.FIC raw resource first. Each table is looked
 * up by a name read without case or accents and keeps its own current record, and item reads go to
 * that record. A failed seek leaves the items empty and does not raise the error flag. An item the
 * file does not have raises the error flag, or throws when it is read.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.daldara.la_selection_versailles.R;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** The data files cat and adresses, read through the app's p calls and the file walk. */
@RunWith(RobolectricTestRunner.class)
public class HfFunctionsTest
{
	/**
	 * Runs before every test, so the Adresses.FIC resource is registered before any table is
	 * opened or searched.
	 */
	@Before
	public void declarerLaBase()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// as the project declares it at start
		ResourceLoader.registerResource("Adresses.FIC", R.raw.adresses_19, "");
	}

	/**
	 * Calls testParcours until it returns false and reads "nom" from the adresses table's current
	 * record at each step, so it only makes sense for walks over adresses. finParcours sits in
	 * finally, so the walk is closed even if a read throws.
	 */
	private static List<String> noms(IWDParcours parcours)
	{
		List<String> noms = new ArrayList<>();
		try
		{
			while (parcours.testParcours())
			{
				noms.add(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom").getString());
			}
		}
		finally
		{
			parcours.finParcours();
		}
		return noms;
	}

	@Test
	public void lireLaCategorieEtLAdresseDUnIdentifiant()
	{
		// Opening "cat" must succeed before its records are searched.
		assertTrue(HfFunctions.openFile(HfFunctions.getTable("cat")).getBoolean());
		// Seeking idcat 2 moves cat's current record to that row, whose icon item is then
		// "mshopp.png".
		assertTrue(HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("idcat"), new WDEntier4(2)).getBoolean());
		assertEquals("mshopp.png", HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("icon").getString());
		// The key is passed as the text "1" and still finds the record whose idadresses is 1.
		assertTrue(HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), new WDChaine("1")).getBoolean());
		assertEquals("Le Potager du Roi", HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals(5, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat").getInt());
		// Latitude is compared as a double with a 1e-9 tolerance.
		assertEquals(48.7995, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("lat").getDouble(), 1e-9);
		// None of the calls above has raised the error flag.
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void parcourirToutesLesAdressesPuisCellesDUneCategorie()
	{
		// A null item means no filter: every address comes back, in file order.
		assertEquals(Arrays.asList("Le Potager du Roi", "Les Moulins", "Bonbons", "Artisan un", "Artisan deux", "Artisan trois"),
				noms(WDParcoursFichier.pourTout(HfFunctions.getTable("adresses"), null, true)));
		// Filtered on idcat = 2, only the four addresses of that category remain, in the same
		// order as in the full walk.
		assertEquals(Arrays.asList("Bonbons", "Artisan un", "Artisan deux", "Artisan trois"),
				noms(WDParcoursFichier.pourTout(HfFunctions.getTable("adresses"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat"), new WDEntier4(2), 1, true)));
	}

	@Test
	public void uneCleInconnueLaisseLesRubriquesVides()
	{
		// First moves to record 1, so the failed seek below is shown to clear it rather than leave
		// it in place.
		HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), new WDEntier4(1));
		// Key 99 does not exist: the seek returns false and does not raise the error flag.
		assertFalse(HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), new WDEntier4(99)).getBoolean());
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		// After the failed seek, text items read "" and numeric items read 0 instead of keeping
		// the values of record 1.
		assertEquals("", HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals(0, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat").getInt());
	}

	@Test
	public void rechercheEtParcoursAuxLimites()
	{
		// a category without any address: the walk stops at once
		assertEquals(Collections.emptyList(),
				noms(WDParcoursFichier.pourTout(HfFunctions.getTable("adresses"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat"), new WDEntier4(1), 1, true)));
		// the value sought may be an item of another file; NULL items read empty
		HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), new WDEntier4(6));
		// The idcat of address 6 ("Artisan trois", one of the category 2 addresses in the filtered
		// walk) is passed straight in as the value, so cat moves to category 2, whose icon is
		// "mshopp.png".
		assertTrue(HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("idcat"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat")).getBoolean());
		assertEquals("mshopp.png", HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("icon").getString());
		assertEquals("", HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("tel").getString());
		// a seek on an item that is not the key
		assertTrue(HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("nom"), new WDChaine("Bonbons")).getBoolean());
		// "Bonbons" is the third address, so a seek on nom gives idadresses 3.
		assertEquals(3, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idadresses").getInt());
		// only an item the file lacks is an error
		assertFalse(HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("nom"), new WDChaine("Bonbons")).getBoolean());
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void lesNomsSeLisentSansCasseNiAccents()
	{
		// Both spellings return the very same table object.
		assertSame(HfFunctions.getTable("adresses"), HfFunctions.getTable("ADRÈSSES"));
		assertTrue(HfFunctions.findRecord(HfFunctions.getTable("Cât"), HfFunctions.getColumn("IDCAT"), new WDEntier4(5)).getBoolean());
		assertEquals("mversailles.png", HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("ÏCON").getString());
		// An unknown table name throws instead of returning a value.
		assertThrows(WDException.class, () -> HfFunctions.getTable("inconnu"));
		// Reading a missing item throws, whereas a seek on that item, as in the test above,
		// returns false and raises the flag.
		assertThrows(WDException.class, () -> HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("nom"));
	}

	@Test
	public void chaqueFichierGardeSonEnregistrementCourant()
	{
		// The two seeks touch different tables, so the second does not move the first table's
		// current record.
		HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), new WDEntier4(3));
		HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("idcat"), new WDEntier4(5));
		assertEquals("Bonbons", HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals("mversailles.png", HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("icon").getString());
	}
}
