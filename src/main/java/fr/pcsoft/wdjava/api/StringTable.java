/*
 * Declares only a private message table and the two routines that build it when the class loads:
 * prepare first, then decrypt on each literal.
 */
package fr.pcsoft.wdjava.api;

/**
 * Classes et fonctions pour accéder aux chaines d'un fichier de traduction multi-langue ".wdmessage".
 *  
 */
public class StringTable
{
    /**
     * Filled in declaration order during static initialisation, so an entry's index is its
     * position in this list, counted from zero.
     */
    private static final String[] messages = {
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare(""))
    };


    /**
     * XORs each char in place, with the key cycling every five chars: indices 0, 5 and 10 use
     * 0x43, and index 4 uses 0x22. The result is interned, so equal texts share one String
     * instance.
     */
    private static String decrypt(char[] chars) {
        for (int i = 0, count = chars.length; count > i; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x43; // 67
                    break;
                case 1:
                    chars[i] ^= 0x33; // 51
                    break;
                case 2:
                    chars[i] ^= 0x69; // 105
                    break;
                case 3:
                    chars[i] ^= 0x9;
                    break;
                default:
                    chars[i] ^= 0x22; // 34
            }
        }

        return new String(chars).intern();
    }

    /**
     * Only a one-char input is changed here, XORed with 0x22. Decrypt then XORs it with 0x43,
     * which gives a net key of 0x61.
     */
    private static char[] prepare(String encrypted) {
        char[] buffer = encrypted.toCharArray();
        if (buffer.length == 1) {
            buffer[0] ^= 0x22; // 34
        }
        return buffer;
    }
}
