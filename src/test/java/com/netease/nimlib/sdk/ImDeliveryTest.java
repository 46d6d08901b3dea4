package com.netease.nimlib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule chat rests on: A's message waits in the IM cloud and reaches B when B logs in here. */
@RunWith(RobolectricTestRunner.class)
public class ImDeliveryTest {

    /** A message body that travels as its JSON, like the app's attachments. */
    static class Text implements MsgAttachment {
        final String text;

        Text(String text) {
            this.text = text;
        }

        @Override
        public String toJson(boolean send) {
            return text;
        }
    }

    @Test
    public void messageFromAReachesBAtItsLogin() {
        NimCloud.reset();
        NimCloud.registerAccount("a", "token-a");
        NimCloud.registerAccount("b", "token-b");
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.registerCustomAttachmentParser(Text::new);
        List<IMMessage> received = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);

        List<Integer> codes = new ArrayList<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo("b", "wrong")).setCallback(new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
                codes.add(code);
            }
        });
        NIMClient.getService(AuthService.class).login(new LoginInfo("a", "token-a"));
        msgService.sendMessage(MessageBuilder.createCustomMessage("b", SessionTypeEnum.P2P, "hi", new Text("hello b")), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(302, (int) codes.get(0));
        assertTrue(received.isEmpty());

        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo("b", "token-b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(1, received.size());
        IMMessage message = received.get(0);
        assertEquals("a", message.getFromAccount());
        assertEquals("a", message.getSessionId());
        assertEquals(MsgDirectionEnum.In, message.getDirect());
        assertEquals("hello b", ((Text) message.getAttachment()).text);

        List<IMMessage> history = new ArrayList<>();
        msgService.queryMessageListEx(MessageBuilder.createEmptyMessage("a", SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        history.addAll(result);
                    }
                });
        List<RecentContact> recents = new ArrayList<>();
        msgService.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                recents.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", history.get(0).getContent());
        assertEquals("a", recents.get(0).getContactId());
        assertEquals(1, recents.get(0).getUnreadCount());
    }
}
