/*
 * Holds one INI section: a display name and an ordered map from lowercased, trimmed keys to
 * IniEntry objects. IniFile calls readEntries right after reading a header, so the section parses
 * its own lines. IniFile later calls header and writeEntries to write the section back. serialize
 * lists the keys when getValue asks for a section's keys.
 */
package fr.pcsoft.wdjava.ini;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

public final class IniSection {
    private static final String entrySeparator;
    /**
     * Characters that a section name may not contain.
     */
    private static final char[] brackets;

    // Decodes the separator placed between key names.
    static {
        char[] raw = "".toCharArray();
        if (raw.length == 1) {
            raw[0] ^= 0x14;
        }

        int len = raw.length;
        for (int i = 0; i < len; i++) {
            char c = raw[i];
            int mask;
            switch (i % 5) {
                case 0: mask = 72;
                    break;
                case 1: mask = 119;
                    break;
                case 2: mask = 75;
                    break;
                case 3: mask = 29;
                    break;
                default: mask = 20;
                    break;
            }
            raw[i] = (char) (c ^ mask);
        }
        entrySeparator = new String(raw).intern();

        brackets = new char[]{'[', ']'};
    }

    String name;
    Map entries;

    /**
     * A blank name, or one containing a bracket, is stored as an empty name, so its header is
     * written as "[]".
     */
    public IniSection(String sectionName) {
        if (!isValidName(sectionName)) {
            this.name = "";
        } else {
            this.name = sectionName;
        }

        this.entries = new LinkedHashMap();
    }

    static String header(IniSection section) {
        String trimmedName = section.name.trim();
        return "[" + trimmedName + "]";
    }

    private static boolean isValidName(String sectionName) {
        if (sectionName.trim().equals("")) {
            return false;
        }

        for (int i = 0; i < brackets.length; i++) {
            char bracket = brackets[i];
            if (sectionName.indexOf(bracket) >= 0) {
                return false;
            }
        }

        return true;
    }

    public final String serialize() {
        StringBuffer buffer = new StringBuffer("");

        // Keys are listed in insertion order, each trimmed and followed by the decoded separator.
        for (Iterator it = this.entries.values().iterator(); it.hasNext(); ) {
            IniEntry entry = (IniEntry) it.next();
            String trimmedKey = entry.key.trim();
            buffer.append(trimmedKey).append(entrySeparator);
        }

        return buffer.toString();
    }

    public final void readEntries(BufferedReader reader) throws IOException {
        while (reader.ready()) {
            // The mark lets a header line be pushed back. A line longer than 1024 characters may
            // invalidate the mark, and reset then throws IOException.
            reader.mark(1024);

            String line = reader.readLine();

            boolean atEndOfStream = line == null;
            if (atEndOfStream) {
                return;
            }

            String processedLine = line.trim();

            boolean startsBracket = processedLine.length() > 0 && processedLine.charAt(0) == '[';
            if (startsBracket) {
                // Leave the next section header for the caller
                reader.reset();
                return;
            }

            boolean lineIsEmpty = processedLine.equals("");
            if (lineIsEmpty) {
                continue;
            }

            char firstChar = processedLine.charAt(0);
            // Comment line
            if (firstChar == ';') {
                continue;
            }

            // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c". A line starting
            // with '=' has no key and is skipped, and a line with no '=' becomes a key with an
            // empty value.
            int equalsIndex = -1;
            int lineLength = processedLine.length();
            for (int idx = 0; idx < lineLength && equalsIndex < 0; ++idx) {
                boolean currentIsEquals = processedLine.charAt(idx) == '=';
                if (currentIsEquals) {
                    equalsIndex = idx;
                }
            }

            if (equalsIndex == 0) {
                continue;
            }

            if (equalsIndex < 0) {
                this.setEntry(processedLine, "");
                continue;
            }

            String key = processedLine.substring(0, equalsIndex);
            String value = processedLine.substring(equalsIndex + 1);
            this.setEntry(key, value);
        }
    }

    public final void writeEntries(PrintWriter writer) throws IOException {
        Iterator iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            IniEntry entry = (IniEntry) iterator.next();
            String entryString = entry.toString();
            writer.println(entryString);
        }

        // PrintWriter does not throw on write failures, so checkError is the only way to surface
        // them here.
        boolean hasError = writer.checkError();
        if (hasError) {
            throw new IOException();
        }
    }

    public final boolean hasKey(String key) {
        return this.entries.containsKey(key.toLowerCase().trim());
    }

    /**
     * A repeated key in any case replaces only the value and keeps the entry's first key text and
     * position. "Color=Red" followed by "COLOR=Blue" leaves one entry, still keyed "Color",
     * holding the new value.
     */
    public final boolean setEntry(String key, String value) {
        boolean entrySet;
        String lowerCaseKey = key.toLowerCase().trim();
        if (this.hasKey(lowerCaseKey)) {
            IniEntry existingEntry = this.getEntry(lowerCaseKey);
            entrySet = existingEntry.setValue(value);
        } else {
            IniEntry newEntry = new IniEntry(key, value);
            this.entries.put(lowerCaseKey, newEntry);
            entrySet = true;
        }
        return entrySet;
    }

    /**
     * The key is used exactly as given, so callers must pass a lowercased, trimmed key, as hasKey
     * and setEntry do.
     */
    final IniEntry getEntry(String key) {
        return (IniEntry) this.entries.get(key);
    }
}
