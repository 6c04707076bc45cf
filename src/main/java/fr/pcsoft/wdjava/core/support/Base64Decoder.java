/*
 * Decodes standard Base64 text, given as bytes, into raw bytes by reading the input in 512-byte
 * chunks and collecting four 6-bit values per group. Characters outside the alphabet, such as line
 * breaks, are skipped, and a group may span two chunks. Padding ends decoding at once, and input
 * that stops mid-group raises the stored error message as an IOException, which is rethrown
 * unchecked.
 */
package fr.pcsoft.wdjava.core.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Base64Decoder {

    /**
     * Example: TWFu gives the values 19, 22, 5, 46 and the bytes 77, 97, 110, while TWE= gives 19,
     * 22, 4, 65 and only 77, 97. Empty input gives an empty array.
     */
    public static byte[] decode(byte[] buf) {
        ByteArrayInputStream in = new ByteArrayInputStream(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] chunk = new byte[512];
            byte[] base64 = new byte[4];
            int base64pos = 0;
            readLoop:
            while (true) {
                int count = in.read(chunk);
                if (count <= 0) {
                    break;
                }
                int index = 0;
                while (index < count) {
                    while (base64pos < 4) {
                        // Groupe incomplet : on continue avec la suite du flux
                        if (index >= count) {
                            continue readLoop;
                        }
                        int c = chunk[index];
                        // Maps A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, + to 62 and / to 63; =
                        // becomes 65, a value no real digit can take, and any other character
                        // becomes -1.
                        if (c >= 65 && c <= 90) {
                            c -= 65;
                        } else if (c >= 97 && c <= 122) {
                            c -= 97;
                            c += 26;
                        } else if (c >= 48 && c <= 57) {
                            c -= 48;
                            c += 52;
                        } else {
                            switch (c) {
                                case 43:
                                    c = 62;
                                    break;
                                case 47:
                                    c = 63;
                                    break;
                                case 61:
                                    c = 65;
                                    break;
                                default:
                                    c = -1;
                                    break;
                            }
                        }
                        // Skipped characters still advance index but do not fill a slot.
                        index++;
                        if (c >= 0) {
                            base64pos++;
                            base64[base64pos - 1] = (byte) c;
                        }
                    }
                    // 65 correspond au caractère de remplissage '='
                    if (base64[2] == 65) {
                        // Padding in the third slot leaves one byte, and anything after it in the
                        // input is ignored.
                        out.write(firstDecodedByte(base64));
                        return out.toByteArray();
                    } else if (base64[3] == 65) {
                        // Padding only in the fourth slot leaves two bytes.
                        out.write(firstDecodedByte(base64));
                        out.write(secondDecodedByte(base64));
                        return out.toByteArray();
                    } else {
                        out.write(firstDecodedByte(base64));
                        out.write(secondDecodedByte(base64));
                        // The low 2 bits of the third value and all 6 of the fourth form the third
                        // byte.
                        out.write((base64[2] & 3) << 6 | (base64[3] & 63));
                        base64pos = 0;
                    }
                }
            }
            // Values left over at the end of input mean a truncated group.
            if (base64pos != 0) {
                throw new IOException(errorMessage);
            }
            out.flush();
            return out.toByteArray();
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            // Any IOException raised while closing is rethrown unchecked, like the others.
            try {
                in.close();
                out.close();
            } catch (IOException e2) {
                throw sneakyThrow(e2);
            }
        }
    }

    /**
     * The first value's 6 bits give the high bits, and the top 2 of the second value give the low
     * bits.
     */
    private final static int firstDecodedByte(byte[] base64) {
        return (base64[0] & 63) << 2 | (base64[1] & 48) >>> 4;
    }

    /**
     * The second value's low 4 bits give the high bits, and the top 4 of the third value give the
     * low bits.
     */
    private final static int secondDecodedByte(byte[] base64) {
        return (base64[1] & 15) << 4 | (base64[2] & 60) >>> 2;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final static String errorMessage;

    /**
     * Each character is XORed with a key picked by its index modulo 5, and a one-character input
     * is first XORed with one more key; the result is interned.
     */
    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 25);
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 'w' : (i % 5 == 2 ? 18 : (i % 5 == 3 ? 'q' : 25))) : 9));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    static {
        errorMessage = decodeString("");
    }
}
