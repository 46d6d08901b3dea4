/*
 * Second step of a video call: after a successful check it refuses to dial while the phone is busy
 * or the app flags a call, writes the configured call type into the user info, and starts
 * AVChatActivity for a result. The bar's context must be a ChatRoomActivity, since it is cast and
 * used to launch.
 */
package app.chat.list;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.call_utils.GlobalConfig;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.PhoneCallStateObserver;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

/**
 * 通话开始回调
 *
 */

public final class CallStartCallback implements SimpleCallback {
    public final GroupInputBar practice;
    public final AVChatType callType;
    public final UserDetailInfo info;


    public CallStartCallback(GroupInputBar groupInputBar, AVChatType type, UserDetailInfo detailInfo) {
        this.practice = groupInputBar;

        this.callType = type;

        this.info = detailInfo;
    }

    @Override
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int code) {
        CheckPodcastBean checkPodcastBean = (CheckPodcastBean) obj;
        if (checkPodcastBean != null && code == 0) {
            // The cast throws ClassCastException if the bar sits in any other activity.
            ComponentActivity activity = (ChatRoomActivity) this.practice.context;
            AVChatType type = this.callType;
            int value = type.getValue();
            int i2 = AVChatActivity.NO_SOURCE;

            // A non-idle phone state or MyApp.inCall stops the call with a toast before any intent
            // is built.
            if (PhoneCallStateObserver.PhoneCallStateHolder.instance.stateEnum != PhoneCallStateObserver.PhoneCallStateEnum.IDLE || MyApp.inCall) {
                com.google.android.gms.common.internal.ToastHelper.show("直播中无法拨打电话。");
                return;
            }
            UserDetailInfo userDetailInfo = this.info;
            if (userDetailInfo != null) {
                // GlobalConfig.switch_type chooses which of the two configured call-type values is
                // written; a null info skips this and is passed on as null.
                if (GlobalConfig.switch_type) {
                    userDetailInfo.setCall_type(GlobalConfig.call_type_one);
                } else {
                    userDetailInfo.setCall_type(GlobalConfig.call_type_zero);
                }
            }
            Intent intent = new Intent(activity, AVChatActivity.class);
            intent.putExtra("key_avchat_account", this.practice.groupId);
            intent.putExtra("key_call_type", value);
            // For calls started here the source is always 1 and in-calling always false; request
            // code 1 identifies the result when it returns.
            intent.putExtra("key_source", 1);
            intent.putExtra("key_in_calling", false);
            intent.putExtra("key_user_info", userDetailInfo);
            activity.startActivityForResult(intent, 1);
        }
    }



}
