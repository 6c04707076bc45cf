package fr.pcsoft.wdjava.ui.format;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.DateLabels;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.ui.champs.ChampSaisie;

@RunWith(RobolectricTestRunner.class)
public class FormatageTest
{
	private ChampSaisie champ;

	@Before
	public void demarrer()
	{
		// Built only for what its construction sets up; no reference is kept.
		new WDProjet()
		{
			@Override
			public String getPackageRacine()
			{
				return "fr.pcsoft.wdjava.ui.format";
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
		};
		champ = new ChampSaisie();
	}

	@Test
	public void formaterUnNombre()
	{
		NumericFormatter masque = new NumericFormatter(champ, false);
		masque.setValue("999 999,00");
		champ.setMasqueSaisie(masque);
		champ.setValeur(1234.5);
		// Read from the JDK's French locale rather than written out, as the grouping character
		// depends on the locale data in use.
		char millier = DecimalFormatSymbols.getInstance(Locale.FRENCH).getGroupingSeparator();
		assertEquals("1" + millier + "234,50", champ.getTexteAffiche());
		// getString gives the raw value with a dot, not the displayed text.
		assertEquals("1234.5", champ.getString());

		// après la virgule, un 0 affiche le chiffre ou 0, un 9 le chiffre ou rien
		masque.setValue("999 999,99");
		// 1234.5 has one decimal, so the second 9 shows nothing.
		assertEquals("1" + millier + "234,5", champ.getTexteAffiche());

		// un seul % suivi d'un autre caractère affiche la valeur en pourcentage
		masque.setValue("(999%)");
		champ.setValeur(0.25);
		assertEquals("(25%)", champ.getTexteAffiche());
	}

	@Test
	public void formaterUneDate()
	{
		// les repères des masques de date sont cachés : seul le nom du jour (JJJJ) se découpe sans erreur
		DateTimeFormatter masque = new DateTimeFormatter(champ, true);
		masque.setValue("JJJJ");
		champ.setMasqueSaisie(masque);
		champ.setValeur("20240315");
		// 15 March 2024 is a Friday.
		assertEquals("Vendredi", champ.getTexteAffiche());
		assertEquals("20240315", champ.getString());
		WDProjet.getInstance().setLangueCourante(2);
		champ.setValeur("20240315");
		assertEquals("Friday", champ.getTexteAffiche());
	}

	@Test
	public void changerDeMasqueDeDate()
	{
		// le second masque se découpe depuis son propre début
		DateTimeFormatter masque = new DateTimeFormatter(champ, false);
		masque.setValue("vers HH h");
		masque.setValue("HH h");
		champ.setMasqueSaisie(masque);
		// HHMMSS: 103000 is 10:30:00, and the mask keeps only the hours.
		champ.setValeur("103000");
		assertEquals("10 h", champ.getTexteAffiche());

		// type 13 (JJ-MM-AAAA) : une date tapée sans ses zéros ne se lit pas, sans erreur
		DateTimeFormatter date = new DateTimeFormatter(champ, true);
		date.setValue("JJJJ");
		date.formatType = 13;
		champ.setMasqueSaisie(date);
		champ.setValeur("15-03-2024");
		assertEquals("Vendredi", champ.getTexteAffiche());
		champ.setValeur("5-3-2024");
		assertEquals("", champ.getTexteAffiche());
	}

	@Test
	public void ecartEnMoisEtJours()
	{
		// du 10 janvier au 5 mars : un mois et 26 jours, que la date visée soit passée ou à venir
		DateDiffCalculator calcul = new DateDiffCalculator();
		calcul.now = new WDDateHeure("20240110000000000");
		calcul.target = new WDDateHeure("20240305000000000");
		// The 26 days run from 10 January to 5 February (21 + 5), then one whole month to 5 March;
		// counting the month from 10 January would leave 24 days in leap 2024.
		assertEquals(26, calcul.countDays());
		assertEquals(1, calcul.months);
		// With inPast, now is the later date and target the earlier; the result must not change.
		calcul.inPast = true;
		calcul.now = new WDDateHeure("20240305000000000");
		calcul.target = new WDDateHeure("20240110000000000");
		assertEquals(26, calcul.countDays());
		assertEquals(1, calcul.months);

		// du 5 janvier au 10 mars : deux mois et 5 jours
		calcul.target = new WDDateHeure("20240105000000000");
		calcul.now = new WDDateHeure("20240310000000000");
		assertEquals(5, calcul.countDays());
		assertEquals(2, calcul.months);
	}

	@Test
	public void formaterUneDuree()
	{
		// signe, 7 chiffres de jours, heures, minutes, secondes, centièmes
		assertEquals("+000000102300550", DateLabels.formatDuration(new WDDateHeure("20240315100000000"), new WDDateHeure("20240316123005500")));
		// Swapping the dates only flips the sign.
		assertEquals("-000000102300550", DateLabels.formatDuration(new WDDateHeure("20240316123005500"), new WDDateHeure("20240315100000000")));
	}

	@Test
	public void appliquerDeuxMasquesDeSaisie()
	{
		MaskFormatter masqueUtilisateur = new MaskFormatter();
		masqueUtilisateur.setMask("UU-##");
		masqueUtilisateur.applyValue("ab12");
		// U upper-cases a letter, # takes a digit, and the dash is inserted.
		assertEquals("AB-12", masqueUtilisateur.value);

		// SIREN : le 8e chiffre tapé reçoit sa clé (Luhn), qui reste sélectionnée
		InputMask masque = new InputMask();
		masque.setMode(25);
		champ.setValeur("7328293");
		// With key 0 the nine digits 732829320 pass Luhn: doubling every second digit brings the
		// sum to 40.
		assertEquals("20", masque.keystrokeFilter.filter("2", champ));
		// defaultRange is static, so it holds what the last filter call set: the key, characters 8
		// to 9.
		assertArrayEquals(new int[] { 8, 9 }, InputMask.defaultRange);
	}

	@Test
	public void saisieFiltreeParLeMasque()
	{
		// mode 18 : majuscules sans accents à la frappe
		InputMask masque = new InputMask();
		masque.setMode(18);
		champ.setMasqueSaisie(masque);
		for (String frappe : new String[] { "é", "t", "é" })
		{
			assertTrue(champ.saisir(frappe));
		}
		assertEquals("ETE", champ.getTexteAffiche());

		// mode 1 : première lettre de chaque mot, à la frappe comme en fin de saisie
		masque.setMode(1);
		champ.setValeur("");
		for (char c : "jean dupont".toCharArray())
		{
			champ.saisir(String.valueOf(c));
		}
		assertEquals("Jean Dupont", champ.getString());
		champ.setValeur("marie curie");
		assertTrue(champ.terminerSaisie());
		assertEquals("Marie Curie", champ.getTexteAffiche());

		// un motif caché refuse toute frappe
		masque.setMode(25);
		champ.setValeur("");
		assertFalse(champ.saisir("7"));
		assertEquals("", champ.getTexteAffiche());
	}

	@Test
	public void filtresDesMasques()
	{
		InputMask masque = new InputMask();
		assertEquals("01 23 45 67 89", new PairGroupingFilter(masque).filter("0123456789", champ));
		assertEquals("FR12345678901", new BlankRemovalFilter(masque).filter("FR 12 345 678 901", champ));
		assertEquals("A1A 1A1", new PadFilter(masque).filter("A1A1A1", champ));
		// Input that is already spaced is left as is.
		assertEquals("A1A 1A1", new PadFilter(masque).filter("A1A 1A1", champ));
		assertEquals("0033", new PlusToDoubleZeroFilter(masque).filter("+33", champ));
		assertEquals("+3", new PrefixFilter(masque).filter("3", champ));
		champ.setValeur("+3");
		// No second + once the field already starts with one.
		assertEquals("3", new PrefixFilter(masque).filter("3", champ));

		// mode 61 (RIB) : un blanc après le 5e caractère tapé
		masque.setMode(61);
		champ.setValeur("1234");
		assertEquals("5 ", masque.keystrokeFilter.filter("5", champ));
		// The caret lands after the blank: position 6 of "12345 ".
		assertArrayEquals(new int[] { 6, 6 }, InputMask.defaultRange);
	}
}
