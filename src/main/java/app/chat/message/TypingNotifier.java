/*
 * Watches the chat input. Each text change may send a typing notification to the peer, and each
 * edit refreshes the send button through the chat room. The notification is a NIM custom
 * notification whose content is a Gson-serialized RecommendBean, throttled by a timestamp held
 * statically on ChatBottomPanel.
 */
package app.chat.message;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.obmetra.paradise.chat.bean.RecommendBean;

/*
 * TYPING
 */
public final class TypingNotifier implements TextWatcher {

	public final ChatBottomPanel chatRoom;

    public TypingNotifier(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }

    // Sends a typing notification to the peer at most once every 3 seconds
    private void action() {
        long nowTime = System.currentTimeMillis();
        // lastActionTime is static, so the 3000 ms window is shared by every panel: a change at 0
        // ms sends, one at 2000 ms is dropped, and one at 3100 ms sends.
        if (nowTime - ChatBottomPanel.lastActionTime < 3000L) {
            return;
        }
        ChatBottomPanel.lastActionTime = nowTime;
        
        RecommendBean recommendBean = new RecommendBean();
        RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
        dataBean.setType(11114);

        recommendBean.setData(dataBean);

        Gson gson = new Gson();
        String recommendJson = gson.toJson(recommendBean);

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(chatRoom.targetUid);
        notification.setSessionType(SessionTypeEnum.P2P);

        CustomNotificationConfig config = new CustomNotificationConfig();
        // The notification adds no unread count and no push and goes only to an online peer, so an
        // offline peer never receives it.
        config.enableUnreadCount = false;
        config.enablePush = false;
        config.enablePushNick = false;
        notification.setConfig(config);
        notification.setSendToOnlineUserOnly(true);

        notification.setContent(recommendJson);

        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        chatRoom.updateSendButton(chatRoom.inputEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        action();
    }
}
