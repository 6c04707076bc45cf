/*
 * Checks the traversal that splits a string on a separator. A helper collects each part, and a
 * final check confirms that a finished traversal stays finished.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class WDParcoursSousChaineTest
{
	/**
	 * Drives the traversal the way a loop would. testParcours advances, getVariableParcours gives
	 * the current part, and finParcours runs in finally even if a read fails.
	 */
	private static List<String> parties(String texte, String separateur)
	{
		List<String> parties = new ArrayList<>();
		IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, new WDChaineU(texte), separateur, 2);
		try
		{
			while (parcours.testParcours())
			{
				parties.add(parcours.getVariableParcours().getString());
			}
		}
		finally
		{
			parcours.finParcours();
		}
		return parties;
	}

	@Test
	public void parcoursParSeparateur()
	{
		// Two separators in a row give an empty part between them.
		assertEquals(Arrays.asList("a.png", "b.png", "", "c"), parties("a.png\r\nb.png\r\n\r\nc", "\r\n"));
		// sans séparateur dans le texte : une seule partie ; texte vide : aucune
		assertEquals(Arrays.asList("a.png"), parties("a.png", "\r\n"));
		assertEquals(Arrays.asList(), parties("", "\r\n"));
		// fini, le parcours ne repart pas
		IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, new WDChaineU("x"), ",", 2);
		parcours.finParcours();
		assertFalse(parcours.testParcours());
	}
}
