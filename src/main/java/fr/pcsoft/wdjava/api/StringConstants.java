/*
 * Holds a private table of strings built during class initialization, each literal passing through
 * toDecodeBuffer and then decodeString. The two helpers follow the same XOR scheme as the other
 * classes in this package, but with their own key values.
 */
package fr.pcsoft.wdjava.api;

public class StringConstants {
    /**
     * Entries are fixed by position when the class loads and never change afterwards.
     */
    private static final String[] strings = {
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer("")),
            decodeString(toDecodeBuffer(""))
    };

    // XOR-decodes the buffer in place with a five-value repeating key.
    private static String decodeString(char[] toDecode) {
        int length = toDecode.length;
        for (int idx = 0; length > idx; ++idx) {
            char c = toDecode[idx];
            char[] res = toDecode;
            int position = idx;
            int k;
            // For example, idx 6 gives 6 % 5 = 1 and key 29.
            switch (idx % 5) {
                case 0:
                    k = 26;
                    break;
                case 1:
                    k = 29;
                    break;
                case 2:
                    k = 122;
                    break;
                case 3:
                    k = 57;
                    break;
                default:
                    k = 68;
                    break;
            }
            res[position] = (char) (k ^ c);
        }
        return (new String(toDecode).intern());
    }

    private static char[] toDecodeBuffer(String input) {
        char[] c = input.toCharArray();
        if (c.length == 1) {
            // Together with the key 26 applied at index 0 in decodeString, a one-character literal
            // ends up XORed with 94. Longer literals skip this step.
            c[0] = (char) (c[0] ^ 68);
        }
        return c;
    }
}
