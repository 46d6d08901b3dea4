/*
 * Handles the filter option with condition "2". It records that condition, requests the first page
 * again with a null cursor, makes checkTwo the only visible mark and closes the filter dialog.
 */
package online;

import android.view.View;

public final class OptionTwoClickListener implements View.OnClickListener {
    public final OnlineFragment page;

    public OptionTwoClickListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int filterAll = OnlineFragment.FILTER_ALL;
        page.condition = "2";
        page.loadMeetList("2", null);
        page.popBinding.checkTwo.setVisibility(View.VISIBLE);
        page.popBinding.checkAll.setVisibility(View.GONE);
        page.popBinding.checkOne.setVisibility(View.GONE);
        page.filterDialog.dismiss();
    }
}
