package dispatch;

import android.os.Handler;
import android.os.Looper;

import com.obmetra.paradise.utils.SharedHolder;

/**
 * Hands activity results relayed by AgentActivity to the subscribers of the shared bus, on the
 * main thread.
 */
public final class ActivityResultDispatcher {
    /**
     * Bound to the main looper, so results arrive on the UI thread whichever thread calls
     * dispatch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(final Object result) {
        // The result is always posted, even from the main thread, so it reaches subscribers on a
        // later turn of the loop and never inside the caller's own call.
        handler.post(() -> SharedHolder.instance.post(result));
    }
}
