/*
 * Tests list fields. Rows are added with tab-separated columns and read back by row and column. A
 * list is bound to a global collection, and an indexed member path is split into steps. The error
 * cases cover a row past the end, a field that is not a list, and adding rows to a bound list. The
 * assertErreur helper turns an expected WDException into a passing check.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.LinkedList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.binding.PageList;
import fr.pcsoft.wdjava.core.binding.Step;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.ChampListe;
import fr.pcsoft.wdjava.ui.champs.ChampSaisie;

@RunWith(RobolectricTestRunner.class)
public class ListesTest
{
	@Test
	public void ajouterPuisRelireDesElements()
	{
		ChampListe liste = new ChampListe();
		// A tab splits a row into columns: "Versailles" goes in column 1 and "78000" in column 2.
		assertTrue(ListFieldActions.addElements(liste, "Versailles\t78000").getBoolean());
		ListFieldActions.addElements(liste, "Paris\t75000");
		assertEquals("Paris\t75000", ListItems.item(liste, 2).getString());
		// Row 1, column 2 gives "78000".
		assertEquals("78000", ListItems.item(liste, 1, 2).getString());
	}

	@Test
	public void lierUneCollectionAUneListe()
	{
		WDTableauSimple villes = new WDTableauSimple(new int[] { 0 }, new IWDAllocateur()
		{
			@Override
			public WDObjet creerInstance()
			{
				return new WDChaine();
			}

			@Override
			public Class getClasseWD()
			{
				return WDChaine.class;
			}

			@Override
			public int getTypeWL()
			{
				return 16;
			}

			@Override
			public boolean isDynamique()
			{
				return false;
			}
		});
		villes.ajouter(new WDChaine("Versailles"));
		villes.ajouter(new WDChaine("Le Chesnay"));
		// Declares the array as a global of collection COL_Essai under the name the binding below
		// refers to.
		WDIndirection.declarerVariableGlobale("COL_Essai", "gtabVilles", villes);

		// le premier caractère de la source est le préfixe d'une liaison (caché : tout caractère est retiré)
		ChampListe liste = new ChampListe();
		liste.setLiaison(":gtabVilles", "gtabVilles");
		// The bound list takes its two rows from the collection; no rows were added to the list
		// itself.
		assertEquals(2, liste.getItemCount());
		assertEquals("Le Chesnay", ListItems.item(liste, 2).getString());
	}

	@Test
	public void cheminIndexeApresUnPoint()
	{
		WDIndirection.declarerVariableGlobale("COL_Essai", "gtabChemin", new WDChaine());
		PageList chemin = new PageList("gtabChemin.membre[2].nom");
		// load() must run before pages is read, since the parsed steps are used right after it.
		chemin.load();
		// le membre, son indice, puis le membre de l'élément
		LinkedList<Step> etapes = chemin.pages.get(0).steps;
		// "membre", "[2]" and "nom" become a name step, an index step and a name step, in that
		// order.
		assertEquals("[NameStep, IndexStep, NameStep]", etapes.stream().map(e -> e.getClass().getSimpleName()).collect(Collectors.toList()).toString());
	}

	@Test
	public void reglesDesListes()
	{
		ChampListe liste = new ChampListe();
		ListFieldActions.addElements(liste, "Versailles");
		// l'élément qui suit le dernier est vide ; au-delà, c'est une erreur
		assertEquals("", ListItems.item(liste, 2).getString());
		assertErreur(() -> ListItems.item(liste, 3));
		// une colonne absente est vide
		assertEquals("", ListItems.item(liste, 1, 2).getString());
		// After deleteAll the count falls to 0.
		ListFieldActions.deleteAll(liste);
		assertEquals(0, liste.getItemCount());
		// un champ qui n'est pas une liste
		assertErreur(() -> ListItems.item(new ChampSaisie(), 1));
		assertErreur(() -> ListFieldActions.addElements(new ChampSaisie(), "x"));
		// une liste liée à une collection ne se remplit pas par programmation
		liste.setLiaison(":gtabInconnu", "gtabInconnu");
		assertFalse(liste.isMemoire());
		assertErreur(() -> ListFieldActions.addElements(liste, "x"));
	}

	/**
	 * Passes only when the call throws WDException. If the call returns, fail() throws an
	 * AssertionError, which this catch does not take, so the test fails.
	 */
	private static void assertErreur(Runnable appel)
	{
		try
		{
			appel.run();
			fail();
		}
		catch (WDException e)
		{
			// erreur attendue
		}
	}
}
