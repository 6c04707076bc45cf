/*
 * Tests the INI, resource and path helpers against a test project that registers two raw resources
 * under names and target paths. Each test first gives the runtime the Robolectric application as
 * its context and then builds the project, so the registered files exist before any helper runs.
 * The INI test writes a value and reads it back from a file under the default path. The resource
 * test lists the registered names and copies one file, comparing the bytes. The path test checks
 * that normalizing keeps a backslash path as it is.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.daldara.la_selection_versailles.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

@RunWith(RobolectricTestRunner.class)
public class FichiersTest
{
	/**
	 * Section and key used in the INI round trip: the key is written and then read back under the
	 * same section.
	 */
	private static final String SECTION = "B8CD54AA534CF0498A3085D453425A94";
	private static final String CLE = "9EA827FAB222ECCEF6310AD15D35A24C";

	/** Projet des tests : il déclare deux ressources comme le fait celui de l'application. */
	public static class ProjetFichiers extends WDProjet
	{
		/**
		 * Each call ties a logical file name to a raw resource and a target path, with the target
		 * placed under the ##FILES## placeholder.
		 */
		public ProjetFichiers()
		{
			ajouterFichierAssocie("glossaire.html", R.raw.glossaire_18, "##FILES##/glossaire.html");
			ajouterFichierAssocie("mresto.png", R.raw.mresto_27, "##FILES##/mresto.png");
		}

		@Override
		public String getPackageRacine()
		{
			return "fr.pcsoft.wdjava.api";
		}

		@Override
		public String getNomAPK()
		{
			return "Essai";
		}

		@Override
		public String getNomPremiereFenetre()
		{
			return "";
		}
	}

	@Before
	public void demarrer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// The instance is not kept, so only the constructor's side effects matter here: it
		// registers the two associated files for the test.
		new ProjetFichiers();
	}

	@Test
	public void ecrireEtRelireIni()
	{
		// le chemin du fichier se construit comme dans l'application (le nom est caché)
		String fichier = PathFunctions.normalizePath(PathFunctions.getDefaultPath().opPlus("\\").opPlus("7EEBA8C01CC6186CF00C6806DB494713").getString(), new WDEntier4(0)).getString();
		// The write must succeed before the read, since the read on the next line expects the
		// value just written rather than the default.
		assertTrue(IniFunctions.writeValue(SECTION, new WDChaineU(CLE), new WDChaineU("installe"), fichier).getBoolean());
		assertEquals("installe", IniFunctions.readValue(SECTION, CLE, "defaut", fichier).getString());
		// A key that was never written returns the default passed in, here "FR".
		assertEquals("FR", IniFunctions.readValue(SECTION, "B7D0E660FABE7868147385059B5E4193", "FR", fichier).getString());
	}

	@Test
	public void listerEtCopierRessources() throws Exception
	{
		// le séparateur des noms est caché (vide) : les noms se suivent
		String noms = ResourceFunctions.listerRessources().getString();
		assertTrue(noms.contains("glossaire.html") && noms.contains("mresto.png"));

		// le répertoire de l'application du runtime est fixé au premier usage
		String repertoire = PathFunctions.getDefaultPath().getString();
		File dossier = new File(repertoire, "copies");
		dossier.mkdirs();
		// The copy lands in a "copies" folder under the default path, so the copy and its source
		// live side by side.
		assertTrue(ResourceFunctions.copierRessource("glossaire.html", dossier.getPath()).getBoolean());
		// The expected bytes come from the file the resource was written to, under the ##FILES##
		// target given at registration.
		byte[] attendu = Files.readAllBytes(new File(repertoire, "##FILES##/glossaire.html").toPath());
		assertTrue(attendu.length > 0);
		// Both files are compared as UTF-8 text, so any byte that differs fails the test.
		assertEquals(new String(attendu, "UTF-8"), new String(Files.readAllBytes(new File(dossier, "glossaire.html").toPath()), "UTF-8"));
	}

	@Test
	public void normaliserChemin()
	{
		// le séparateur à remplacer est caché (vide) : la barre oblique inverse reste
		String chemin = PathFunctions.getDefaultPath().opPlus("\\").opPlus("mresto.png").getString();
		// With mode 0, normalizing returns the path unchanged, which is why the trailing
		// "\mresto.png" is still there afterwards.
		assertEquals(chemin, PathFunctions.normalizePath(chemin, new WDEntier4(0)).getString());
		assertTrue(chemin.endsWith("\\mresto.png"));
	}
}
