/*
 * Handles the choice made in the bottom start-live menu. It blocks starting while the floating
 * window is attached, then maps the selected index to a live type string for
 * LiveFragment.checkLiveAuthority.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.widget.alert_widget.BottomSelectAlert;

import java.util.ArrayList;

public final class LiveStartSelectListener implements BottomSelectAlert.OnItemSelectListener {
    public final LiveFragment fragment;
    public final ArrayList liveTypes;

    public LiveStartSelectListener(LiveFragment liveFragment, ArrayList liveTypes) {
        this.fragment = liveFragment;
        this.liveTypes = liveTypes;
    }

    public final void onItemSelected(int i) {
        int unused = LiveFragment.defaultType;
        LiveFragment liveFragment = this.fragment;
        liveFragment.getClass();
        // While the floating window is attached a toast is shown and no authority check is made.
        if (FloatWindowManager.getInstance().attached) {
            ToastUtil.show(liveFragment.getHostContext(), "秀场互动中，无法开播");
            return;
        }
        int size = this.liveTypes.size();
        if (size != 1) {
            // With two options, index 0 maps to "0" and index 1 to "1". List sizes other than 1 or
            // 2, and out-of-range indices, do nothing.
            if (size == 2) {
                if (i == 0) {
                    liveFragment.checkLiveAuthority("0");
                } else if (i == 1) {
                    liveFragment.checkLiveAuthority("1");
                }
            }
        } else if (i != 0) {
        } else {
            // Only one live type is offered: pick it from the enabled flag
            if (liveFragment.flagTwo) {
                liveFragment.checkLiveAuthority("0");
            } else {
                liveFragment.checkLiveAuthority("1");
            }
        }
    }
}
