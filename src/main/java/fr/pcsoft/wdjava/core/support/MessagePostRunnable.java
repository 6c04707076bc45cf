/*
 * When run, sends the stored handler an empty message with the stored code, so a message can be
 * posted as a Runnable.
 */
package fr.pcsoft.wdjava.core.support;

import android.os.Handler;
import android.os.Message;

final class MessagePostRunnable implements Runnable {
    final Handler handler;
    final int what;

    MessagePostRunnable(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public final void run() {
        Message.obtain(this.handler, this.what).sendToTarget();
    }
}
