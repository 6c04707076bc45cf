package fr.pcsoft.wdjava.database.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.FichiersTest.ProjetFichiers;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.database.hf.key.CompositeKey;
import fr.pcsoft.wdjava.database.hf.key.IndexKey;
import fr.pcsoft.wdjava.database.hf.key.WideCompositeKey;
import fr.pcsoft.wdjava.database.hf.locator.ExtendedLocator;
import fr.pcsoft.wdjava.database.hf.locator.Locator;
import fr.pcsoft.wdjava.database.hf.schema.SqliteDriver;

/** Le pilote SQLite sur une base désignée par son chemin, les clés d'un parcours et les localisateurs enregistrés. */
@RunWith(RobolectricTestRunner.class)
public class PiloteClesLocalisateursTest
{
	@Test
	public void lePiloteEcritEtLitUneBaseDonneeParSonChemin()
	{
		// The driver is used with the application context and a project already set.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new ProjetFichiers();
		SqliteDriver pilote = new SqliteDriver();
		// aucune base encore ouverte
		assertTrue(pilote.closeConnection());
		File fichier = new File(RuntimeEnvironment.getApplication().getFilesDir(), "essai.db");
		// The database is named by a full file path.
		assertTrue(pilote.openDatabase(fichier.getPath(), "", "", "essai", ""));
		assertTrue(pilote.executeCommand("CREATE TABLE t (a INTEGER)", 0));
		assertTrue(pilote.executeCommand("INSERT INTO t VALUES (7)", 0));
		Column a = new Column("a");
		a.type = 5;
		// fetchRow is passed Column descriptions, so a gets type 5 and belongs to table t before
		// any read.
		new Table("t").addColumn(a);
		// la ligne qui suit la dernière ne lit rien
		assertTrue(pilote.runQuery("SELECT a FROM t", true));
		// With a single row, row 2 is past the end and returns null. The query is run again before
		// row 1 is read.
		assertNull(pilote.fetchRow(new Object[] { a }, 1, 2));
		assertTrue(pilote.runQuery("SELECT a FROM t", true));
		assertEquals(7, pilote.fetchRow(new Object[] { a }, 1, 1)[0]);
		// une requête scalaire sans ligne ne donne aucune valeur
		assertTrue(pilote.runQuery("SELECT a FROM t WHERE a = 0", true));
		// Null, not 0, separates "no row" from a zero value.
		assertNull(pilote.getScalarInt());
		pilote.release();
	}

	@Test
	public void lesClesSeConstruisentEtSeDecrivent()
	{
		// chaque caractère est une partie de l'identifiant : le séparateur est caché
		assertEquals("ab", new IndexKey("ab").getSource());
		// Parts are joined with a tab.
		assertEquals("ab\txyz", new CompositeKey("ab", "xyz").getSource());
		assertEquals("ab\txyz\tuvw", new WideCompositeKey("ab", "xyz", "uvw").getSource());
		// des identifiants de deux parties seulement
		new CompositeKey("ab", "xy");
		// These calls only have to construct without throwing, including a null third part.
		new WideCompositeKey("ab", "xy", null);
		new WideCompositeKey("ab", "xyz", "uv");
		// une clé sans identifiant, ou vidée, n'a pas de source
		assertEquals("", new IndexKey().getSource());
		IndexKey cle = new IndexKey("ab");
		cle.clear();
		assertEquals("", cle.getSource());
	}

	@Test
	public void lesLocalisateursSeRelisent() throws Exception
	{
		ExtendedLocator etendu = new ExtendedLocator(12);
		etendu.name = "adresses";
		etendu.alias = "a";
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// Both locators are written to one stream and read back in the same order.
		try (ObjectOutputStream sortie = new ObjectOutputStream(octets))
		{
			sortie.writeObject(etendu);
			// un localisateur dont le nom n'a jamais été donné
			sortie.writeObject(new Locator(3));
		}
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray())))
		{
			ExtendedLocator lu = (ExtendedLocator) entree.readObject();
			assertEquals(12, lu.id);
			assertEquals("adresses", lu.name);
			assertEquals("a", lu.alias);
			assertEquals(3, ((Locator) entree.readObject()).id);
		}
	}
}
