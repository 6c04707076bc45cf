/*
 * Runs a task's doInBackground on the calling thread and, unless the task has already finished,
 * then waits through LooperHelper.dispatchQueued for a message whose code is assigned per run,
 * optionally behind the shared progress dialog. The task signals completion by calling setError or
 * clearResult, which post a ResultDeliveryRunnable to the task's handler; deliverResult then marks
 * it finished and sends the awaited message. After the wait a stored error is rethrown, or a
 * timeout exception is raised when asked for, and the task is marked finished either way.
 */
package fr.pcsoft.wdjava.core.support;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.CodeException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.thread.MainThread;

public abstract class BackgroundTask<T> {

    /**
     * True only when the task was constructed on the main thread; it decides both whether a dialog
     * may be shown and which handler the task uses.
     */
    private final boolean dialogEnabled;
    /**
     * Request code of the message that ends the wait; it is -1 until executeWithDialog assigns
     * one.
     */
    private int messageWhat;
    private boolean finished;
    public Exception error;
    public T result;
    private Handler handler;
    private boolean reportErrorsDirectly;

    public BackgroundTask() {
        finished = false;
        result = null;
        error = null;
        messageWhat = -1;
        handler = null;
        reportErrorsDirectly = false;
        dialogEnabled = MainThread.isMainThread();
    }

    public abstract void doInBackground();

    /**
     * Flag bit 1 asks for a progress dialog and bit 2 turns an unfinished wait into an exception,
     * so flags 3 does both and flags 0 neither. A negative timeout is raised to 0.
     */
    public final void executeWithDialog(int flags, String dialogTitle, int timeoutMillis) {
        try {
            if (timeoutMillis < 0) {
                timeoutMillis = 0;
            }
            boolean showProgressDialog = false;
            // Off the main thread the task keeps LooperHelper's handler, so setError and
            // clearResult post back to it instead of to the main thread's handler.
            if (!dialogEnabled) {
                handler = LooperHelper.getHandler();
            }
            doInBackground();
            // doInBackground may already have led to deliverResult, in which case there is nothing
            // to wait for.
            if (!finished) {
                messageWhat = LooperHelper.nextRequestCode();
                if ((flags & 1) == 1 && dialogEnabled && !WDAppManager.isWaitDialogDisabled()) {
                    showProgressDialog = true;
                }
                if (showProgressDialog) {
                    // An empty title falls back to the project's next title, or stays empty when
                    // that is null.
                    if (dialogTitle.equals("")) {
                        String nextTitle = WDProjet.getInstance().getTitreSuivant();
                        if (nextTitle == null) {
                            nextTitle = "";
                        }
                        dialogTitle = nextTitle;
                    }
                    ProgressDialogHolder.getDialog().show(dialogTitle);
                }
                if (!finished) {
                    LooperHelper.dispatchQueued(timeoutMillis, messageWhat, 3, null);
                }
                if (showProgressDialog) {
                    ProgressDialogHolder.getDialog().hide();
                }
            }
        } catch (Exception ex) {
            error = ex;
        }
        try {
            // Exceptions caught above, including those thrown by doInBackground, are rethrown as
            // they are, without wrapping.
            if (error != null) {
                throw sneakyThrow(error);
            } else if (!finished && (flags & 2) == 2) {
                // Still unfinished after the wait with flag bit 2 set, so the call fails with a
                // CodeException built from messageKey.
                throw sneakyThrow(new CodeException(Messages.getFormattedMessage(messageKey, new String[0])));
            }
        } finally {
            // Marking the task finished here makes a later deliverResult a no-op, so a result
            // arriving after a timeout sends no message.
            if (!finished) {
                finished = true;
            }
        }
    }

    /**
     * Stores the error, then posts deliverResult to the task's handler, or to the main thread's
     * handler when none was set.
     */
    public final void setError(Exception ex) {
        error = ex;
        Handler handler;
        if (this.handler != null) {
            handler = this.handler;
        } else {
            handler = MainThread.getHandler();
        }
        handler.post(new ResultDeliveryRunnable(this));
    }

    public final void execute() {
        executeWithDialog(0, "", 0);
    }

    /**
     * Acts at most once, because the finished flag stops repeats. Normally it sends the message
     * with code messageWhat that ends the wait in executeWithDialog; with reportErrorsDirectly set
     * it reports any error to WDErreurManager instead.
     */
    public final void deliverResult() {
        if (!finished) {
            if (reportErrorsDirectly) {
                if (error != null) {
                    WDErreurManager.reportError(error);
                }
                finished = true;
                return;
            }
            finished = true;
            Handler handler;
            if (this.handler != null) {
                handler = this.handler;
            } else {
                handler = LooperHelper.getHandler();
            }
            Message.obtain(handler, messageWhat).sendToTarget();
        }
    }

    /**
     * Clears the result, then signals completion the same way setError does.
     */
    public final void clearResult() {
        result = null;
        Handler handler;
        if (this.handler != null) {
            handler = this.handler;
        } else {
            handler = MainThread.getHandler();
        }
        handler.post(new ResultDeliveryRunnable(this));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private static final String messageKey;

    /**
     * Each character is XORed with a key picked by its index modulo 5, and a one-character input
     * is first XORed with one more key; the result is interned.
     */
    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 28);
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 'A' : (i % 5 == 2 ? ',' : (i % 5 == 3 ? 30 : 28))) : ';'));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    static {
        messageKey = decodeString("");
    }
}
