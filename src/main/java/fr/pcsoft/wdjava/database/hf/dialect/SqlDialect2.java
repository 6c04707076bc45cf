/*
 * Adapts the generic database layer to one SQL dialect. At class load it fills a static table of
 * SQL fragments, and the query, DDL, type-name and reference builders assemble their text from
 * those fragments. After a successful connect it switches to read-uncommitted isolation when the
 * driver supports it. Failures are either stored in the inherited errorCode and errorMessage
 * fields or reported through the error manager. Several capability methods answer false.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.requete.parsing.Parser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class SqlDialect2 extends AbstractSqlDialect implements DatabaseDialect {

	/**
	 * Pattern that unquoteIdentifier applies to every identifier; like the fragment table, it is
	 * built once at class load.
	 */
	private static final String IDENTIFIER_FORMAT=decode(prepare(""));
	/**
	 * Fragment table read by fixed slot index; several methods share the same slots, so moving an
	 * entry changes every query, statement or message that uses it.
	 */
	private static final String strings[] = new String[42];

	static {
		// Each slot passes through prepare and then decode, so the single-character masking always
		// runs before the cycling XOR.
		strings[0] = decode(prepare(""));
		strings[1] = decode(prepare(""));
		strings[2] = decode(prepare(""));
		strings[3] = decode(prepare(""));
		strings[4] = decode(prepare(""));
		strings[5] = decode(prepare(""));
		strings[6] = decode(prepare(""));
		strings[7] = decode(prepare(""));
		strings[8] = decode(prepare(""));
		strings[9] = decode(prepare(""));
		strings[10] = decode(prepare(""));
		strings[11] = decode(prepare(""));
		strings[12] = decode(prepare(""));
		strings[13] = decode(prepare(""));
		strings[14] = decode(prepare(""));
		strings[15] = decode(prepare(""));
		strings[16] = decode(prepare(""));
		strings[17] = decode(prepare(""));
		strings[18] = decode(prepare(""));
		strings[19] = decode(prepare(""));
		strings[20] = decode(prepare(""));
		strings[21] = decode(prepare(""));
		strings[22] = decode(prepare(""));
		strings[23] = decode(prepare(""));
		strings[24] = decode(prepare(""));
		strings[25] = decode(prepare(""));
		strings[26] = decode(prepare(""));
		strings[27] = decode(prepare(""));
		strings[28] = decode(prepare(""));
		strings[29] = decode(prepare(""));
		strings[30] = decode(prepare(""));
		strings[31] = decode(prepare(""));
		strings[32] = decode(prepare(""));
		strings[33] = decode(prepare(""));
		strings[34] = decode(prepare(""));
		strings[35] = decode(prepare(""));
		strings[36] = decode(prepare(""));
		strings[37] = decode(prepare(""));
		strings[38] = decode(prepare(""));
		strings[39] = decode(prepare(""));
		strings[40] = decode(prepare(""));
		strings[41] = decode(prepare(""));
	}

	@Override
	public final boolean connect(String server,String user,String password,String database,String options) {
		// Isolation is adjusted only after the superclass reports a successful connection.
		boolean result = super.connect(server,user,password,database,options);
		if(result) {
			try {
				// The metadata check leaves drivers without read-uncommitted support at their
				// default level; a failure is reported but does not change the returned result, so
				// the connection still counts as open.
				if(this.connection != null && this.connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
					this.connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			} catch(SQLException e) {
				// Two formatted messages are joined: one with server and database, then one with
				// database, the vendor error code and the driver message.
				WDErreurManager.reportError(Messages.getFormattedMessage(strings[41],server,database) + "" + (Messages.getFormattedMessage(strings[40],database,String.valueOf(e.getErrorCode()),e.getMessage())));
			}
		}
		return result;
	}

	@Override
	public final boolean execute(String sql,Object[] parameters) {
		return super.execute(sql,parameters);
	}

	@Override
	public final long getMaxColumnValue(Table table,Column column) {
		// -1 marks failure so callers can tell an error from a table with no rows, which yields 0.
		long result = -1;
		Statement statement = null;
		try {
			StringBuffer queryBuffer = new StringBuffer();
			queryBuffer.append(strings[36]).append(column.getQualifiedName(true,this)).append(strings[35]).append(table.getQualifiedName(true,this));
			statement = this.connection.createStatement();
			statement.executeQuery(queryBuffer.toString());
			// The return value of executeQuery is ignored and the statement's current result set
			// is read instead; the first column of the first row is taken as the maximum.
			result = statement.getResultSet().next() ? statement.getResultSet().getLong(1) : 0;
		} catch(SQLException sqle) {
			this.errorCode = sqle.getErrorCode();
			this.errorMessage = sqle.getLocalizedMessage();
			result = -1;
		} finally {
			if(statement != null)
				try {
					statement.close();
				} catch(SQLException sqle) {
					this.errorCode = sqle.getErrorCode();
					this.errorMessage = sqle.getLocalizedMessage();
					// A failure while closing overrides any value already read, so even a
					// successful query then returns -1.
					return -1;
				}
		}
		return result;
	}

	@Override
	public final Parser createParser() {
		return new SqlParser(this);
	}

	@Override
	public final String buildQuery(String select,String from,String where,String orderBy,int limit) {
		StringBuffer sql = new StringBuffer("");
		// A non-negative limit emits one prefix fragment followed by the number; any negative
		// limit, such as -1, takes the other prefix. The parts are then appended as select, a
		// separator, from, where and orderBy, so where and orderBy must carry their own keywords
		// and spacing.
		if(limit >= 0)
			sql.append(strings[37]).append(limit);
		else
			sql.append(strings[39]);
		sql.append(select).append(strings[38]).append(from).append(where).append(orderBy);
		return sql.toString();
	}

	@Override
	public final String buildRangeQuery(String select,String from,String where,String orderBy,long offset,long count) {
		// With a zero offset, count is narrowed to int and used as the limit, so a negative count
		// reaches the negative-limit branch of buildQuery.
		if(offset == 0) {
			return buildQuery(select,from,where,orderBy,(int)count);
		}
		return "";
	}

	@Override
	public final String getTypeName(int type) {
		String result;
		// Codes 50 and 51 share one type name and 54 and 55 share another; every other code uses
		// the superclass mapping.
		switch(type) {
		case 50:
		case 51:
			result = strings[0];
			break;
		case 54:
		case 55:
			result = strings[1];
			break;
		default:
			result = super.getTypeName(type);
		}
		return result;
	}

	@Override
	public final String buildReference(String tableName,String referenceName) {
		// The reference name appears twice, before and after the table name, with four fragments
		// between the parts.
		return new StringBuffer(strings[31]).append(referenceName).append(strings[32]).append(tableName).append(strings[30]).append(referenceName).append(strings[33]).toString();
	}

	@Override
	protected final Object readTimestamp(Column column,ResultSet resultSet,int index) {
		try {
			return resultSet.getTimestamp(index);
		} catch(SQLException sqle) {
			// sneakyThrow never returns, so this throw exists only for the compiler; the
			// SQLException itself escapes unchecked.
			throw sneakyThrow(sqle);
		}
	}

	@Override
	public final Object getDefaultValue() {
		return null;
	}

	@Override
	public final int getDefaultSize() {
		return 0;
	}

	@Override
	public final String[] buildCreateTableStatements(Table table) {
		ArrayList<String> statements = new ArrayList<>();
		StringBuffer createTableBuffer = new StringBuffer(strings[3]);
		createTableBuffer.append(table.getQualifiedName(true,this)).append("");
		for(Column column : table.getColumns().values()) {
			// Excluded columns add nothing to the column list but are still passed to
			// buildExtraStatement below.
			if(!column.isExcluded()) {
				StringBuffer columnBuffer = new StringBuffer("");
				columnBuffer.append(column.getQualifiedName(true,this)).append(" ");
				// Some codes share a fragment: 3 and 9; 11, 14 and 34; 25, 27 and 35; 5 and 26.
				// Only 2, 39 and 28 append column.size, and an unlisted code appends no type.
				switch(column.type) {
				case 2:
				case 39:
					columnBuffer.append(strings[18]).append(column.size).append("");
					break;
				case 3:
					columnBuffer.append(strings[28]);
					break;
				case 4:
					columnBuffer.append(strings[20]);
					break;
				case 5:
					columnBuffer.append(strings[23]);
					break;
				case 6:
					columnBuffer.append(strings[11]);
					break;
				case 7:
				case 41:
					columnBuffer.append(strings[15]);
					break;
				case 9:
					columnBuffer.append(strings[28]);
					break;
				case 11:
					columnBuffer.append(strings[24]);
					break;
				case 12:
					columnBuffer.append(strings[17]);
					break;
				case 14:
					columnBuffer.append(strings[24]);
					break;
				case 17:
					columnBuffer.append(strings[21]);
					break;
				case 24:
					columnBuffer.append(strings[26]);
					break;
				case 25:
					columnBuffer.append(strings[13]);
					break;
				case 26:
					columnBuffer.append(strings[23]);
					break;
				case 27:
					columnBuffer.append(strings[13]);
					break;
				case 28:
					columnBuffer.append(strings[29]).append(column.size).append("");
					break;
				case 29:
				case 40:
					columnBuffer.append(strings[25]);
					break;
				case 30:
					columnBuffer.append(strings[19]);
					break;
				case 34:
					columnBuffer.append(strings[24]);
					break;
				case 35:
					columnBuffer.append(strings[13]);
					break;
				case 36:
					columnBuffer.append(strings[14]);
					break;
				case 37:
					columnBuffer.append(strings[27]);
					break;
				case 38:
					columnBuffer.append(strings[12]);
					break;
				default:
					break;
				}
				// Defaults are rendered through formatValue and skipped when the column flags them
				// as ignored.
				if(column.defaultValue != null && !column.isDefaultIgnored())
					columnBuffer.append(strings[22]).append(this.formatValue(column,column.defaultValue,0));
				// Primary keys never receive the required fragment here, even when marked
				// required.
				if(column.required && !column.isPrimaryKey())
					columnBuffer.append(strings[16]);
				createTableBuffer.append(columnBuffer.toString());
				// A separator follows every column, including the last one; the trimming below
				// removes the trailing separator.
				createTableBuffer.append(strings[2]);
			}
			String statement = this.buildExtraStatement(table,column);
			if(statement != null && !statement.equals("")) {
				statements.add("" + statement);
			}
		}
		// Trimming first lets the check below see a trailing comma even when the text ends in
		// whitespace.
		String createTableStatement = createTableBuffer.toString().trim();
		// drop the trailing separator left after the last column
		statements.add(0,"" + (createTableStatement.lastIndexOf(',') == createTableStatement.length() - 1 ? createTableStatement.substring(0,createTableStatement.length() - 1) : createTableStatement));
		// Because it is inserted at index 0, the CREATE statement always comes first, followed by
		// the extra statements in column order.
		statements.trimToSize();
		String[] result = new String[statements.size()];
		int index = 0;
		for(String string : statements) {
			result[index++] = string;
		}
		return result;
	}

	@Override
	public final String unquoteIdentifier(String identifier) {
		String quote = getIdentifierQuote();
		// Both ends must hold the quote and the length must exceed one, so a lone quote character
		// stays as it is. Exactly one character is cut from each end, e.g. "name" with a
		// double-quote quote becomes name.
		if(quote != null && !quote.equals("") && identifier.startsWith(quote) && identifier.endsWith(quote)) {
			if(identifier.length() > 1)
				identifier = identifier.substring(1,identifier.length() - 1);
		}
		// Whether stripped or not, the identifier is always passed as the only argument to
		// IDENTIFIER_FORMAT.
		return StringUtils.format(IDENTIFIER_FORMAT,new String[] {
			identifier
		});
	}

	@Override
	public final boolean supportsLocking() {
		return false;
	}

	@Override
	public final boolean supportsSchemas() {
		return false;
	}

	@Override
	public final boolean isAutoIncrementColumn(Table table,Column column) {
		// No column is ever treated as auto-increment, whatever table or column is passed.
		return false;
	}

	@Override
	public final String getSequenceSql() {
		return strings[10];
	}

	public static String wrap(String label,int type) {
		StringBuffer returnBuffer = new StringBuffer();
		// Only codes 11, 14 and 34 wrap the label, each with its own pair of fragments; any other
		// code returns an empty string instead of the bare label.
		switch(type) {
		case 11:
			returnBuffer.append(strings[6]).append(label).append(strings[8]);
			break;
		case 14:
			returnBuffer.append(strings[7]).append(label).append(strings[9]);
			break;
		case 34:
			returnBuffer.append(strings[5]).append(label).append(strings[4]);
			break;
		default:
			break;
		}
		return returnBuffer.toString();
	}

	// single-character values get their first character masked before decoding
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		// Arrays of any other length, including empty ones, pass through unchanged.
		if(chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 0x16);
		}
		return chars;
	}

	// XOR each character with a key cycling over five values
	private static String decode(char[] chars) {
		int length = chars.length;
		for(int index = 0;index < length;index++) {
			int key;
			// The key depends only on the position, e.g. index 7 gives 7 % 5 = 2 and so key 45;
			// applying the same XOR twice restores the input.
			switch(index % 5) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 98;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 22;
				break;
			}
			chars[index] = (char)(key ^ chars[index]);
		}
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, so the checked exception is thrown
		// without being wrapped or declared.
		throw (T) thrown;
	}
}
