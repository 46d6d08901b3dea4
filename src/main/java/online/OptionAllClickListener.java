/*
 * Handles the filter option with condition "0". It stores the condition on the page, reloads from
 * the first page with a null cursor, shows only the checkAll mark and dismisses the filter dialog.
 */
package online;

import android.view.View;

public final class OptionAllClickListener implements View.OnClickListener {
    public final OnlineFragment page;

    public OptionAllClickListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int filterAll = OnlineFragment.FILTER_ALL;
        page.condition = "0";
        page.loadMeetList("0", null);
        page.popBinding.checkAll.setVisibility(View.VISIBLE);
        page.popBinding.checkOne.setVisibility(View.GONE);
        page.popBinding.checkTwo.setVisibility(View.GONE);
        page.filterDialog.dismiss();
    }
}
