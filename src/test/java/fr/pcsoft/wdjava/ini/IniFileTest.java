/*
 * Checks reading and writing INI values through IniFile. It covers defaults for an absent file,
 * section or key, case-insensitive names, and removal through an empty value or key. It also
 * covers encoding detection on read and keeping the file's encoding and key order on write.
 */
package fr.pcsoft.wdjava.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.FichiersTest.ProjetFichiers;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class IniFileTest
{
	private String fichier;

	@Before
	public void demarrer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new ProjetFichiers();
		fichier = new File(PathUtils.getApplicationDirectory(), "regles.ini").getPath();
		// Deletes any file left by an earlier test, so each test starts with no file.
		new File(fichier).delete();
	}

	@Test
	public void reglesSectionsEtCles()
	{
		// fichier absent
		assertEquals("d", IniFile.getValue("S", "k", "d", fichier));

		assertTrue(IniFile.setValue("Section", new WDChaine("Cle"), new WDChaine("un"), fichier));
		assertTrue(IniFile.setValue("Autre", new WDChaine("Cle"), new WDChaine("deux"), fichier));
		// section et clé sans casse ; chaque section garde ses clés
		assertEquals("un", IniFile.getValue("SECTION", "cle", "d", fichier));
		assertEquals("deux", IniFile.getValue("autre", "Cle", "d", fichier));
		// clé ou section absente
		assertEquals("d", IniFile.getValue("Section", "absente", "d", fichier));
		assertEquals("d", IniFile.getValue("Absente", "Cle", "d", fichier));

		// écraser une valeur
		assertTrue(IniFile.setValue("Section", new WDChaine("Cle"), new WDChaine("trois"), fichier));
		assertEquals("trois", IniFile.getValue("Section", "Cle", "d", fichier));
		// une valeur vide ôte la clé ; une clé vide ôte la section
		assertTrue(IniFile.setValue("Section", new WDChaine("Cle"), new WDChaine(""), fichier));
		assertEquals("d", IniFile.getValue("Section", "Cle", "d", fichier));
		assertTrue(IniFile.setValue("Autre", new WDChaine(""), new WDChaine("x"), fichier));
		assertEquals("d", IniFile.getValue("Autre", "Cle", "d", fichier));
		// sans section, rien n'est écrit
		assertFalse(IniFile.setValue("", new WDChaine("Cle"), new WDChaine("x"), fichier));
	}

	@Test
	public void lectureSelonLaSignature() throws Exception
	{
		// The non-ASCII é shows up any wrong decoding, and the CRLF line ends are part of the
		// stored text.
		String texte = "[Section]\r\nCle = é\r\n";
		// Five encodings of the same text. UTF-8, UTF-16LE and UTF-16BE come with their leading
		// signature bytes, then UTF-16LE and UTF-8 without one. Each must read back as é.
		byte[][] contenus = {
			concat(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, texte.getBytes("UTF-8")),
			concat(new byte[] { (byte) 0xFF, (byte) 0xFE }, texte.getBytes("UTF-16LE")),
			texte.getBytes("UTF-16LE"),
			concat(new byte[] { (byte) 0xFE, (byte) 0xFF }, texte.getBytes("UTF-16BE")),
			texte.getBytes("UTF-8") };
		// Each pass overwrites the same file, so each read sees only that content.
		for (byte[] contenu : contenus)
		{
			Files.write(new File(fichier).toPath(), contenu);
			assertEquals("é", IniFile.getValue("Section", "Cle", "d", fichier));
		}

		// une écriture garde le format du fichier et l'ordre de ses clés
		Files.write(new File(fichier).toPath(), contenus[1]);
		assertTrue(IniFile.setValue("Section", new WDChaine("Autre"), new WDChaine("è"), fichier));
		// The new keys follow the existing Cle, in the order they were written.
		assertTrue(IniFile.setValue("Section", new WDChaine("Derniere"), new WDChaine("z"), fichier));
		byte[] ecrit = Files.readAllBytes(new File(fichier).toPath());
		// The file still starts with the UTF-16LE signature bytes, and the rest decodes as
		// UTF-16LE from offset 2.
		assertEquals((byte) 0xFF, ecrit[0]);
		assertEquals((byte) 0xFE, ecrit[1]);
		// The written file uses the system line separator, so the expected text swaps it in.
		assertEquals("[Section]\r\nCle = é\r\nAutre = è\r\nDerniere = z\r\n".replace("\r\n", System.lineSeparator()), new String(ecrit, 2, ecrit.length - 2, "UTF-16LE"));
	}

	/**
	 * Joins two arrays, a then b, into a new array.
	 */
	private static byte[] concat(byte[] a, byte[] b)
	{
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}
}
