/*
 * Close button of the new-post screen. A click finishes the activity captured at construction and
 * passes nothing back to the caller.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class ReleaseCloseClickListener implements View.OnClickListener {

    @NotNull
    public final NewDynamicReleaseActivity activity;

    public ReleaseCloseClickListener(@NotNull NewDynamicReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int var2 = NewDynamicReleaseActivity.DEFAULT_INDEX;
        Activity activity = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        // No result is set before finishing, so the caller sees the activity's default result.
        activity.finish();
    }
}
