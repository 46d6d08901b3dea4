/*
 * Handles the filter option with condition "1". It saves that condition, reloads the list from the
 * start with a null cursor, leaves only checkOne visible and closes the filter dialog.
 */
package online;

import android.view.View;

public final class OptionOneClickListener implements View.OnClickListener {

    public final OnlineFragment page;

    public OptionOneClickListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int filterAll = OnlineFragment.FILTER_ALL;
        page.condition = "1";
        page.loadMeetList("1", null);
        page.popBinding.checkTwo.setVisibility(View.GONE);
        page.popBinding.checkAll.setVisibility(View.GONE);
        page.popBinding.checkOne.setVisibility(View.VISIBLE);
        page.filterDialog.dismiss();
    }
}
