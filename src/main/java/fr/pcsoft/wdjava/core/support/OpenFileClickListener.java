/*
 * Handles a choice in a dialog list by setting the held intent's data to the file's URI and its
 * MIME type to one of four stored strings. The intent itself is not started here.
 */
package fr.pcsoft.wdjava.core.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class OpenFileClickListener implements DialogInterface.OnClickListener {

    final File file;
    final Intent intent;
    private static final String[] mimeTypes;

    OpenFileClickListener(Intent intent, File file) {
        this.intent = intent;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String mimeType = "";
        // Choices 0 to 3 pick entries 1, 2, 0 and 3 of mimeTypes, and any other index leaves the
        // type empty.
        switch (which) {
            case 0:
                mimeType = mimeTypes[1];
                break;
            case 1:
                mimeType = mimeTypes[2];
                break;
            case 2:
                mimeType = mimeTypes[0];
                break;
            case 3:
                mimeType = mimeTypes[3];
                break;
        }
        intent.setDataAndType(Uri.fromFile(file), mimeType);
    }

    /**
     * Each character is XORed with a key picked by its index modulo 5, and a one-character input
     * is first XORed with one more key; the result is interned.
     */
    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ '5');
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 'Y' : (i % 5 == 2 ? 3 : (i % 5 == 3 ? 26 : '5'))) : 11));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    static {
        mimeTypes = new String[]{decodeString(""), decodeString(""), decodeString(""), decodeString("")};
    }
}
