/*
 * Holds one key and value pair of an INI section and normalises both when it is built. A blank
 * key, or one containing '=', is replaced by an empty key. Each non-null value is trimmed and
 * stripped of a decoded set of delimiter characters. toString renders the pair as the "key =
 * value" line that is written back to the file.
 */
package fr.pcsoft.wdjava.ini;

import java.util.StringTokenizer;

final class IniEntry {
    private static final String delimiters;

    // Decodes the characters stripped from values.
    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5f;
        }

        int i = 0;
        int length = chars.length;
        while (i < length) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (key ^ (int) c);
            i++;
        }

        delimiters = new String(chars).intern();
    }

    String key;
    String value;

    public IniEntry(String key, String value) {
        boolean isValidKey = false;
        if (!key.trim().equals("")) {
            if (key.indexOf('=') < 0) {
                isValidKey = true;
            }
        }
        this.key = isValidKey ? key : "";
        this.value = value;
        // The direct assignment above is overwritten here, because setValue keeps null as null and
        // otherwise rebuilds the value from its tokens.
        this.setValue(value);
    }

    public final boolean setValue(String value) {
        if (value == null) {
            this.value = value;
        } else {
            // StringTokenizer drops every delimiter character, so joining the tokens removes them
            // anywhere in the value, not just at the ends. The method returns true in each case.
            StringTokenizer tokenizer = new StringTokenizer(value.trim(), delimiters);
            StringBuffer buffer = new StringBuffer();
            while (tokenizer.hasMoreTokens()) {
                buffer.append(tokenizer.nextToken());
            }
            this.value = buffer.toString();
        }
        return true;
    }

    @Override
    public final String toString() {
        return this.key.trim() + " = " + this.value.trim();
    }
}
