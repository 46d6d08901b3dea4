/*
 * Static helpers that send form POST requests to the app's live-room endpoints and hand the parsed
 * result to the caller's OkHttpUtils callback. Each URL is ApiUrls.getBaseUrl() plus a fixed path.
 * Room and live ids come from a LiveSetupModel, and target users come from a SpectatorModel. The
 * methods keep no state and return without waiting, so results arrive only through the callback.
 */
package liveroom;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.obmetra.paradise.bean.live.LiveCreateRoomBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.LiveUpMicroListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.enu.LIVE_ENUM;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 直播需要接口
 */

public final class LiveApi {
    /**
     * Both values go through nullToEmpty, so a missing live id or user id is sent as an empty
     * string; the self user info model itself must be non-null.
     */
    public static void deleteLive(LiveSetupModel liveSetupModel, Callback<BaseModel<LiveCloseBean>> callback) {
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/live/delLive")
                .addParams("live_id", StringUtils.nullToEmpty(liveSetupModel.getLive_id()))
                .addParams("target_uid", StringUtils.nullToEmpty(liveSetupModel.getSelfUserInfoModel().getUserId()))
                .build()
                .execute(callback);
    }


    /**
     * 创建房间
     */
    public static void createLive(LiveCreateRoomBean liveCreateRoomBean, Callback callback) {
        // The bean's fields are passed as they are, and the raw Callback type leaves parsing of
        // the response to the caller's callback.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/createLive")
                .addParams("room_name", liveCreateRoomBean.getRoom_name())
                .addParams("cover_url", liveCreateRoomBean.getCover_url())
                .addParams("ticket_price", liveCreateRoomBean.getTicket_price())
                .addParams("type", liveCreateRoomBean.getType())
                .addParams("notice", liveCreateRoomBean.getNotice())
                .build()
                .execute(callback);
    }

    /**
     * 开启直播
     */
    public static void openLive(Callback callback) {
        // Posts no form parameters of its own.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/opening")
                .params(null)
                .build()
                .execute(callback);
    }

    /** The user's unclosed live, if any (the same request as openLive). */
    public static void requestLiveExist(Callback callback) {
        // Delegates entirely to openLive, so both share the endpoint, the request and the callback
        // handling.
        openLive(callback);
    }

    /**
     * 更新位置，设为隐藏
     */
    public static void updatePosition(Callback callback) {
        // A single fixed parameter, hidden set to "1", is sent; the method takes no caller input
        // besides the callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("hidden", "1");

        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/System/updatePosition")
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 邀请用户上麦
     */
    public static void inviteMic(LiveSetupModel liveSetupModel, SpectatorModel spectatorModel, Callback callback) {
        // The live id is passed through nullToEmpty, but the target uid is sent as it is.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/inviteMic")
                .addParams("live_id", StringUtils.nullToEmpty(liveSetupModel.getLive_id()))
                .addParams("target_uid", spectatorModel.getUserId())
                .build()
                .execute(callback);
    }

    /**
     * 房间会员列表
     */
    public static void getMemberList(LiveSetupModel liveSetupModel, Callback callback) {
        // Only the room id is sent, under room_id, and no live id.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/memberList")
                .addParams("room_id", StringUtils.nullToEmpty(liveSetupModel.getLiveRoomId()))
                .build()
                .execute(callback);
    }

    /**
     * 设置上麦或者下麦
     */
    public static void setMic(LiveSetupModel liveSetupModel, SpectatorModel spectatorModel, @LIVE_ENUM.SIME_SERVER_UP_AND_DOWN int type, final Callback<BaseModel<LiveUpMicroListBean>> callback) {
        // The type is sent as its decimal string, so a value of 1 becomes "1"; room_id here does
        // not go through nullToEmpty.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/setMic")
                .addParams("room_id", liveSetupModel.getLiveRoomId())
                .addParams("target_uid", spectatorModel.getUserId())
                .addParams("type", type + "")
                .addParams("live_id", StringUtils.nullToEmpty(liveSetupModel.getLive_id()))
                .build()
                .execute(new Callback<BaseModel<LiveUpMicroListBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The wrapper allows a null caller callback: errors are forwarded only
                        // when both the call and the callback are non-null, and responses only
                        // when the callback is non-null.
                        if (call != null && callback != null) {
                            callback.onError(call, e);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<LiveUpMicroListBean> response) {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                });
    }


    /**
     * 维护列表
     */
    public static void getMaintainList(LiveSetupModel liveSetupModel, Callback callback) {
        // Sends room_id as it is and live_id through nullToEmpty.
        OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/Live/maintainList")
                .addParams("room_id", liveSetupModel.getLiveRoomId())
                .addParams("live_id", StringUtils.nullToEmpty(liveSetupModel.getLive_id()))
                .build()
                .execute(callback);
    }
}
