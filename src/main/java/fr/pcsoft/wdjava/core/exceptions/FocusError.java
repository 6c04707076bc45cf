/*
 * An unchecked Error that carries a target Control and can give that control focus. requestFocus
 * calls prendreFocus directly, or posts a FocusTask to the main thread when the current call
 * context reports flag 16 for the control. Both message strings are built in the static
 * initializer. getMessage returns messages[1], the PrintStream overload prints messages[0], and
 * the other two print overloads print nothing.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.thread.MainThread;
import fr.pcsoft.wdjava.ui.Control;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class FocusError extends Error {
    private static final String[] messages;
    public Control control;

    static {
        // Both strings use the same inline scheme: a single char is XORed with 0x15, then every
        // char with a mask picked by index mod 5, so index 3 takes 26.
        char[] chars = ""
                .toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x15;
        }
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 26;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[index] = (char) (mask ^ ch);
        }
        String firstMessage = new String(chars).intern();
        char[] secondChars = ""
                .toCharArray();
        if (secondChars.length == 1) {
            secondChars[0] ^= 0x15;
        }
        length = secondChars.length;
        for (int index = 0; length > index; index++) {
            char ch = secondChars[index];
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 26;
                    break;
                default:
                    mask = 21;
                    break;
            }
            secondChars[index] = (char) (mask ^ ch);
        }
        // The first string becomes index 0, which printStackTrace uses; the second becomes index
        // 1, which getMessage uses.
        messages = new String[]{firstMessage, new String(secondChars).intern()};
    }

    public FocusError() {
        // requestFocus does nothing until a caller assigns the public control field.
        this.control = null;
    }

    public final void requestFocus() {
        if (this.control != null) {
            // Defer the focus change when the context reports flag 16 for the control
            if (WDAppelContexte.getContexte().hasFlag(16, this.control)) {
                // The posted task later calls prendreFocus on this same control from the main
                // thread.
                MainThread.postMessage(new FocusTask(this, this.control));
            } else {
                // Otherwise focus is taken at once on the calling thread.
                this.control.prendreFocus();
            }
        }
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return messages[1];
    }

    @Override // java.lang.Throwable
    public final void printStackTrace() {
    }

    @Override // java.lang.Throwable
    public final void printStackTrace(PrintStream o) {
        o.println(messages[0]);
    }

    @Override // java.lang.Throwable
    public final void printStackTrace(PrintWriter o) {
    }
}
