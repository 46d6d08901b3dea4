/*
 * Closes the user square screen on tap by finishing the activity directly, with no back handling.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

public final class UserSquareFinishListener implements View.OnClickListener {
    public final UserSquareActivity activity;

    public UserSquareFinishListener( UserSquareActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int value = UserSquareActivity.DEFAULT_VALUE;
        // finish() skips any onBackPressed logic the activity defines.
        activity.finish();
    }
}
