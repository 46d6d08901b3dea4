/*
 * Closes the given activity when the view it is attached to is clicked.
 */
package ui;

import android.view.View;

import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

public final class BackClickListener implements View.OnClickListener {
    public final NewBasicActivity activity;

    public BackClickListener(NewBasicActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
