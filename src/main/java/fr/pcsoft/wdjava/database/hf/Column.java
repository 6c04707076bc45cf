package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Rubrique d'un fichier. Comme valeur, elle vaut ce qu'elle contient dans l'enregistrement courant de son
 * fichier : vide quand le fichier n'a pas d'enregistrement courant ou que la valeur est NULL.
 */
public class Column extends HFItem
{
	/** Le fichier de la rubrique ; null pour une rubrique désignée par son seul nom. */
	public Table owner;
	/** La place de la rubrique dans une ligne. */
	public int index;
	/** Le code du type de la rubrique. */
	public int type;
	public int size;
	public int width;
	public int height;
	public boolean flag;
	/**
	 * When true, isDefaultIgnored reports the default value as no value.
	 */
	public boolean hasFlag;
	/** Une valeur est obligatoire (NOT NULL). */
	public boolean required;
	public Object defaultValue;
	/** La clé posée sur la rubrique : 0 aucune, 1 clé unique, 2 clé primaire, 3 clé avec doublons. */
	public int keyType;
	public int constraintType;
	/** Les rubriques d'une clé composée ; vide pour une rubrique simple. */
	public final Map<String, Boolean> indexColumns = new LinkedHashMap<>();

	public Column(String name)
	{
		super(name);
	}

	/**
	 * A default set here is a String, so sqlLiteral always writes it between quotes, even for a
	 * numeric column.
	 */
	public void setValue(String value)
	{
		defaultValue = value;
	}

	/**
	 * Any entry makes the column a composite key: isExcluded turns true and the column gets no
	 * definition of its own.
	 */
	public void setParam(String name, boolean value)
	{
		indexColumns.put(name, value);
	}

	/** Une valeur par défaut marquée par un indicateur n'est pas une valeur. */
	public boolean isDefaultIgnored()
	{
		return hasFlag;
	}

	/** Une clé composée n'est pas une colonne de la table. */
	public boolean isExcluded()
	{
		return !indexColumns.isEmpty();
	}

	public boolean isIndexed()
	{
		return keyType != 0;
	}

	public boolean isUniqueKey()
	{
		return keyType == 1;
	}

	public boolean isPrimaryKey()
	{
		return keyType == 2;
	}

	public boolean isForeignKey()
	{
		return keyType == 3;
	}

	/** La valeur de la rubrique dans une ligne de son fichier ; une ligne absente ou NULL donne une chaîne vide. */
	public WDObjet lire(Object[] ligne)
	{
		// index is the column's insertion position from Table.addColumn, so each row must follow
		// that order.
		Object valeur = ligne == null ? null : ligne[index];
		// Double and Float become reals. Any other Number is cut to an int, so 3000000000L reads
		// as -1294967296.
		if (valeur instanceof Double || valeur instanceof Float)
		{
			return new WDReel(((Number) valeur).doubleValue());
		}
		if (valeur instanceof Number)
		{
			return new WDEntier4(((Number) valeur).intValue());
		}
		// A stored WDObjet is returned as is and stays shared with the row.
		if (valeur instanceof WDObjet)
		{
			return (WDObjet) valeur;
		}
		return new WDChaine(valeur == null ? "" : valeur.toString());
	}

	@Override
	public WDObjet getValeur()
	{
		// A column named alone has no owner and always reads as an empty string.
		return lire(owner == null ? null : owner.getEnregistrement());
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public boolean isNumerique()
	{
		return getValeur().isNumerique();
	}
}
