package fr.pcsoft.wdjava.database.hf.schema;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.database.hf.ColumnFormatter;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.util.Iterator;
import java.util.LinkedList;

public final class SchemaDescriber implements DatabaseDialect
{
	/**
	 * Fragments de requête, décodés au chargement de la classe via
	 * {@link SchemaDescriber#xorDecode(char[])}.
	 */
	private static final String[] fragments;

	/**
	 * Convertit une valeur selon le code de type indiqué.
	 * <p>
	 * Pour les types 11, 14 et 34, la représentation textuelle de la valeur est
	 * convertie par {@link Conversions} ; pour tout autre type, la valeur reçue
	 * est conservée telle quelle.
	 *
	 * @param value_p valeur brute.
	 * @param type_p code du type.
	 * @return valeur convertie, ou la valeur d'origine.
	 */
	public static final Object convertValue(Object value_p, int type_p)
	{
		switch (type_p) 
		{
			case 11:
				value_p = Conversions.decodeValue(value_p.toString());
				break;
			case 14:
				value_p = Conversions.decodeText(value_p.toString());
				break;
			case 34:
				value_p = Conversions.decodeString(value_p.toString());
				break;
			default:
				break;
		}		
		return value_p;
	}

	/**
	 * Préfixe le nom donné par le fragment d'indice {@code [5]}.
	 *
	 * @param name le nom à préfixer.
	 * @return le nom préfixé.
	 */
	public static final String withPrefix(String name)
	{
		return fragments[5]+name;
	}

	/**
	 * Assemble une requête à partir des parties fournies et des
	 * fragments fixes. Si {@code limit} est positif ou nul, il est ajouté
	 * en fin de requête après un fragment séparateur.
	 *
	 * @param select première partie
	 * @param from deuxième partie
	 * @param where troisième partie
	 * @param orderBy quatrième partie
	 * @param limit valeur ajoutée en fin de requête si elle est positive ou nulle
	 * @return la requête assemblée
	 */
	public static final String buildQuery(String select, String from, String where, String orderBy, int limit)
	{
		StringBuffer query = new StringBuffer("");
		query.append(fragments[1]).append(select).append(fragments[0]).append(from).append(where).append(orderBy);
		if (limit >=0)
		{
			query.append(fragments[2]).append(limit);
		}
		return query.toString();
	}

	/**
	 * Assemble une requête à partir des parties fournies, suivies des
	 * deux bornes numériques séparées par des fragments fixes.
	 *
	 * @param select première partie
	 * @param from deuxième partie
	 * @param where troisième partie
	 * @param orderBy quatrième partie
	 * @param offset première borne
	 * @param count seconde borne
	 * @return la requête assemblée
	 */
	public static final String buildRangeQuery(String select, String from, String where, String orderBy, long offset, long count)
	{
		StringBuffer query = new StringBuffer("");
		query.append(fragments[1]).append(select).append(fragments[0]).append(from).append(where).append(orderBy).append(fragments[2]).append(offset).append(fragments[3]).append(count);
		return query.toString();
	}

	/**
	 * Décode un tableau de caractères par un XOR dont la clé dépend de la
	 * position du caractère, puis construit la chaîne correspondante.
	 *
	 * @param encoded Un tableau de caractères représentant les données à décoder.
	 *             Le tableau est modifié par la méthode et ne doit pas être
	 *             null.
	 * @return La chaîne décodée.
	 */
	private static String xorDecode(char[] encoded)
	{
		// decode
		for (int i = 0, l = encoded.length; l > i; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 68;
					break;
			}
			encoded[i] = (char) (key ^ encoded[i]);
		}
		String decoded_val = new String(encoded).intern();
		return decoded_val;
	}

	/**
	 * Convertit la chaîne en tableau de caractères. Si ce tableau compte un
	 * seul caractère, celui-ci est modifié par un XOR.
	 *
	 * @param value La chaîne en entrée à convertir en tableau de caractères.
	 * @return Le tableau de caractères.
	 */
	private static char[] toXorChars(String value)
	{
		// to char array
		char[] ret_val = value.toCharArray();
		if (ret_val.length == 1)
		{
			ret_val[0]^=68;
		}
		return ret_val;
	}

	static
	{
		// decode
		fragments = new String[] { xorDecode(toXorChars("")),xorDecode(toXorChars("")), xorDecode(toXorChars("")),xorDecode(toXorChars("")),
				xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),
				xorDecode(toXorChars("")),xorDecode(toXorChars("")), xorDecode(toXorChars("")),xorDecode(toXorChars("")), xorDecode(toXorChars(""))};
		
	}	
	
	/**
	 * Décrit la structure d'une table donnée.
	 *
	 * Cette méthode construit la déclaration de la table à partir de ses colonnes
	 * non exclues (type, valeur par défaut ou marqueur), puis collecte les
	 * instructions d'index des colonnes indexées.
	 *
	 * @param table La table à décrire.
	 * @return Un tableau de chaînes dont le premier élément est la déclaration
	 *         de la table et les suivants les instructions d'index.
	 */
	public static final String[] describeTable(Table table)
	{
		LinkedList<String> statements = new LinkedList<>();
		StringBuffer createSql = new StringBuffer(fragments[4]);
		String tableName = table.getQualifiedName(true, null);
		createSql.append(tableName).append("");
		Column column = null;
		for (Iterator<Column> iterator = table.getColumns().values().iterator(); iterator.hasNext(); )
		{
			column = iterator.next();
			if (!column.isExcluded())
			{
				StringBuffer definition = new StringBuffer("");
				definition.append(column.getQualifiedName(true, null)).append(" ");
				switch(column.type)
				{
					case 2:
					case 11:
					case 12:
					case 14:
					case 17:
					case 29:
					case 34:
					case 35:
					case 39:
					case 40:
						{
							definition.append(fragments[12]);
						}
						break;
					case 3:
					case 4:
					case 5:
					case 9:
					case 25:
					case 26:
					case 27:
					case 36:
					case 37:
						{
							definition.append(fragments[10]);
						}
						break;
					case 6:
					case 7:
					case 41:
						{
							definition.append(fragments[8]);
						}
						break;
					case 24:
					case 38:
						{
							definition.append(fragments[7]);
						}
						break;
					case 28:
					case 30:
						{
							definition.append(fragments[6]);
						}
						break;
					default:
						break;
				}
				if (column.defaultValue == null || column.isDefaultIgnored())
				{
					if (!column.required)
					{
						definition.append(fragments[11]);
					}
				}
				else
				{
					Object defaultValue = table.getValueFormatter().formatValue(column,column.defaultValue, 0);
					definition.append(fragments[9]).append(defaultValue);
				}
				createSql.append(definition.toString());
				createSql.append(fragments[3]);
			}
			if (column.isIndexed())
			{
				String indexStatement = ColumnFormatter.buildIndexStatement(table,column);
				if (indexStatement != null && !indexStatement.equals(""))
				{
					statements.add(indexStatement);
				}
			}
		}
		String statement = createSql.toString().trim();
		// On vire la virgule en fin de ligne
		if (statement.lastIndexOf(',') == statement.length()-1)
		{
			statement = statement.substring(0,statement.length()-1);
		}
		statements.add(0, statement+"");
		return statements.toArray(new String[statements.size()]);
	}
}
