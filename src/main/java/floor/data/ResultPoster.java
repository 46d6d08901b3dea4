/*
 * Runs on the main thread and delivers one parse outcome to a SimpleCallback.
 */
package floor.data;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class ResultPoster implements Runnable {
    public final SimpleCallback callback;
    public final Object result;
    public final int code;

    public ResultPoster(SimpleCallback callback, Object result, int code) {
        this.callback = callback;
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            // The first argument is always 0; the success or failure code goes in the third
            // argument.
            this.callback.onResult(0, this.result, this.code);
        }
    }
}
