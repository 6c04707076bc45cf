package fr.pcsoft.wdjava.database.hf;

/**
 * Base des pilotes d'une base SQL : l'état de la dernière opération, les opérations que chaque pilote
 * réalise, et l'écriture SQL des types et des valeurs des rubriques.
 */
public abstract class ColumnFormatter implements DatabaseDialect
{
	protected int errorCode;
	protected String errorMessage = "";
	protected String databaseName = "";

	public abstract String getDriverName();

	public abstract int getErrorCode();

	public abstract Object getLastInsertId();

	public abstract boolean isOpen();

	public abstract boolean supportsBlob();

	public abstract String getDatabaseType();

	public abstract String getPrefix();

	public abstract String adaptExpression(String expression, String context);

	public abstract String buildQuery(String select, String from, String where, String orderBy, int limit);

	public abstract String buildRangeQuery(String select, String from, String where, String orderBy, long offset, long count);

	public abstract boolean openDatabase(String path, String server, String user, String databaseName, String options);

	public abstract boolean closeConnection();

	public abstract void release();

	public abstract boolean executeCommand(String command, int options);

	public abstract boolean runQuery(String query, boolean withResult);

	public abstract Integer getScalarInt();

	public abstract String[] buildCreateTableStatements(Table table);

	public abstract boolean acceptsField(Table table, Column column);

	public abstract long nextId(Table table, Column column);

	public abstract boolean executeUpdateWithParams(String query, Object[] parameters);

	public abstract boolean queryWithParams(String query, Object[] parameters);

	public abstract boolean supportsTransaction();

	public abstract boolean executeAll(String[] queries);

	/** Lit toutes les lignes du dernier résultat dans le tampon ; rend leur nombre, -1 en cas d'erreur. */
	public abstract int fillRows(Table table, RowBuffer rows);

	public abstract Object[] fetchRow(Object[] columns, int count, int rowNumber);

	public abstract Object convertValue(Object value, int type);

	/**
	 * Clears the last error only; databaseName is kept.
	 */
	public void resetStatus()
	{
		errorCode = 0;
		errorMessage = "";
	}

	/**
	 * Unlike resetStatus, this also forgets the database name.
	 */
	public void reset()
	{
		resetStatus();
		databaseName = "";
	}

	public String getTypeName(int type)
	{
		return sqlTypeName(type);
	}

	/** Une valeur écrite en SQL, pour une valeur par défaut. */
	public Object formatValue(Column column, Object value, int options)
	{
		// column and options are ignored; every value goes through sqlLiteral.
		return sqlLiteral(value);
	}

	/** Le type SQL d'un code de type de rubrique, par famille : texte, entier, réel, binaire. */
	public static String sqlTypeName(int type)
	{
		// Codes outside these lists give an empty string rather than an error. The codes set by
		// WDHF_Manager map as 2 TEXT, 27 INTEGER, 7 REAL and 28 BLOB.
		switch (type)
		{
			case 2: case 11: case 12: case 14: case 17: case 29: case 34: case 35: case 39: case 40:
				return "TEXT";
			case 3: case 4: case 5: case 9: case 24: case 25: case 26: case 27: case 36: case 37: case 38:
				return "INTEGER";
			case 6: case 7: case 41:
				return "REAL";
			case 28: case 30:
				return "BLOB";
			default:
				return "";
		}
	}

	public static String sqlLiteral(Object value)
	{
		if (value == null)
		{
			return "NULL";
		}
		// Numbers are written bare. Anything else is quoted with each single quote doubled, so
		// it's becomes 'it''s'. null gives an unquoted NULL.
		return value instanceof Number ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
	}

	/** L'index d'une rubrique indexée. */
	public static String buildIndexStatement(Table table, Column column)
	{
		// The index is named table_column, so column Nom of table Client gives Client_Nom. Names
		// are not quoted.
		return "CREATE INDEX " + table.name + "_" + column.name + " ON " + table.name + " (" + column.name + ")";
	}
}
