package fr.pcsoft.wdjava.database.hf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.database.hf.schema.SqliteDriver;

/**
 * Les fonctions des fichiers de données. Les fichiers sont les tables de la base SQLite livrée avec
 * l'application : elle est copiée parmi les bases de l'application, puis ses tables sont décrites et lues
 * par {@link SqliteDriver} à la première désignation d'un fichier.
 */
public final class WDHF_Manager
{
	/** Le nom sous lequel le projet déclare la base livrée. */
	private static final String BASE = "Adresses.FIC";

	private WDHF_Manager()
	{
	}

	/** Ouvre le fichier : il est lu dès qu'il est désigné, un fichier désigné est donc prêt. */
	public static boolean openTable(WDObjet fichier, WDObjet motDePasse, int mode)
	{
		// Password and mode are not used. Any Table succeeds and any other object fails.
		return fichier instanceof Table;
	}

	/**
	 * Recherche le premier enregistrement dont la rubrique (désignée par son nom dans ce fichier) vaut la
	 * valeur : il devient l'enregistrement courant. Sans résultat, le fichier n'a plus d'enregistrement
	 * courant et ses rubriques sont vides ; seule une rubrique inconnue est une erreur.
	 */
	public static boolean seekRecord(WDObjet fichier, WDObjet rubrique, WDObjet valeur, long delai)
	{
		// fichier must be a Table and rubrique a Column, or the casts throw ClassCastException.
		Table table = (Table) fichier;
		// The column is looked up again by name because a column named alone has no owner; this
		// ties it to the given file.
		Column cle = table.chercherRubrique(((Column) rubrique).name);
		if (cle == null)
		{
			WDErreurManager.signalerErreur(null, "Rubrique " + ((Column) rubrique).name + " inconnue dans le fichier " + table.name, null);
			return false;
		}
		// valeur.getValeur() turns a column passed as the value into its current value in its own
		// file.
		return table.lire(0, cle, valeur.getValeur()) >= 0;
	}

	/** Le fichier de ce nom, sans casse ni accents. */
	public static Table findTable(String nom)
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		// Loading runs on the first lookup while no table is known. A base with no tables is
		// therefore reloaded on every call.
		if (contexte.isVide())
		{
			chargerBase(contexte);
		}
		Table table = contexte.getTable(nom);
		if (table == null)
		{
			WDErreurManager.raiseError("Fichier " + nom + " inconnu");
		}
		return table;
	}

	/** Une rubrique désignée par son seul nom : le fichier où elle sert la résout. */
	public static Column findColumn(WDHF_Contexte contexte, String nom)
	{
		return new Column(nom);
	}

	private static void chargerBase(WDHF_Contexte contexte)
	{
		File fichier = WDAppManager.getContext().getDatabasePath(BASE);
		// The bundled copy is written only when the file is missing, so changes made to the base
		// survive later runs.
		if (!fichier.exists())
		{
			InputStream source = ResourceLoader.openRegisteredResource(BASE);
			if (source == null)
			{
				WDErreurManager.raiseError("Fichier de données " + BASE + " absent");
			}
			try (InputStream flux = source)
			{
				// Creates the databases directory on first install. Files.copy would fail if the
				// target existed, which the exists check rules out.
				fichier.getParentFile().mkdirs();
				Files.copy(flux, fichier.toPath());
			}
			catch (IOException e)
			{
				WDErreurManager.raiseError("Copie de " + BASE + " impossible : " + e.getMessage());
			}
		}
		SqliteDriver base = new SqliteDriver();
		if (!base.openDatabase("", "", "", BASE, ""))
		{
			WDErreurManager.raiseError("Ouverture de " + BASE + " impossible");
		}
		try
		{
			for (Object[] nom : lignes(base, "SELECT name FROM sqlite_master WHERE type = 'table'", "name"))
			{
				Table table = new Table((String) nom[0]);
				for (Object[] colonne : lignes(base, "PRAGMA table_info(" + table.name + ")", "cid", "name", "type", "notnull", "dflt_value", "pk"))
				{
					Column rubrique = new Column((String) colonne[1]);
					rubrique.type = typeRubrique((String) colonne[2]);
					// pk is 0 outside the primary key and the 1-based position within it
					// otherwise, so every member of a composite primary key becomes keyType 2. It
					// is compared with the text "0".
					rubrique.keyType = "0".equals(colonne[5]) ? 0 : 2;
					table.addColumn(rubrique);
				}
				// All rows are read into memory now; later seeks work on this copy.
				base.runQuery("SELECT * FROM " + table.name, true);
				base.fillRows(table, table.getRows());
				table.setValueFormatter(base);
				contexte.addTable(table);
			}
		}
		finally
		{
			// Runs even when a query or raiseError throws midway, leaving the tables loaded so far
			// in the context.
			base.release();
		}
	}

	/** Les lignes d'une requête, lues par le pilote dans une table faite des rubriques nommées (du texte). */
	private static List<Object[]> lignes(SqliteDriver base, String requete, String... rubriques)
	{
		// The query text serves as the table name. This table only holds rows and never joins the
		// context.
		Table resultat = new Table(requete);
		for (String rubrique : rubriques)
		{
			resultat.addColumn(new Column(rubrique));
		}
		base.runQuery(requete, true);
		base.fillRows(resultat, resultat.getRows());
		return resultat.getRows().rows;
	}

	/** Le code de type d'une rubrique d'après le type déclaré de sa colonne, selon les affinités de SQLite. */
	private static int typeRubrique(String typeDeclare)
	{
		String type = typeDeclare.toUpperCase(Locale.ROOT);
		// INT is tested first, as in SQLite's affinity rules, so FLOATING POINT gives 27.
		// VARCHAR(20) gives 2 and DOUBLE gives 7.
		return type.contains("INT") ? 27 : type.matches(".*(REAL|FLOA|DOUB).*") ? 7 : type.contains("BLOB") ? 28 : 2;
	}
}
