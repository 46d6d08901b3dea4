/*
 * Close button of the web-link release screen. A click finishes the activity captured at
 * construction, with no URL check and no result passed back.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicWebUrlActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class WebUrlCloseClickListener implements View.OnClickListener {

    @NotNull
    public final ReleaseDynamicWebUrlActivity activity;

    public WebUrlCloseClickListener(@NotNull ReleaseDynamicWebUrlActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int a = ReleaseDynamicWebUrlActivity.defaultIntValue;
        Activity activity = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        // Finishing without setResult leaves the caller with the activity's default result.
        activity.finish();
    }
}
