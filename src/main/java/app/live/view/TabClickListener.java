/*
 * Shared click handler whose action code decides what target is. Code 0 means a
 * GiftPanelPresenter: its gift tab is selected over the backpack tab and its list gets the gift
 * adapter back. Any other code treats target as a PageHost and selects tab 0 of its
 * dynamicPresenter. A target of the wrong type fails with ClassCastException at click time.
 */
package app.live.view;

import android.view.View;

import presenter.NewReleaseDynamicList;
import presenter.PageHost;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TabClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                GiftPanelPresenter observer = ((GiftPanelPresenter) target);
                observer.giftTab.setSelected(true);
                observer.backpackTab.setSelected(false);
                observer.cookieList.setAdapter(observer.adapter);
                observer.adapter.notifyDataSetChanged();
                break;
            }
            default: {
                NewReleaseDynamicList newReleaseList = ((PageHost) target);
                newReleaseList.dynamicPresenter.selectTab(0);
            }
        }
    }
}
