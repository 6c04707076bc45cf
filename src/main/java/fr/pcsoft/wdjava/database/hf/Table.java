package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.support.StringUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * Fichier de données (table) : ses rubriques, ses enregistrements et son enregistrement courant, propre
 * à chaque fichier. Les rubriques se désignent sans casse ni accents.
 */
public class Table extends HFItem
{
	@Setter
	private String title, key, description;
	@Setter
	private boolean auto;
	/** Le pilote qui a lu la table : il écrit ses valeurs en SQL. */
	@Getter
	@Setter
	private ColumnFormatter valueFormatter;

	/** Les rubriques dans l'ordre de leur index, par nom sans casse ni accents. */
	@Getter
	private final Map<String, Column> columns = new LinkedHashMap<>();
	@Getter
	private final RowBuffer rows = new RowBuffer();
	/** L'enregistrement courant ; null quand il n'y en a pas. */
	@Getter
	private Object[] enregistrement;

	public Table(String name)
	{
		super(name);
	}

	public void addColumn(Column column)
	{
		// owner lets the column read this table's current record.
		column.owner = this;
		// The index is the count before insertion, so the first column gets 0. A name already
		// present after normalisation replaces the old entry, but the new column still gets the
		// current count.
		column.index = columns.size();
		columns.put(StringUtils.normalize(column.name), column);
	}

	public boolean hasCompositeKey()
	{
		for (Column column : columns.values())
		{
			if (column.isExcluded())
			{
				return true;
			}
		}
		return false;
	}

	/** La rubrique de ce nom, sans casse ni accents ; null si le fichier ne l'a pas. */
	public Column chercherRubrique(String nom)
	{
		return columns.get(StringUtils.normalize(nom));
	}

	public Column getRubriqueSansCasseNiAccent(String nom)
	{
		Column rubrique = chercherRubrique(nom);
		if (rubrique == null)
		{
			WDErreurManager.raiseError("Rubrique " + nom + " inconnue dans le fichier " + name);
		}
		return rubrique;
	}

	/**
	 * Lit le premier enregistrement, à partir de la position debut, dont la rubrique vaut la valeur (le
	 * suivant quelle que soit sa valeur si la rubrique est null) : il devient l'enregistrement courant.
	 * @return sa position, ou -1 s'il n'y en a pas : le fichier n'a alors plus d'enregistrement courant.
	 */
	public int lire(int debut, Column rubrique, WDObjet valeur)
	{
		List<Object[]> lignes = rows.rows;
		// A start past the end finds nothing and clears the current record. A negative start makes
		// List.get throw.
		for (int i = debut; i < lignes.size(); i++)
		{
			// Values are compared after conversion by Column.lire, so a stored Long meets valeur
			// as a WDEntier4.
			if (rubrique == null || rubrique.lire(lignes.get(i)).opEgal(valeur))
			{
				enregistrement = lignes.get(i);
				return i;
			}
		}
		// With no current record, every column of this table reads as an empty string.
		enregistrement = null;
		return -1;
	}
}
