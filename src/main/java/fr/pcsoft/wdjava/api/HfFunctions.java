/*
 * A static front end to the HF data layer: it opens tables, seeks records and looks up tables and
 * columns, passing each request to WDHF_Manager. Opening and seeking each enter a named context
 * through ContextManager, make the call, wrap the boolean result in a WDBooleen and release the
 * context in a finally block. The context names come from lookupNames, which class initialization
 * fills by running each literal through toDecodeBuffer and then decodeString, so the table is
 * complete before any public method can run. Table and column lookups go straight to WDHF_Manager
 * with no context.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Implements DatabaseDialect, yet every member shown is static and there are no instance fields,
 * so an instance holds no state of its own.
 */
public class HfFunctions implements DatabaseDialect {
    /**
     * Built in order during class initialization, so an entry's index is its position in this
     * list. The wrappers below read fixed positions (135 and 105), so the list must keep at least
     * 136 entries and must not be reordered without updating those indexes.
     */
    private static final String[] lookupNames = {
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer(""))};

    /**
     * Short form of openFileWithMode with no password and mode 3, so both paths share one context
     * and one result wrapper.
     */
    public static WDBooleen openFile(WDObjet file) {
        return openFileWithMode(file, null, 3);
    }

    /**
     * Runs the HF call inside a named context that is released afterwards.
     */
    public static WDBooleen openFileWithMode(WDObjet file, WDObjet password, int mode) {
        // Entered before the try, so if enter itself throws, release is never called on a context
        // that was not obtained.
        WDContexte context = ContextManager.enter(lookupNames[135]);
        try {
            // The table open is inside the try, so the context is released whether openTable
            // returns or throws, and the caller receives only the wrapped boolean.
            return new WDBooleen(WDHF_Manager.openTable(file, password, mode));
        } finally {
            // Runs on both the normal and the exceptional path, and it runs after the return value
            // has already been computed.
            context.release();
        }
    }

    /**
     * Short form of findRecordWithTimeout that passes a timeout of 0, reaching the same seek with
     * the same context handling.
     */
    public static WDBooleen findRecord(WDObjet file, WDObjet item, WDObjet value) {
        return findRecordWithTimeout(file, item, value, 0L);
    }

    /**
     * Runs the HF call inside a named context that is released afterwards.
     */
    public static WDBooleen findRecordWithTimeout(WDObjet file, WDObjet item, WDObjet value, long timeout) {
        // Uses a different lookupNames entry from openFileWithMode, so each operation runs under
        // its own context name.
        WDContexte context = ContextManager.enter(lookupNames[105]);
        try {
            // The seek's boolean outcome is wrapped as a WDBooleen while the context is still
            // active; the finally then releases it.
            return new WDBooleen(WDHF_Manager.seekRecord(file, item, value, timeout));
        } finally {
            context.release();
        }
    }

    /**
     * Passes the name straight to WDHF_Manager without entering a context, so no context is
     * entered or released around this lookup.
     */
    public static Table getTable(String tableName) {
        return WDHF_Manager.findTable(tableName);
    }

    // XOR-decodes the buffer in place with a five-value repeating key.
    private static String decodeString(char[] toDecode) {
        // The key is picked from the position alone, so the same character maps differently
        // depending on where it sits: index 7 gives 7 % 5 = 2 and key 120, while index 5 gives 0
        // and key 80.
        int length = toDecode.length;
        for (int index = 0; length > index; ++index) {
            char c = toDecode[index];
            // Only an alias of toDecode, so each write changes the caller's array in place. The
            // array comes from toCharArray in toDecodeBuffer, which is a fresh copy, so no literal
            // is affected.
            char[] res = toDecode;
            int position = index;
            int k;
            switch (index % 5) {
                case 0:
                    k = 80;
                    break;
                case 1:
                    k = 42;
                    break;
                case 2:
                    k = 120;
                    break;
                case 3:
                    k = 118;
                    break;
                default:
                    k = 11;
                    break;
            }
            // XOR is its own inverse: applying the same key at the same position twice restores
            // the original character. For example, 'A' (65) at index 0 becomes 65 ^ 80 = 17.
            res[position] = (char) (k ^ c);
        }
        // The result is interned, so equal strings share one canonical instance. An empty buffer
        // skips the loop and yields the interned empty string.
        return (new String(toDecode).intern());
    }

    /**
     * Column lookup runs against the WDHF_Contexte singleton, not a context entered here, and is
     * passed to WDHF_Manager unchanged.
     */
    public static Column getColumn(String columnName) {
        return WDHF_Manager.findColumn(WDHF_Contexte.getInstance(), columnName);
    }

    /**
     * Prepares a literal for decodeString. It returns the literal's characters as a new array and
     * changes only one-character inputs.
     */
    private static char[] toDecodeBuffer(String input) {
        char[] c = input.toCharArray();
        // A single character is XORed with 11 here and again with 80 at index 0 in decodeString,
        // so its net change is c ^ 91. Longer inputs reach decodeString untouched.
        if (c.length == 1) {
            c[0] = (char) (c[0] ^ 11);
        }
        return c;
    }
}
