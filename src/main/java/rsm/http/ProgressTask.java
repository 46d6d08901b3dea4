/*
 * Carries a progress value from the background download to the main thread and passes it to
 * ProgressReporter.report; it does nothing if the callback is null.
 */
package rsm.http;

import bootstrap.ProgressReporter;

public final class ProgressTask implements Runnable {

    public final UrlParser.ProgressCallback callback;
    public final int progress;

    public ProgressTask(final ProgressReporter callback, final int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (callback != null) {
            ((ProgressReporter) callback).report(progress);
        }
    }
}
