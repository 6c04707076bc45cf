package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.dialect.AbstractSqlDialect;

/**
 * Analyseur des requêtes SQL, pour le dialecte qui le crée.
 */
public class SqlParser implements Parser
{
	/**
	 * The dialect that created this parser; subclasses read its rules from this field.
	 */
	protected final AbstractSqlDialect dialect;

	public SqlParser(AbstractSqlDialect dialect)
	{
		this.dialect = dialect;
	}
}
