/*
 * Keeps the release screen's counter in step with the editor, writing the current length against a
 * fixed 1000 after every edit.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity;

/** Shows how many characters the release screen's text holds. */
public final class ReleaseTextWatcher implements TextWatcher {
    public final ReleaseDynamicActivity activity;

    public ReleaseTextWatcher(ReleaseDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.binding != null && activity.binding.tvInput != null) {
            // Example: 12 characters show "12/1000". This watcher never cuts the text at 1000.
            activity.binding.tvInput.setText(s.length() + "/1000");
        }
    }
}
