package fr.pcsoft.wdjava.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest
{
	@Test
	public void normaliserEtRemplacer()
	{
		// Normalisation lowercases and removes accents.
		assertEquals("ete a la cafeteria", StringUtils.normalize("Été À la CAFÉTÉRIA"));
		// une recherche vide laisse le texte tel quel
		assertEquals("a\\b", StringUtils.replace("a\\b", "", "/"));
		assertEquals("a\\b", StringUtils.replaceChars("a\\b", "", "/"));
		// Every occurrence is replaced, not only the first.
		assertEquals("a/b/c", StringUtils.replace("a\\b\\c", "\\", "/"));
	}

	@Test
	public void versionDuSysteme()
	{
		// le téléphone d'essai (SDK 35, petit écran) a une version récente du système
		assertTrue(DeviceInfo.isNougatOrLater());
	}
}
