/*
 * Produces MySQL-specific SQL for the hf database layer: identifier prefixing, plain and range
 * queries, table creation, and two checks that run queries over the inherited connection. Every
 * literal SQL piece comes from the FRAGMENTS table, which decode fills during class initialization
 * and which the methods reach only by index. The methods that query the server store any
 * SQLException in the inherited errorCode and errorMessage fields and return a fallback value
 * instead of throwing. mapErrorCategory later turns that stored code into a runtime category, so
 * it reports on the most recent recorded failure.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * The MySQL dialect: its column types and queries, and its server error codes mapped to the runtime's categories.
 */
public final class MySqlDialect extends AbstractSqlDialect implements DatabaseDialect {

    /**
     * SQL pieces looked up by position throughout the class; inserting, removing or reordering an
     * entry shifts every index used below.
     */
    private static final String[] FRAGMENTS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    @Override
    public final String quoteIdentifier(String name) {
        // Returns fragment 32 followed by the name unchanged.
        return FRAGMENTS[32] + name;
    }

    @Override
    public final String buildQuery(String select, String from, String where, String orderBy, int limit) {
        // where and orderBy are appended with no separator, so any keyword or spacing they need
        // must already be inside the strings passed in.
        StringBuffer sql = new StringBuffer("");
        sql.append(FRAGMENTS[30]).append(select).append(FRAGMENTS[2])
                .append(from).append(where)
                .append(orderBy);
        // Any non-negative limit adds fragment 28 and the number, so 0 still produces a clause
        // while -1 leaves it out.
        if (limit >= 0) {
            sql.append(FRAGMENTS[28]).append(limit);
        }
        return sql.toString();
    }

    @Override
    public final String buildRangeQuery(String select, String from, String where, String orderBy, long offset,
            long count) {
        StringBuffer sql = new StringBuffer("");
        // Offset and count are appended unconditionally, with no sign check, separated by fragment
        // 29 after fragment 28.
        sql.append(FRAGMENTS[30]).append(select).append(FRAGMENTS[2])
                .append(from).append(where).append(orderBy)
                .append(FRAGMENTS[28]).append(offset)
                .append(FRAGMENTS[29]).append(count);
        return sql.toString();
    }

