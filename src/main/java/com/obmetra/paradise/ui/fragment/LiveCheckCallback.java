/*
 * Receives the user-info result that follows a successful live-authority check and, when the
 * result code is 0, builds a LiveSetupModel and opens LiveReadyActivity with it. The requested
 * live type picks the creation mode and the default room-name suffix. Room id, name, background,
 * cover and fee settings are then copied from the LiveCheckBean returned by the server.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveCheckBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.RoomModel;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.live.LiveReadyActivity;

public final class LiveCheckCallback implements SimpleCallback {
    public final LiveFragment fragment;
    public final String type;
    public final LiveCheckBean checkBean;

    public LiveCheckCallback(LiveCheckBean liveCheckBean, LiveFragment liveFragment, String str) {
        this.fragment = liveFragment;
        this.type = str;
        this.checkBean = liveCheckBean;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        // Any result code other than 0 ends here silently, so no screen is opened.
        if (i2 == 0) {
            LiveSetupModel liveSetupModel;
            // Type "1" creates the model with mode 2 and one default name suffix; every other type
            // string uses mode 1 and the other suffix, both prefixed by the user's nickname.
            if ("1".equals(this.type)) {
                liveSetupModel = LiveSetupModel.createLive(2);
                liveSetupModel.createDefaultRoomName(userInfoBean.getNickname(), "小黑屋");
            } else {
                liveSetupModel = LiveSetupModel.createLive(1);
                liveSetupModel.createDefaultRoomName(userInfoBean.getNickname(), "秀场");
            }
            LiveCheckBean liveCheckBean = this.checkBean;
            // Server-supplied values are applied after the defaults, so the room built here
            // reflects the values in checkBean.
            liveSetupModel.setLiveRoomId(liveCheckBean.getRoom_id());
            RoomModel roomModel = liveSetupModel.getRoomModel();
            roomModel.setLiveRoomName(liveCheckBean.getRoom_name());
            roomModel.setLiveRoomBackgroundPath(liveCheckBean.getBackground_url());
            roomModel.setCover_url(liveCheckBean.getCover_url());
            roomModel.setIs_fee(liveCheckBean.is_fee());
            roomModel.setFee_list(liveCheckBean.getFee_list());
            // The activity is started from the fragment's context, so the fragment must still be
            // attached when this callback runs.
            Context context = this.fragment.getContext();
            int i3 = LiveReadyActivity.DEFAULT_FLAG;
            Intent intent = new Intent(context, LiveReadyActivity.class);
            // LiveReadyActivity reads the setup model back under this exact extra key.
            intent.putExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY", liveSetupModel);
            context.startActivity(intent);
        }
    }
}
