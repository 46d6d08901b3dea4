/*
 * Handles a tap on a show-room row. A tap that ClickUtils.isFastClick reports as too fast is
 * dropped. Otherwise a server entry check is requested with a LiveEnterChecker that decides, from
 * the result, whether to join.
 */
package ui.live;

import android.view.View;

import com.jalnonix.utils.view_util.ClickUtils;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import com.obmetra.paradise.server.ServerApi;

public final class LiveRoomClickListener implements View.OnClickListener {

    public final LiveListAdapter adapter;

    public final LiveRoomBean.LiveListBean bean;

    public LiveRoomClickListener(LiveListAdapter adapter, int position, LiveRoomBean.LiveListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        /*
         * 点击事件
         */
        if (ClickUtils.isFastClick()) {
            return;
        }
        // 直播的点击
        ServerApi.requestEnterCheck(new LiveEnterChecker(adapter, bean));
    }

}