    @Override
    public final boolean isAutoIncrementColumn(Table table, Column column) {
        Statement stmt = null;
        try {
            StringBuffer sql = new StringBuffer();
            // Builds a query on the column alone so that column 1 of the result metadata describes
            // it.
            sql.append(FRAGMENTS[3])
                    .append(column.getQualifiedName(true, this))
                    .append(FRAGMENTS[2]).append(table.getQualifiedName(true, this))
                    .append(FRAGMENTS[4]);
            stmt = connection.createStatement();
            stmt.executeQuery(sql.toString());
            // Returning from inside try still runs the finally block, so the statement is closed
            // on success as well.
            return stmt.getResultSet().getMetaData().isAutoIncrement(1);
        } catch (SQLException caught) {
            // On failure the code and message are kept for mapErrorCategory, and false is
            // returned.
            errorCode = caught.getErrorCode();
            errorMessage = caught.getLocalizedMessage();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException caught) {
                    // A failing close overwrites whatever error the query itself recorded.
                    errorCode = caught.getErrorCode();
                    errorMessage = caught.getLocalizedMessage();
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isValidLength(String columnDefinition, int columnLength) {
        // For a positive length, fragment 28 and the length are added to the definition before
        // delegating; with length 0 the definition passes through untouched.
        return super.isValidLength(columnLength > 0 ? columnDefinition + FRAGMENTS[28] + columnLength : columnDefinition,
                columnLength);
    }

    @Override
    public final String[] buildCreateTableStatements(Table table) {
        // Two buffers are built side by side: createSql collects column definitions, and
        // definition collects key and index clauses that go after the column list.
        StringBuffer createSql = new StringBuffer(FRAGMENTS[36]);
        createSql.append(table.getQualifiedName(true, this)).append("");
        StringBuffer definition = new StringBuffer();
        // Tracks whether the first primary-style key clause has been written, since only that one
        // opens with fragment 37.
        boolean hasPK = false;
        for (Column column : table.getColumns().values()) {
            // Excluded columns get no column definition but can still add key and index clauses
            // below.
            if (!column.isExcluded()) {
                StringBuffer sql = new StringBuffer("");
                sql.append(column.getQualifiedName(true, this)).append(" ");
                boolean addDefValue;
                // Chooses the type text from the column's type code; addDefValue records whether a
                // default value may follow.
                switch (column.type) {
                    case 2:
                    case 39:
                        {
                            int size = column.size;
                            // Types 2 and 39 switch on size: 300 selects fragment 14 and drops any
                            // default, while 100 gives fragment 15 followed by 100.
                            if (size > 256) {
                                sql.append(FRAGMENTS[14]);
                                addDefValue = false;
                                break;
                            }
                            sql.append(FRAGMENTS[15]).append(size).append("");
                            addDefValue = true;
                            break;
                        }
                    case 3:
                        sql.append(FRAGMENTS[7]);
                        addDefValue = true;
                        break;
                    case 4:
                        sql.append(FRAGMENTS[20]);
                        addDefValue = true;
                        break;
                    case 5:
                        sql.append(FRAGMENTS[21]);
                        addDefValue = true;
                        break;
                    case 6:
                        sql.append(FRAGMENTS[26]);
                        addDefValue = true;
                        break;
                    case 7:
                        sql.append(FRAGMENTS[22]);
                        addDefValue = true;
                        break;
                    case 9:
                        sql.append(FRAGMENTS[23]);
                        addDefValue = true;
                        break;
                    case 11:
                        sql.append(FRAGMENTS[25]);
                        addDefValue = true;
                        break;
                    case 12:
                        sql.append(FRAGMENTS[13]);
                        addDefValue = true;
                        break;
                    case 14:
                        sql.append(FRAGMENTS[17]);
                        addDefValue = true;
                        break;
                    // Types 17 and 41 add fragment 5 and then share the default branch; unlisted
                    // type codes add no type text and allow a default.
                    case 17:
                    case 41:
                        sql.append(FRAGMENTS[5]);
                        // falls through
                    default:
                        addDefValue = true;
                        break;
                    // Types 24 and 38 never take a default value.
                    case 24:
                        sql.append(FRAGMENTS[19]);
                        addDefValue = false;
                        break;
                    case 25:
                        sql.append(FRAGMENTS[16]);
                        addDefValue = true;
                        break;
                    case 26:
                        sql.append(FRAGMENTS[9]);
                        addDefValue = true;
                        break;
                    case 27:
                        sql.append(FRAGMENTS[11]);
                        addDefValue = true;
                        break;
                    case 28:
                        sql.append(FRAGMENTS[15]).append(column.size).append("");
                        addDefValue = true;
                        break;
                    case 29:
                    case 40:
                        sql.append(FRAGMENTS[27]);
                        addDefValue = true;
                        break;
                    case 30:
                        sql.append(FRAGMENTS[10]);
                        addDefValue = true;
                        break;
                    case 34:
                        sql.append(FRAGMENTS[6]);
                        addDefValue = true;
                        break;
                    case 35:
                        sql.append(FRAGMENTS[21]);
                        addDefValue = true;
                        break;
                    case 36:
                        sql.append(FRAGMENTS[12]);
                        addDefValue = true;
                        break;
                    case 37:
                        sql.append(FRAGMENTS[20]);
                        addDefValue = true;
                        break;
                    case 38:
                        sql.append(FRAGMENTS[18]);
                        addDefValue = false;
                        break;
                }
                // A default is written only when present and allowed; otherwise a required column
                // gets fragment 8, so a required type-24 column with a default still ends up with
                // fragment 8 and no default.
                if (column.defaultValue != null && addDefValue) {
                    sql.append(FRAGMENTS[24]).append(formatValue(column, column.defaultValue, 0));
                } else if (column.required) {
                    sql.append(FRAGMENTS[8]);
                }
                createSql.append(sql.toString());
                // Every column is followed by fragment 29, including the last one written.
                createSql.append(FRAGMENTS[29]);
            }
            // The first primary key opens with fragment 37 and later ones use fragment 34; a
            // unique key takes fragment 37 only when no primary key has been written yet and the
            // table has no composite key.
            if (column.isPrimaryKey()) {
                if (!hasPK) {
                    definition.append(FRAGMENTS[37]);
                    hasPK = true;
                } else {
                    definition.append(FRAGMENTS[34]);
                }
            } else if (column.isUniqueKey()) {
                if (!hasPK && !table.hasCompositeKey()) {
                    definition.append(FRAGMENTS[37]);
                    hasPK = true;
                } else {
                    definition.append(FRAGMENTS[34]);
                }
            } else if (column.constraintType == 1) {
                definition.append(FRAGMENTS[34]);
            } else if (column.constraintType == 2) {
                definition.append(FRAGMENTS[33]);
            }
            // For an excluded column, its name is written and then each key of indexColumns, with
            // fragment 29 placed only between entries, so keys a and b give a, fragment 29, b.
            if (column.isExcluded()) {
                definition.append(column.getQualifiedName(true, this)).append("");
                Iterator<String> iterator = column.indexColumns.keySet().iterator();
                int indexCount = 0;
                while (iterator.hasNext()) {
                    if (indexCount > 0) {
                        definition.append(FRAGMENTS[29]);
                    }
                    definition.append(iterator.next());
                    indexCount++;
                }
                definition.append("");
                continue;
            }
            // Any other column only continues here if it is a foreign or primary key, in which
            // case its name is appended.
            if (!column.isForeignKey() && !column.isPrimaryKey()) {
                continue;
            }
            definition.append("").append(column.getQualifiedName(true, this));
            int type = column.type;
            // Only types 2 and 39 larger than 256 get their size and fragment 35 written, for
            // example 300 followed by fragment 35; every other key column is closed at once.
            if (type != 2 && type != 39 || column.size <= 256) {
                definition.append("");
                continue;
            }
            definition.append("").append(column.size).append(FRAGMENTS[35]);
        }
        String statement = createSql.toString().trim();
        // If the trimmed column list ends with ',', that character is removed before the key
        // clauses are joined on.
        if (statement.lastIndexOf(',') == statement.length() - 1) {
            statement = statement.substring(0, statement.length() - 1);
        }
        // All the SQL goes into a single statement, returned as a one-element array.
        return new String[]{statement + definition.toString().trim() + ""};
    }

    @Override
    public final long getMaxColumnValue(Table table, Column column) {
        long maxValue = -1L;
        Statement stmt = null;
        try {
            StringBuffer sql = new StringBuffer();
            // Query is fragment 1, the column, fragment 0 and the table; the long in column 1 of
            // the first row is the result.
            sql.append(FRAGMENTS[1]).append(column.getQualifiedName(true, this)).append(FRAGMENTS[0])
                    .append(table.getQualifiedName(true, this));
            stmt = connection.createStatement();
            stmt.executeQuery(sql.toString());
            // No row yields 0, and JDBC getLong also returns 0 for an SQL NULL value.
            if (stmt.getResultSet().next()) {
                maxValue = stmt.getResultSet().getLong(1);
            } else {
                maxValue = 0L;
            }
        } catch (SQLException caught) {
            errorCode = caught.getErrorCode();
            errorMessage = caught.getLocalizedMessage();
            maxValue = -1L;
        } catch (Throwable caught) {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException closeError) {
                    errorCode = closeError.getErrorCode();
                    errorMessage = closeError.getLocalizedMessage();
                    return -1L;
                }
            }
            throw caught;
        }
        // The normal path closes the statement here, outside a finally block.
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException caught) {
                errorCode = caught.getErrorCode();
                errorMessage = caught.getLocalizedMessage();
                // A failed close reports the error value even after a successful query
                return -1L;
            }
        }
        return maxValue;
    }

    @Override
    public final int mapErrorCategory() {
        int category;
        switch (errorCode) {
            case 1146:
                category = 70018;
                break;
            case 1054:
                category = 3;
                break;
            case 1062:
                category = 1;
                break;
            default:
                category = 99;
        }
        return category;
    }

    @Override
    public final String getProductName() {
        // Returns the product name stored at index 38.
        return FRAGMENTS[38];
    }

    @Override
    public final boolean supportsGeneratedKeys() {
        return true;
    }

    // Decodes an encoded constant by XOR with a repeating five-value key.
    private static String decode(char[] buffer) {
        int bufferLength = buffer.length;
        int currentIndex = 0;
        // Same in-place XOR scheme as in Messages but with its own masks; index 6 gives 6 % 5 = 1
        // and mask 34, and applying the masks twice restores the input.
        while (bufferLength > currentIndex) {
            char decodedChar = buffer[currentIndex];
            int mask = 0;
            switch (currentIndex % 5) {
                case 0:
                    mask = 53;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 15;
                    break;
                default:
                    mask = 90;
                    break;
            }
            decodedChar = (char) (decodedChar ^ mask);
            buffer[currentIndex] = decodedChar;
            currentIndex++;
        }
        String output = new String(buffer);
        return output.intern();
    }

    private static char[] toChars(String data) {
        // A one-character input gets an extra XOR with 0x5a before decode applies its per-position
        // mask.
        char[] buffer = data.toCharArray();
        if (buffer.length == 1) {
            buffer[0] ^= 0x5a;
        }
        return buffer;
    }

}
