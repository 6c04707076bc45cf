/*
 * Checks that cloning a marker wrapped in WDInstance makes a deep copy.
 */
package fr.pcsoft.wdjava.geo.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;

@RunWith(RobolectricTestRunner.class)
public class WDMarqueurTest
{
	@Test
	public void copieProfonde()
	{
		WDObjet marqueur = new WDInstance(new WDMarqueur());
		marqueur.setProp(EWDPropriete.PROP_NOM, "Potager du Roi");
		marqueur.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LATITUDE, "48.7996");

		// After the clone, the marker's name and its nested position latitude both change. The
		// copy must keep the old values, which shows the nested position is not shared.
		WDObjet copie = marqueur.getClone();
		marqueur.setProp(EWDPropriete.PROP_NOM, "Moulin");
		marqueur.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LATITUDE, "48.81");

		assertEquals("Potager du Roi", copie.getProp(EWDPropriete.PROP_NOM).getString());
		assertEquals(48.7996, copie.getProp(EWDPropriete.PROP_POSITION).getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 0);
	}
}
