/*
 * Builds a fixed table of five strings when the class loads, each passed first through
 * prepareBytes and then through xorDecode, so the table holds only decoded, interned text.
 */
package fr.pcsoft.wdjava.api;

public class StringTable2 {
    private static final String[] entries = {
            xorDecode(prepareBytes("")),
            xorDecode(prepareBytes("")),
            xorDecode(prepareBytes("")),
            xorDecode(prepareBytes("")),
            xorDecode(prepareBytes("")),
    };

    // Decodes a string with a repeating five-value XOR mask.
    private static String xorDecode(char[] array) {
        char[] chars = array;
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            char c = chars[i];
            int mask;
            // The mask cycles with the position, so position 7 uses slot 7 % 5 = 2. XOR is its own
            // inverse, so applying the same mask twice restores the input.
            switch (i % 5) {
                case 0: mask = 1;
                    break;
                case 1: mask = 90;
                    break;
                case 2: mask = 2;
                    break;
                case 3: mask = 19;
                    break;
                default: mask = 66;
                    break;
            }
            chars[i] = (char) (c ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character input is XORed with 0x42 here, so it goes through two masks in a row;
     * other inputs are returned unchanged.
     */
    private static char[] prepareBytes(String array) {
        char[] raw = array.toCharArray();
        if (raw.length == 1) {
            raw[0] ^= 0x42;
        }
        return raw;
    }
}
