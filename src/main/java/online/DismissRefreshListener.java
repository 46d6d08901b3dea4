/*
 * When the filter dialog closes, reloads the first page with the current condition only if a
 * location was picked (unusedFlag, set by TagSelectListener), then clears that flag.
 */
package online;

import android.view.View;

public final class DismissRefreshListener implements View.OnClickListener {
    public final OnlineFragment page;

    public DismissRefreshListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.unusedFlag) {
            page.loadMeetList(page.condition, null);
            page.unusedFlag = false;
        }
        page.filterDialog.dismiss();
    }
}
