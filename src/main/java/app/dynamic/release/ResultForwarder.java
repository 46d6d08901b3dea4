/*
 * Relays completion from SquareListCallback back to PageLoadCallback. Whatever reaches onResult,
 * it passes (0, 0, 0) to the owner's callback when one is set and discards the incoming arguments.
 */
package app.dynamic.release;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class ResultForwarder implements SimpleCallback {

    public final PageLoadCallback owner;

    public ResultForwarder(PageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, @Nullable Object value, int extra) {
        Boolean result = (Boolean) value;
        SimpleCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onResult(0, 0, 0);
        }
    }

}
