/*
 * Close button of the favour screen. A click finishes the activity captured at construction, and
 * the listener holds no other state.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.FavourActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class FavourCloseClickListener implements View.OnClickListener {

    @NotNull
    public final FavourActivity activity;

    public FavourCloseClickListener(@NotNull FavourActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int o = FavourActivity.defaultIndex;
        Activity var2 = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        // No result is set before finishing, so the caller gets the activity's default result.
        var2.finish();
    }
}
