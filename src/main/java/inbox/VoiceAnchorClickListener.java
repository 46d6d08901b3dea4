/*
 * On tap, reports role value 1 through the callback with zero in both int slots, and does nothing
 * when no callback was given.
 */
package inbox;

import android.view.View;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class VoiceAnchorClickListener implements View.OnClickListener {
    public final SimpleCallback callback;

    public VoiceAnchorClickListener(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onResult(0, 1, 0);
        }
    }
}
