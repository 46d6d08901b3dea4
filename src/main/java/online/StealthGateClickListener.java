/*
 * Gates the VIP filter. If vipFilter is already on, a click toggles it straight away. Otherwise it
 * shows a type 4 confirm and toggles only when the callback reports result 1.
 */
package online;

import android.view.View;

import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;

public final class StealthGateClickListener implements View.OnClickListener {
    public final OnlineFragment page;

    public StealthGateClickListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.vipFilter) {
            OnlineFragment.toggleVipFilter(page);
        } else {
            ServerApi.showConfirm(4, page.getHostContext(), new PUtilsImp.ResultCallback() {
                @Override
                public void onResult(int result) {
                    // Any result other than 1 leaves the filter unchanged.
                    if (result == 1) {
                        OnlineFragment.toggleVipFilter(page);
                    }
                }
            });
        }
    }
}
