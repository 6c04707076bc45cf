package fr.pcsoft.wdjava.core.support;

final class ErrorDeliveryRunnable implements Runnable {
    final BackgroundTask task;

    ErrorDeliveryRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.deliverResult();
    }
}
