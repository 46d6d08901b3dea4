/*
 * For voice and video host rows, a tap shows the call price popup for the row's user and passes
 * the adapter's liveType as read at click time. A null room makes the tap do nothing.
 */
package ui.live;

import android.view.View;

import com.obmetra.paradise.bean.live.LiveRoomBean;
import app.call.CallLauncher;

public final class UserCardClickListener implements View.OnClickListener {

    public final LiveListAdapter adapter;

    public final LiveRoomBean.LiveListBean bean;

    public UserCardClickListener(LiveListAdapter adapter, LiveRoomBean.LiveListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {

        if (bean != null) {

            /*
             * 用户点击事件
             */
            CallLauncher.showCallPricePopup(v.getContext(), bean.getUser_id(), adapter.liveType);
        }

    }

}
