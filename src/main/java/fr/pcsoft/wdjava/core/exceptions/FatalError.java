/*
 * An unchecked Error with a fixed message and trace text, both built from strings at class load.
 * getMessage returns messages[0], printStackTrace(PrintStream) prints messages[1] only, and the
 * no-argument and PrintWriter overloads print nothing.
 */
package fr.pcsoft.wdjava.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class FatalError extends Error {
   private static final String[] messages = {
         decode(toChars("")),
         decode(toChars(""))
    };

    /**
     * XORs each char with one of five masks chosen by index mod 5; for example, index 4 uses 121.
     */
    private static String decode(char[] values) {
        int length = values.length;

        for(int index = 0; length > index; ++index) {
            char value = values[index];
            int mask;
            switch(index % 5) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 82;
                    break;
                default:
                    mask = 121;
            }

            values[index] = (char)(value ^ mask);
        }

        return (new String(values)).intern();
    }

    /**
     * A single-char source is XORed with 121 before decode.
     */
    private static char[] toChars(String source) {
        char[] values = source.toCharArray();
        if (values.length == 1) {
            values[0] = (char)(values[0] ^ 121);
        }

        return values;
    }

    @Override
    public final String getMessage() {
        return messages[0];
    }

    @Override
    public final void printStackTrace() {
    }

    @Override
    public final void printStackTrace(PrintStream writer) {
        writer.println(messages[1]);
    }

    @Override
    public final void printStackTrace(PrintWriter writer) {
    }
}
