/*
 * Calls deliverResult on its task when run; setError and clearResult post it to the task's
 * handler.
 */
package fr.pcsoft.wdjava.core.support;

final class ResultDeliveryRunnable implements Runnable {
    final BackgroundTask task;

    ResultDeliveryRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.deliverResult();
    }
}
