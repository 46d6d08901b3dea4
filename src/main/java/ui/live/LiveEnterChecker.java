/*
 * Decides, when the entry-check result arrives, whether a tapped live room is joined now, joined
 * after the current session stops, or refused. A non-zero eventCode shows a retry toast. Otherwise
 * the join goes ahead only when the user is not living or the result's user id equals the room's
 * user id. When a floating window is attached for a different room and a LiveController exists,
 * that controller is asked to stop first, and LiveJoinCallback joins afterwards.
 */
package ui.live;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;
import com.obmetra.paradise.utils.VersionsControl;

public final class LiveEnterChecker implements SimpleCallback {

    public final LiveListAdapter adapter;

    public final LiveRoomBean.LiveListBean bean;
    public LiveEnterChecker(LiveListAdapter adapter, LiveRoomBean.LiveListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onResult(int code, Object result, int eventCode) {

        UserInfoBean info = (UserInfoBean) result;

        if (eventCode != 0) {

            ToastUtil.show(adapter.context, "进入剧场失败，请重试");

        } else {

            if (!VersionsControl.getInstance().isLiving() || info.getUser_id().equals(bean.getUser_id())) {

                // Joins at once while living (only reachable for the matching room) or when no
                // floating window is attached.
                if (VersionsControl.getInstance().isLiving()  || !FloatWindowManager.getInstance().attached) {

                    LiveListAdapter.joinLive(adapter, bean);

                } else {

                    // The floating window is already pending for this same room, so it is joined
                    // without stopping anything.
                    if (FloatWindowManager.getInstance().pendingRoomId != null &&
                            FloatWindowManager.getInstance().pendingRoomId.equals(bean.getLive_id())) {

                        LiveListAdapter.joinLive(adapter, bean);

                    } else {

                        // Otherwise a running controller is stopped first and the join happens
                        // from its callback, so the old session ends before the new join starts.
                        if (LiveController.hasInstance()) {
                            // 断开当前服务
                            LiveController.instance.requestStop(new LiveJoinCallback(this));
                        } else {
                            LiveListAdapter.joinLive(adapter, bean);
                        }

                    }

                }

            } else {
                ToastUtil.show(adapter.context, "秀场互动中无法进入其他房间");
            }

        }

    }

}
