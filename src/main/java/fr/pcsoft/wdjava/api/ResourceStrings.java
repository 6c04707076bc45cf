/*
 * Computes one interned string constant, label, once during class initialization. It first XORs a
 * one-character literal with 0x12, then XORs every character with a key repeating over five
 * positions.
 */
package fr.pcsoft.wdjava.api;

public class ResourceStrings extends ListFieldActions {

    private static final String label;

    static {
        // toCharArray gives a fresh array, so the in-place writes below cannot alter the literal.
        char[] toDecode = "".toCharArray();
        if (toDecode.length == 1) {
            // Only a one-character buffer gets this step. Combined with the 0x7c key at index 0
            // below, its net change is c ^ 0x6e.
            toDecode[0] = (char) (toDecode[0] ^ 0x12);
        }

        // XOR-decodes the buffer in place with a five-value repeating key.
        int length = toDecode.length;
        for (int idx = 0; length > idx; ++idx) {
            char c = toDecode[idx];
            char[] res = toDecode;
            int position = idx;
            int k;
            // The key depends only on idx % 5. For example, idx 8 gives 3 and key 0x3e.
            switch (idx % 5) {
                case 0:
                    k = 0x7c;
                    break;
                case 1:
                    k = 0x6b;
                    break;
                case 2:
                    k = 0x36;
                    break;
                case 3:
                    k = 0x3e;
                    break;
                default:
                    k = 0x12;
                    break;
            }
            res[position] = (char) (k ^ c);
        }
        // Interned, so label is the canonical instance shared with any equal string.
        label = new String(toDecode).intern();
    }
}
