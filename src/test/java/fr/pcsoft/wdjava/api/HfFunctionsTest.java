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
	@Before
	public void declarerLaBase()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// as the project declares it at start
		ResourceLoader.registerResource("Adresses.FIC", R.raw.adresses_19, "");
	}

	private static List<String> noms(IWDParcours parcours)
	{
		List<String> noms = new ArrayList<>();
		try
		{
			while (parcours.testParcours())
			{
				noms.add(p.a("adresses").getRubriqueSansCasseNiAccent("nom").getString());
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
		assertTrue(p.a(p.a("cat")).getBoolean());
		assertTrue(p.a(p.a("cat"), p.b("idcat"), new WDEntier4(2)).getBoolean());
		assertEquals("mshopp.png", p.a("cat").getRubriqueSansCasseNiAccent("icon").getString());
		assertTrue(p.a(p.a("adresses"), p.b("idadresses"), new WDChaine("1")).getBoolean());
		assertEquals("Le Potager du Roi", p.a("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals(5, p.a("adresses").getRubriqueSansCasseNiAccent("idcat").getInt());
		assertEquals(48.7995, p.a("adresses").getRubriqueSansCasseNiAccent("lat").getDouble(), 1e-9);
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void parcourirToutesLesAdressesPuisCellesDUneCategorie()
	{
		assertEquals(Arrays.asList("Le Potager du Roi", "Les Moulins", "Bonbons", "Artisan un", "Artisan deux", "Artisan trois"),
				noms(WDParcoursFichier.pourTout(p.a("adresses"), null, true)));
		assertEquals(Arrays.asList("Bonbons", "Artisan un", "Artisan deux", "Artisan trois"),
				noms(WDParcoursFichier.pourTout(p.a("adresses"), p.a("adresses").getRubriqueSansCasseNiAccent("idcat"), new WDEntier4(2), 1, true)));
	}

	@Test
	public void uneCleInconnueLaisseLesRubriquesVides()
	{
		p.a(p.a("adresses"), p.b("idadresses"), new WDEntier4(1));
		assertFalse(p.a(p.a("adresses"), p.b("idadresses"), new WDEntier4(99)).getBoolean());
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertEquals("", p.a("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals(0, p.a("adresses").getRubriqueSansCasseNiAccent("idcat").getInt());
	}

	@Test
	public void rechercheEtParcoursAuxLimites()
	{
		// a category without any address: the walk stops at once
		assertEquals(Collections.emptyList(),
				noms(WDParcoursFichier.pourTout(p.a("adresses"), p.a("adresses").getRubriqueSansCasseNiAccent("idcat"), new WDEntier4(1), 1, true)));
		// the value sought may be an item of another file; NULL items read empty
		p.a(p.a("adresses"), p.b("idadresses"), new WDEntier4(6));
		assertTrue(p.a(p.a("cat"), p.b("idcat"), p.a("adresses").getRubriqueSansCasseNiAccent("idcat")).getBoolean());
		assertEquals("mshopp.png", p.a("cat").getRubriqueSansCasseNiAccent("icon").getString());
		assertEquals("", p.a("adresses").getRubriqueSansCasseNiAccent("tel").getString());
		// a seek on an item that is not the key
		assertTrue(p.a(p.a("adresses"), p.b("nom"), new WDChaine("Bonbons")).getBoolean());
		assertEquals(3, p.a("adresses").getRubriqueSansCasseNiAccent("idadresses").getInt());
		// only an item the file lacks is an error
		assertFalse(p.a(p.a("cat"), p.b("nom"), new WDChaine("Bonbons")).getBoolean());
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void lesNomsSeLisentSansCasseNiAccents()
	{
		assertSame(p.a("adresses"), p.a("ADRÈSSES"));
		assertTrue(p.a(p.a("Cât"), p.b("IDCAT"), new WDEntier4(5)).getBoolean());
		assertEquals("mversailles.png", p.a("cat").getRubriqueSansCasseNiAccent("ÏCON").getString());
		assertThrows(WDException.class, () -> p.a("inconnu"));
		assertThrows(WDException.class, () -> p.a("cat").getRubriqueSansCasseNiAccent("nom"));
	}

	@Test
	public void chaqueFichierGardeSonEnregistrementCourant()
	{
		p.a(p.a("adresses"), p.b("idadresses"), new WDEntier4(3));
		p.a(p.a("cat"), p.b("idcat"), new WDEntier4(5));
		assertEquals("Bonbons", p.a("adresses").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals("mversailles.png", p.a("cat").getRubriqueSansCasseNiAccent("icon").getString());
	}
}
