/*
 * Progress callback with a start signal, integer percent updates and a cancellation query.
 */
package app.intimate.module;

public interface ProgressListener {

    void onBegin();

    void onProgress(int percent);

    boolean isCancelled();

}
