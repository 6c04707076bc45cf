/*
 * Keeps one shared WaitDialog, built by reflection from a stored class name and rebuilt when it is
 * missing or destroyed. Both methods lock on the class.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.utils.WaitDialog;

public final class ProgressDialogHolder {
    private static WaitDialog dialog = null;

    private static final String[] names = new String[]{decodeString(""), decodeString("")};

    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 23);
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 'I' : (i % 5 == 2 ? 'l' : (i % 5 == 3 ? 'W' : 23))) : 'k'));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    /**
     * If creation fails, the error is logged and the previous value is returned, which may be null
     * or a destroyed dialog.
     */
    public static synchronized WaitDialog getDialog() {
        if (dialog == null || dialog.isDestroyed()) {
            try {
                dialog = (WaitDialog) Class.forName(names[1]).newInstance();
            } catch (Exception e) {
                DebugLog.logError(names[0], e);
            }
        }
        return dialog;
    }

    /**
     * Only checks the existing dialog and never creates one.
     */
    public static final synchronized boolean isDialogShown() {
        return dialog != null && dialog.isShown();
    }
}
