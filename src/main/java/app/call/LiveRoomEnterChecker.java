/*
 * Decides, once the current user's info arrives, whether and how to enter a live room. It refuses
 * on a failed fetch, or when isLiving() is true and the target is another user. Otherwise it joins
 * at once, except when an attached floating window belongs to a different room and a live
 * controller exists. In that case it stops the controller first and lets LiveRoomEnterCallback
 * finish the join.
 */
package app.call;

import android.content.Context;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;
import com.obmetra.paradise.utils.VersionsControl;

/**
 * 进入房间
 */
public final class LiveRoomEnterChecker implements SimpleCallback {
    public final String liveType;
    public final Context context;
    public final String targetUserId;
    public final String roomId;

    public LiveRoomEnterChecker(Context context, String targetUserId2, String roomId2, String liveType2) {
        this.context = context;
        this.targetUserId = targetUserId2;
        this.roomId = roomId2;
        this.liveType = liveType2;
    }

    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean me = (UserInfoBean) obj;
        String targetUserId2 = targetUserId;
        Context context2 = context;
        // A non-zero status is treated as failure and shows a retry toast before any field of the
        // user info is read.
        if (i2 != 0) {
            ToastUtil.show(context2, "进入剧场失败，请重试");
        } else if (VersionsControl.getInstance().isLiving() && !StringUtils.nullToEmpty(me.getUser_id()).equals(targetUserId2)) {
            ToastUtil.show(context2, "秀场互动中无法进入其他房间");
        } else {
            // Join directly when isLiving() is true for the user's own room, when no floating
            // window is attached, or when the window's pending room is this room. Only a
            // mismatched attached window with a live controller waits for requestStop.
            if (VersionsControl.getInstance().isLiving() || !FloatWindowManager.getInstance().attached) {
                CallLauncher.joinLiveRoom(context2, targetUserId2, roomId, liveType);
            } else if (FloatWindowManager.getInstance().pendingRoomId != null && FloatWindowManager.getInstance().pendingRoomId.equals(roomId)) {
                CallLauncher.joinLiveRoom(context2, targetUserId2, roomId, liveType);
            } else if (LiveController.hasInstance()) {
                LiveController.instance.requestStop(new LiveRoomEnterCallback(this));
            } else {
                CallLauncher.joinLiveRoom(context2, targetUserId2, roomId, liveType);
            }
        }
    }
}
