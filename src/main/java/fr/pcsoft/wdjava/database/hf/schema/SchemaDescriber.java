package fr.pcsoft.wdjava.database.hf.schema;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.database.hf.ColumnFormatter;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.util.Iterator;
import java.util.LinkedList;

@SuppressWarnings("rawtypes")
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
	 * @param keyType_p code du type.
	 * @return valeur convertie, ou la valeur d'origine.
	 */
	public static final Object convertValue(Object value_p, int keyType_p)
	{
		switch (keyType_p) 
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
	 * Préfixe la chaîne donnée par le fragment d'indice {@code [5]}.
	 *
	 * @param capsule la chaîne à préfixer.
	 * @return la chaîne préfixée.
	 */
	public static final String withPrefix(String capsule)
	{
		return fragments[5]+capsule;
	}

	/**
	 * Assemble un en-tête de requête à partir des parties fournies et des
	 * fragments fixes. Si {@code variant} est positif ou nul, il est ajouté
	 * en fin de requête après un fragment séparateur.
	 *
	 * @param selectClause première partie
	 * @param fromClause deuxième partie
	 * @param suffixClause troisième partie
	 * @param aliasClause quatrième partie
	 * @param variant valeur ajoutée en fin de requête si elle est positive ou nulle
	 * @return la requête assemblée
	 */
	public static final String buildHeader(String selectClause, String fromClause, String suffixClause, String aliasClause, int variant)
	{
		StringBuffer qb = new StringBuffer("");
		qb.append(fragments[1]).append(selectClause).append(fragments[0]).append(fromClause).append(suffixClause).append(aliasClause);
		if (variant >=0)
		{
			qb.append(fragments[2]).append(variant);
		}
		String query = qb.toString();
		return query;
	}

	/**
	 * Assemble un en-tête de requête à partir des parties fournies, suivies des
	 * deux bornes numériques séparées par des fragments fixes.
	 *
	 * @param query première partie
	 * @param property1 deuxième partie
	 * @param property2 troisième partie
	 * @param property3 quatrième partie
	 * @param limit2 première borne
	 * @param offset2 seconde borne
	 * @return la requête assemblée
	 */
	public static final String buildRangeHeader(String query, String property1, String property2, String property3, long limit2, long offset2)
	{
		StringBuffer query_val = new StringBuffer("");
		query_val.append(fragments[1]).append(query).append(fragments[0]).append(property1).append(property2).append(property3).append(fragments[2]).append(limit2).append(fragments[3]).append(offset2);
		return query_val.toString();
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
		LinkedList l_index = new LinkedList();
		StringBuffer t_build_query = new StringBuffer(fragments[4]);
		String sTable = table.getQualifiedName(true, null);
		t_build_query.append(sTable).append("");
		Column l_Column = null;
		for (Iterator l_Iter = table.getColumns().values().iterator(); l_Iter.hasNext(); )
		{
			l_Column = (Column) l_Iter.next();
			if (!l_Column.isExcluded())
			{
				StringBuffer t_definition = new StringBuffer("");
				t_definition.append(l_Column.getQualifiedName(true, null)).append(" ");
				switch(l_Column.type)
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
							t_definition.append(fragments[12]);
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
							t_definition.append(fragments[10]);
						}
						break;
					case 6:
					case 7:
					case 41:
						{
							t_definition.append(fragments[8]);
						}
						break;
					case 24:
					case 38:
						{
							t_definition.append(fragments[7]);
						}
						break;
					case 28:
					case 30:
						{
							t_definition.append(fragments[6]);
						}
						break;
					default:
						break;
				}
				if (l_Column.defaultValue == null || l_Column.isDefaultIgnored())
				{
					if (!l_Column.required)
					{
						t_definition.append(fragments[11]);
					}
				}
				else
				{
					Object def_col_val = table.getValueFormatter().formatValue(l_Column,l_Column.defaultValue, 0);
					t_definition.append(fragments[9]).append(def_col_val);
				}
				t_build_query.append(t_definition.toString());
				t_build_query.append(fragments[3]);
			}
			if (l_Column.isIndexed())
			{
				String sIndex = ColumnFormatter.buildIndexStatement(table,l_Column);
				if (sIndex != null && !sIndex.equals(""))
				{
					l_index.add(sIndex);
				}
			}
		}
		String tq_val = t_build_query.toString().trim();
		// On vire la virgule en fin de ligne
		if (tq_val.lastIndexOf(',') == tq_val.length()-1)
		{
			tq_val = tq_val.substring(0,tq_val.length()-1);
		}
		l_index.add(0, tq_val+"");
		String schemaDemand_val[] = (String[]) l_index.toArray(new String[l_index.size()]);
		return schemaDemand_val;
	}
}
