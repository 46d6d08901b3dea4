/*
 * Switches the group media screen between its two tabs. It records the chosen media type,
 * highlights the chosen tab and greys the other, then reloads the list for that type.
 */
package com.obmetra.paradise.chat.group;

import android.graphics.Color;
import android.view.View;

public final class MediaTabClickListener implements View.OnClickListener {
    public final GroupMediaActivity activity;

    public MediaTabClickListener(GroupMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any view other than justLookOwnerView selects the second tab.
        if (view == activity.justLookOwnerView) {
            // The owner tab sets mediaType to "1" and the other tab sets it to "2"; loadMedia
            // reads this field.
            activity.mediaType = "1";
            activity.justLookOwnerView.setTextColor(Color.parseColor("#333333"));
            activity.justLookTotalView.setTextColor(Color.parseColor("#DBDBDB"));
        } else {
            activity.mediaType = "2";
            activity.justLookOwnerView.setTextColor(Color.parseColor("#DBDBDB"));
            activity.justLookTotalView.setTextColor(Color.parseColor("#333333"));
        }
        // false here, unlike the true used by the load-more callback.
        activity.loadMedia(false);
    }
}
