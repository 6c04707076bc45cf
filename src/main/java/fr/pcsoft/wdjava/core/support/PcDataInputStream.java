/*
 * Extends DataInputStream with readString, which reads a big-endian int length followed by that
 * many bytes, skips the last byte, and decodes the text with Conversions.decodeBytes. I/O
 * failures, such as reaching the end of the stream during readInt or readFully, are rethrown
 * unchecked.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PcDataInputStream extends DataInputStream {

    private static final String[] strings = new String[]{decodeString(""), decodeString("")};

    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 111);
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 2 : (i % 5 == 2 ? 17 : (i % 5 == 3 ? 'X' : 111))) : 7));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    public PcDataInputStream(InputStream in) {
        super(in);
    }

    public final String readString() {
        try {
            // La longueur lue compte un octet final, lu puis ignoré
            int size = readInt();
            // A zero or negative length gives null, and the log call is told whether the length
            // was exactly zero.
            if (size <= 0) {
                DebugLog.logLine(size == 0, strings[1]);
                return null;
            } else if (size == 1) {
                read();
                return "";
            } else {
                // Example: length 4 reads 3 text bytes and then skips 1, so 8 bytes are consumed
                // counting the int.
                int textLength = size - 1;
                byte[] buf = new byte[textLength];
                readFully(buf, 0, textLength);
                read();
                return Conversions.decodeBytes(buf, strings[0]);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
