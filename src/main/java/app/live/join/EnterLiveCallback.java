/*
 * Handles the user-info result that comes before entering a live room. A non-zero status shows a
 * toast. While the user is live, entering a different room is blocked. Otherwise
 * LiveJoinController.enterRoom starts the join chain, except that when an attached float window
 * holds another room and a LiveController exists, that controller is asked to stop first. The
 * controller, target id and live id are kept so ReconfirmCallback can resume this same entry
 * later.
 */
package app.live.join;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;
import com.obmetra.paradise.utils.VersionsControl;

public final class EnterLiveCallback implements SimpleCallback {
    public final LiveJoinController controller;
    public final String targetId;
    public final String liveId;

    public EnterLiveCallback(LiveJoinController controller, String targetId, String liveId) {
        this.controller = controller;
        this.targetId = targetId;
        this.liveId = liveId;
    }

    @Override
    public void onResult(int responseCode, Object data, int statusCode) {
        UserInfoBean user = (UserInfoBean) data;
        LiveJoinController controller = this.controller;
        if (statusCode != 0) {
            ToastUtil.show(controller.context, "进入剧场失败，请重试");
            return;
        }
        VersionsControl vc = VersionsControl.getInstance();
        // While living, only a target id equal to the user's own id may pass, so any other room
        // stops here with a toast.
        if (vc.isLiving() && !user.getUser_id().equals(targetId)) {
            ToastUtil.show(controller.context, "秀场互动中无法进入其他房间");
            return;
        }
        vc = VersionsControl.getInstance();
        if (!vc.isLiving()) {
            FloatWindowManager fm = FloatWindowManager.getInstance();
            // Not living: an attached float window whose pending room is this target is entered
            // again at once. A different room with a running LiveController defers entry to
            // ReconfirmCallback after the stop. With no window or no controller, entry starts
            // directly.
            if (fm.attached) {
                if (fm.pendingRoomId != null && fm.pendingRoomId.equals(targetId)) {
                    LiveJoinController.enterRoom(controller, liveId, targetId);
                } else if (LiveController.hasInstance()) {
                    LiveController lc = LiveController.instance;
                    lc.requestStop(new ReconfirmCallback(this));
                } else {
                    LiveJoinController.enterRoom(controller, liveId, targetId);
                }
            } else {
                LiveJoinController.enterRoom(controller, liveId, targetId);

            }
        } else {
            LiveJoinController.enterRoom(controller, liveId, targetId);
        }
    }
}
