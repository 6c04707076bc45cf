/*
 * An unchecked Error that carries a Control in a public field. Its message and printed trace come
 * from two strings built at class load. getMessage returns messages[0],
 * printStackTrace(PrintStream) prints messages[1] as a single line, and the other two overloads
 * print nothing, so no stack frames are ever written.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.Control;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class ControlError extends Error {
   private static final String[] messages = {
         decode(toChars("")),
	     decode(toChars(""))
    };
    /**
     * Public and mutable; the constructor sets it and callers may reassign it.
     */
    public Control control;

    public ControlError(Control control) {
        this.control = control;
    }

    /**
     * Per-char XOR with five masks cycled by index mod 5, then interned.
     */
    private static String decode(char[] values) {
        int length = values.length;

        for(int index = 0; length > index; ++index) {
            char value = values[index];
            int mask;
            switch(index % 5) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 12;
                    break;
                default:
                    mask = 38;
            }

            values[index] = (char)(value ^ mask);
        }

        return (new String(values)).intern();
    }

    /**
     * A single-char source is XORed with 38 first.
     */
    private static char[] toChars(String source) {
        char[] values = source.toCharArray();
        if (values.length == 1) {
            values[0] = (char)(values[0] ^ 38);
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
        // Prints one line in place of the frames.
        writer.println(messages[1]);
    }

    @Override
    public final void printStackTrace(PrintWriter writer) {
    }
}
