/*
 * Marshals parse results onto the Android main thread by posting a ResultPoster to a main-looper
 * Handler.
 */
package floor.data;

import android.os.Handler;
import android.os.Looper;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class ResultDispatcher {
    public FloorConfig floorConfig;
    public Handler mainHandler;

    /** 切回主线程回调结果。 */
    public void postResult(SimpleCallback<Object> callback, Object result, int resultCode) {
        // Creates the Handler lazily on first use; it is bound to the main Looper whatever thread
        // calls this.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new ResultPoster(callback, result, resultCode));
    }
}
