package fr.pcsoft.wdjava.database.hf.dialect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnFormatter;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.requete.parsing.Parser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlParser;

/**
 * Base des dialectes SQL servis par JDBC : la connexion, les requêtes paramétrées, l'état de la dernière
 * opération et les réglages que chaque dialecte redéfinit.
 */
public abstract class AbstractSqlDialect implements DatabaseDialect
{
	protected Connection connection;
	protected int errorCode;
	protected String errorMessage = "";

	public abstract String buildQuery(String select, String from, String where, String orderBy, int limit);

	public abstract String buildRangeQuery(String select, String from, String where, String orderBy, long offset, long count);

	public abstract String[] buildCreateTableStatements(Table table);

	public abstract long getMaxColumnValue(Table table, Column column);

	public abstract boolean isAutoIncrementColumn(Table table, Column column);

	/** Ouvre la connexion : server est l'URL JDBC, database le catalogue s'il est donné. */
	public boolean connect(String server, String user, String password, String database, String options)
	{
		try
		{
			// server is passed as the JDBC URL.
			connection = DriverManager.getConnection(server, user, password);
			// database must not be null; an empty name keeps the connection's default catalog.
			if (!database.equals(""))
			{
				// If this fails, the connection stays assigned while false is returned.
				connection.setCatalog(database);
			}
			return true;
		}
		catch (SQLException e)
		{
			setError(e);
			return false;
		}
	}

	/** Exécute une requête dont les valeurs sont passées en paramètres. */
	public boolean execute(String sql, Object[] parameters)
	{
		try (PreparedStatement statement = connection.prepareStatement(sql))
		{
			// A null parameters array binds nothing.
			for (int i = 0; parameters != null && i < parameters.length; i++)
			{
				// JDBC indexes are 1-based, so parameters[0] fills the first placeholder.
				statement.setObject(i + 1, parameters[i]);
			}
			// execute accepts both queries and updates; any result set is discarded with the
			// statement.
			statement.execute();
			return true;
		}
		catch (SQLException e)
		{
			setError(e);
			return false;
		}
	}

	private void setError(SQLException e)
	{
		// The vendor code is kept as is; mapErrorCategory turns it into a category.
		errorCode = e.getErrorCode();
		errorMessage = e.getLocalizedMessage();
	}

	/** Un type de colonne décrit est utilisable s'il est nommé et de longueur positive ou nulle. */
	public boolean isValidLength(String columnDefinition, int columnLength)
	{
		// ("VARCHAR", 0) passes; ("", 5) and ("INT", -1) fail.
		return columnDefinition.length() > 0 && columnLength >= 0;
	}

	public String getTypeName(int type)
	{
		return ColumnFormatter.sqlTypeName(type);
	}

	public Object formatValue(Column column, Object value, int options)
	{
		return ColumnFormatter.sqlLiteral(value);
	}

	public String buildExtraStatement(Table table, Column column)
	{
		// Only columns with a nonzero keyType get a CREATE INDEX; the others get an empty string.
		return column.isIndexed() ? ColumnFormatter.buildIndexStatement(table, column) : "";
	}

	public String getIdentifierQuote()
	{
		try
		{
			// A metadata failure is recorded in errorCode and errorMessage and gives an empty
			// string.
			return connection.getMetaData().getIdentifierQuoteString();
		}
		catch (SQLException e)
		{
			setError(e);
			return "";
		}
	}

	public String getProductName()
	{
		try
		{
			return connection.getMetaData().getDatabaseProductName();
		}
		catch (SQLException e)
		{
			setError(e);
			return "";
		}
	}

	/** La catégorie de la dernière erreur : le code de la base, que chaque dialecte ramène aux siennes. */
	public int mapErrorCategory()
	{
		// The vendor code is returned unchanged unless a dialect maps it.
		return errorCode;
	}

	public boolean supportsGeneratedKeys()
	{
		return false;
	}

	public boolean supportsLocking()
	{
		return true;
	}

	public boolean supportsSchemas()
	{
		return true;
	}

	public Parser createParser()
	{
		return new SqlParser(this);
	}

	/** La clause qui lie une rubrique à la table qu'elle référence ; aucune par défaut. */
	public String buildReference(String tableName, String referenceName)
	{
		return "";
	}

	public String getSequenceSql()
	{
		return "";
	}

	public String unquoteIdentifier(String identifier)
	{
		return identifier;
	}

	public Object getDefaultValue()
	{
		return null;
	}

	public int getDefaultSize()
	{
		return 0;
	}

	protected Object readTimestamp(Column column, ResultSet resultSet, int index) throws SQLException
	{
		// index is the 1-based JDBC column index.
		return resultSet.getTimestamp(index);
	}
}
