/*
 * Drives the shared AVChatManager engine for a live room. enableRtc2 turns RTC on in live mode,
 * joinRoom sets mixing and the push URL and then joins, setMuteAndSpeaker toggles the local mic,
 * and leaveRoom leaves the room and turns RTC off. This makes enableRtc2 and leaveRoom an
 * enable/disable pair. A chat-room member lookup is also offered.
 */
package liveroom;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import java.util.ArrayList;
import java.util.List;

import live.spectator.ResultCallback;

/**
 * 直播内部Rtc相关
 */
public final class LiveRtcHelper {


    /**
     * 获取群成员信息
     */
    public static void fetchRoomMembers(LiveSetupModel liveModel, ArrayList<String> accounts, final ResultCallback<List<ChatRoomMember>> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(liveModel.getLiveRoomId(), accounts).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                // The success flag is true only for code 200 with a non-empty list; an empty list
                // is still passed but flagged false, and the exception is not forwarded.
                callback.onResult(result, code == 200 && result != null && !result.isEmpty());
            }
        });
    }

    /**
     * 加入房间
     */
    public static void joinRoom(Context context, AVChatCallback<AVChatData> callback, LiveSetupModel liveModel) {
        //混频
        if (liveModel.getRoomLiveType() == 1) {
            // Room type 1 sets a compositing layout whose JSON takes the room's mic count as
            // n_host_area_number, so 4 mics gives "n_host_area_number":4; other types skip this
            // step.
            AVChatParameters avChatParameters = new AVChatParameters();
            AVChatLiveCompositingLayout layout = new AVChatLiveCompositingLayout(5, String.format("{\"version\":0,\"set_host_as_main\":true,\"host_area\":{\"adaption\":1},\"special_show_mode\":false,\"n_host_area_number\":%d}", Integer.valueOf(liveModel.getRoomModel().getMicCount())));
            avChatParameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, layout);
            AVChatManager.getInstance().setParameters(avChatParameters);
        }
        //设置推流地址
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_URL, liveModel.getRoomModel().getPushStreamAddress());
        // Type 2 joins as video and any other type as audio; the EnterRoomCallback wrapper logs
        // and toasts before the caller's callback runs.
        AVChatManager.getInstance().joinRoom2(liveModel.getLiveRoomId(), liveModel.getRoomLiveType() == 2 ? AVChatType.VIDEO : AVChatType.AUDIO, new EnterRoomCallback(callback, context));
    }

    /**
     * 离开房间
     */
    public static void leaveRoom(LiveSetupModel liveModel) {
        try {
            // The video preview is stopped only for role 1 in a type 2 room; every other case just
            // leaves the room.
            if (liveModel.getSelfUserInfoModel().getRole() == 1 && liveModel.getRoomLiveType() == 2) {
                AVChatManager.getInstance().stopVideoPreview();
            }
            AVChatManager.getInstance().leaveRoom2(liveModel.getLiveRoomId(), new EmptyCallback());
            AVChatManager.getInstance().disableRtc();
        } catch (Exception e) {
            // disableRtc runs on both paths, so RTC is turned off even when reading the model or
            // leaving throws, for example when the self user info model is null.
            AVChatManager.getInstance().disableRtc();
            e.printStackTrace();
        }
    }


    /**
     * 静音开关
     */
    public static void setMuteAndSpeaker(boolean is_mute) {
        AVChatManager.getInstance().muteLocalAudio(is_mute);
        // The speaker is forced on whatever the mute value is.
        AVChatManager.getInstance().setSpeaker(true);
    }

    /**
     * 开启 Rtc
     */
    public static void enableRtc2() {
        AVChatManager.getInstance().enableRtc();
        // 设置一些RTC组件
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);//设置直播模式
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);//设置角色为主播（连麦者）
        parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_auto");
        AVChatManager.getInstance().setParameters(parameters);
    }
}
