/*
 * When a dialog is dismissed, sends LooperHelper's handler a message whose code is read from
 * what[0] at that moment.
 */
package fr.pcsoft.wdjava.core.support;

import android.content.DialogInterface;
import android.os.Message;

final class DismissMessageListener implements DialogInterface.OnDismissListener {
    final int[] what;

    DismissMessageListener(int[] what) {
        this.what = what;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Message.obtain(LooperHelper.getHandler(), this.what[0]).sendToTarget();
    }
}
