package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.CookieDialog;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.MoneySettingActivity;
import com.obmetra.paradise.ui.activity.VideoAndVoicePriceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import server.CallPayEndpoints;
import server.Reply;
import server.Store;

/**
 * A voice call (job 12): A calls B from the price card the chat screen's call button opens; it
 * rings at B, B answers once the server has checked that A can pay a minute, and ends it with the
 * hang-up button, which leads to the call's end screen. A caller short of a minute's gold is
 * stopped before the call, and an answer the server refuses (A can no longer pay) ends the call.
 * In the call, a gift (job 23) is paid from the sender's gold; short of gold it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest {
    private AppDriver d;
    private ChatAccounts accounts;
    private Store.User a;
    private Store.User b;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000011", "Alice");
        b = accounts.user("13800000012", "Bob");
        a.gold = "100";
        b.extra.put("callVoice", "10");
        // a phone where the user allowed what a call asks for
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** A logs in on the login screen and taps the voice call on the more panel of the chat with B. */
    private void tapVoiceCallToBob() {
        accounts.logIn(a);
        accounts.openChat(b);
        d.tap(R.id.moreButton);
        d.run(1100); // the panel takes one tap a second
        d.tap(R.id.ll_call_voice);
    }

    /** A calls B by voice as the user does: the chat's voice call opens B's price card; "拨打" places the call. */
    private void callBobByVoice() {
        tapVoiceCallToBob();
        assertTrue("the price card shows B's voice price", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.price) != null
                && "10乐币/分钟".contentEquals(((TextView) d.dialog().findViewById(R.id.price)).getText()), 5000));
        d.tapInDialog(R.id.call);
    }

    /** The call placed last (the chat's call button asked the server too, before the price card). */
    private CallPayEndpoints.Conversation conversation() {
        CallPayEndpoints.Conversation last = null;
        for (CallPayEndpoints.Conversation c : CallPayEndpoints.calls(d.server.store()).conversations.values()) {
            last = c;
        }
        return last;
    }

    /**
     * A puts the phone away; B's phone (the same app here) logs in on the login screen, and the
     * ringing call shows over B's main screen.
     */
    private AVChatActivity ringAtBob(AVChatActivity callerScreen) {
        callerScreen.finish();
        d.settle();
        accounts.tapLogIn(b);
        assertTrue("it rings at B", d.until(() -> d.top() instanceof AVChatActivity && d.top() != callerScreen, 15000));
        d.run(1000);
        return d.top(AVChatActivity.class); // over the main screen, which opened meanwhile
    }

    /** A's voice call rings at B, and B answers it. */
    private AVChatActivity answeredAtBob() {
        callBobByVoice();
        AVChatActivity callee = ringAtBob(d.waitFor(AVChatActivity.class, 5000));
        d.tap(R.id.bt_receiver_call);
        assertTrue("answered", d.until(() -> callee.chatUI.inCall, 5000));
        return callee;
    }

    /** A calls B, whom A never talked to, from the chat with him; it rings at B, who answers and hangs up. */
    @Test
    public void aCallFromAToBRingsAtBAndEndsOnHangUp() {
        callBobByVoice();
        AVChatActivity caller = d.waitFor(AVChatActivity.class, 5000);
        assertTrue(d.until(() -> "正在等待对方接受语音邀请".contentEquals(caller.chatUI.userNameText.getText()), 5000));
        CallPayEndpoints.Conversation call = conversation();
        assertEquals(a.user_id, call.caller);
        assertEquals(b.user_id, call.callee);
        assertEquals("ringing", call.state);

        AVChatActivity callee = ringAtBob(caller);
        assertEquals("Alice", callee.chatUI.timeText.getText().toString());
        assertEquals("邀请你语音聊天", callee.chatUI.userNameText.getText().toString());

        d.tap(R.id.bt_receiver_call);
        assertTrue("answered", d.until(() -> callee.chatUI.inCall, 5000));
        assertEquals("answered", call.state);
        assertEquals(View.VISIBLE, callee.chatUI.callTimer.getVisibility());
        assertEquals(View.GONE, callee.chatUI.centerView.getVisibility());

        d.tap(R.id.iv_off_video);
        AVChatFinishActivity end = d.waitFor(AVChatFinishActivity.class, 5000);
        assertEquals("ended", call.state);
        assertEquals("Alice", ((TextView) end.findViewById(R.id.avchat_finish_name)).getText().toString());
        assertTrue("the end screen offers to follow A", d.until(() -> end.callable, 5000));
        d.tap(R.id.avchat_finish_follow);
        assertTrue("B follows A", d.until(() -> "已关注".contentEquals(end.commonButton.getText()), 5000));
        // the call rang over B's main screen, which shows again
        end.finish();
        d.waitFor(MainActivity.class, 5000);
    }

    /** The phone rings in a call: the app's call ends and its end screen shows. */
    @Test
    public void aPhoneCallRingingInACallEndsIt() {
        AVChatActivity callee = answeredAtBob();

        d.app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        d.waitFor(AVChatFinishActivity.class, 5000);
        assertTrue(callee.isFinishing());
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        d.app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        d.settle();
    }

    /** A ban notice from the server's account in a call ends the call. */
    @Test
    public void aBanNoticeInACallEndsIt() {
        AVChatActivity callee = answeredAtBob();

        // the config the app fetched at its start names the server's accounts
        CustomNotification ban = new CustomNotification();
        ban.setFromAccount("10000"); // the server's secretary account (config system_uid)
        ban.setSessionType(SessionTypeEnum.P2P);
        ban.setContent("{\"data\":{\"type\":11115}}");
        NimCloud.notify("customNotification", ban);
        assertTrue("the call ends", d.until(callee::isFinishing, 5000));
        assertFalse(callee.chatUI.inCall);
    }

    @Test
    public void aCallerShortOfAMinuteIsStoppedBeforeTheCall() {
        a.gold = "5";
        tapVoiceCallToBob();
        d.run(2000);
        assertFalse("no price card", d.dialog() != null && d.dialog().findViewById(R.id.price) != null);
        Activity top = d.top();
        assertFalse(top instanceof AVChatActivity);
        assertTrue(CallPayEndpoints.calls(d.server.store()).conversations.isEmpty());
    }

    @Test
    public void aCallPlacedWithNoNetworkSaysSoAndLeavesTheCallScreen() {
        tapVoiceCallToBob();
        assertTrue("the price card", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.call) != null, 5000));
        // the phone has lost its network when A places the call
        shadowOf(d.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        d.tapInDialog(R.id.call);
        assertTrue(d.until(() -> "网落链接失败".equals(d.lastToast()), 5000));
        d.run(1000);
        assertFalse("A is not left on the call screen", d.top() instanceof AVChatActivity);
    }

    @Test
    public void anAnswerIsRefusedWhenTheCallerCanNoLongerPay() {
        callBobByVoice();
        AVChatActivity caller = d.waitFor(AVChatActivity.class, 5000);
        CallPayEndpoints.Conversation call = conversation();
        AVChatActivity callee = ringAtBob(caller);
        a.gold = "3";

        d.tap(R.id.bt_receiver_call);
        assertTrue("the answer is refused", d.until(() -> "对方异常，无法接听电话".equals(d.lastToast()), 5000));
        assertTrue("the call ends", d.until(() -> "ended".equals(call.state) && callee.isFinishing(), 5000));
        assertFalse(callee.chatUI.inCall);
        assertFalse(d.top() instanceof AVChatFinishActivity);
    }

    /** The gifts a user can send in a call (job 23), from the call screen's gift button. */
    @Test
    public void aGiftInACallIsPaidFromGoldAndShortGoldIsRefused() {
        AVChatActivity callee = answeredAtBob();
        assertTrue("the gift list came", d.until(() -> callee.chatUI.cookieList.size() == 4, 5000));

        d.tap(R.id.ll_send_cookie_video);
        RecyclerView gifts = d.dialog().findViewById(R.id.recycler_cookie);
        assertTrue(d.until(() -> gifts.getChildCount() == 4, 5000));
        gifts.getChildAt(1).findViewById(R.id.rl_send_gift).performClick();
        assertTrue("a rose (10) is refused with 0 gold", d.until(() -> "余额不足".equals(d.lastToast()), 5000));
        assertEquals("0", b.gold);
        assertEquals("0", a.integral);

        b.gold = "30";
        gifts.getChildAt(1).findViewById(R.id.rl_send_gift).performClick();
        assertTrue("the rose is paid", d.until(() -> "20".equals(b.gold), 5000));
        assertEquals("A's points rise by the rose", "10", a.integral);
        assertTrue("the banner shows it", d.until(() -> "送出玫瑰".contentEquals(callee.chatUI.giftDescView.getText())
                && callee.chatUI.cookieAnimView.getVisibility() == View.VISIBLE, 5000));
        assertEquals("20", CookieDialog.bottomNumView.getText().toString());
    }

    /** The callee's own call settings: a price tier up to the user's level is what callers pay. */
    @Test
    public void thePriceSetOnTheCallSettingsIsWhatTheCardShows() {
        VideoAndVoicePriceActivity prices = voicePricesOfBobAtLevel1();
        View locked = prices.recyclerView.getChildAt(2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_price_lock).getVisibility());
        prices.recyclerView.getChildAt(1).findViewById(R.id.iv_price_check).performClick();
        assertTrue(d.until(() -> "20".equals(b.extra.get("callVoice")), 5000));

        prices.finish();
        MoneySettingActivity settings = d.waitFor(MoneySettingActivity.class, 5000);
        assertTrue(d.until(() -> "20乐币/分钟".contentEquals(settings.voicePriceText.getText()), 5000));
    }

    /** A tier the server fails to save is not left checked: the saved one is checked again, with a notice. */
    @Test
    public void aPriceTheServerFailsToSaveIsNotLeftChecked() {
        d.server.on("Sm/User/setVideoAndVoicePrice", req -> Reply.fail(500, ""));
        VideoAndVoicePriceActivity prices = voicePricesOfBobAtLevel1();
        prices.recyclerView.getChildAt(1).findViewById(R.id.iv_price_check).performClick();
        assertTrue(d.until(() -> "保存失败，请重试".equals(d.lastToast()), 5000));
        d.settle();
        assertFalse(((CheckBox) prices.recyclerView.getChildAt(1).findViewById(R.id.iv_price_check)).isChecked());
        assertTrue(((CheckBox) prices.recyclerView.getChildAt(0).findViewById(R.id.iv_price_check)).isChecked());
        assertEquals("10", b.extra.get("callVoice"));
    }

    /** The price screen stays open with the server's word when the tiers cannot be read. */
    @Test
    public void tiersThatCannotBeReadLeaveThePriceScreenEmptyWithTheServersWord() {
        d.server.on("Sm/pay/callprice", req -> Reply.fail(500, "稍后再试"));
        VideoAndVoicePriceActivity prices = openVoicePricesOfBobAtLevel1();
        assertTrue(d.until(() -> "稍后再试".equals(d.lastToast()), 5000));
        d.settle();
        assertFalse(prices.isFinishing());
        assertEquals(0, prices.recyclerView.getChildCount());
    }

    /** B (level 1, voice at 10) on the price tiers of his call settings' voice row, all four shown. */
    private VideoAndVoicePriceActivity voicePricesOfBobAtLevel1() {
        VideoAndVoicePriceActivity prices = openVoicePricesOfBobAtLevel1();
        assertTrue(d.until(() -> prices.recyclerView.getAdapter() != null && prices.recyclerView.getChildCount() == 4, 5000));
        return prices;
    }

    private VideoAndVoicePriceActivity openVoicePricesOfBobAtLevel1() {
        b.extra.put("level", "1");
        accounts.logIn(b);
        Intent intent = new Intent(d.app, MoneySettingActivity.class).putExtra("user_level", "1");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        MoneySettingActivity settings = d.waitFor(MoneySettingActivity.class, 5000);
        assertTrue(d.until(() -> "10乐币/分钟".contentEquals(settings.voicePriceText.getText()), 5000));

        d.tap(R.id.rl_voice_money);
        return d.waitFor(VideoAndVoicePriceActivity.class, 5000);
    }

    /** B turns voice calls off on his call settings: A's voice call is refused with the server's word. */
    @Test
    public void aCalleeWhoTurnedVoiceCallsOffIsNotCalled() {
        accounts.logIn(b);
        Intent intent = new Intent(d.app, MoneySettingActivity.class).putExtra("user_level", "0");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        MoneySettingActivity settings = d.waitFor(MoneySettingActivity.class, 5000);
        assertTrue(d.until(settings.voiceSwitch::isChecked, 5000));
        settings.voiceSwitch.performClick();
        assertTrue(d.until(() -> "0".equals(b.extra.get("voiceStatus")), 5000));
        assertEquals("1", b.extra.get("videoStatus"));
        settings.finish();
        d.settle();

        tapVoiceCallToBob();
        assertTrue(d.until(() -> "对方未开启语音通话".equals(d.lastToast()), 5000));
        assertFalse(d.top() instanceof AVChatActivity);
    }

    @Test
    public void theCallerPaysTheCalleesPriceEachMinuteAndTheCallEndsWhenHisGoldRunsOut() throws Exception {
        a.gold = "25";
        callBobByVoice();
        d.waitFor(AVChatActivity.class, 5000);
        assertTrue(d.until(() -> AVChatManager.getInstance().getCurrentChatId() != 0, 5000));
        CallPayEndpoints.Conversation call = conversation();

        // Bob answers on his phone
        assertEquals(200, d.server.call("sm/chat/recordDial", b.user_id, Map.of("c_id", call.id, "type", "1")).c);
        assertTrue(AVChatManager.getInstance().acceptFromOtherClient(b.user_id, AVChatManager.getInstance().getCurrentChatId()));
        assertTrue("the first minute is paid", d.until(() -> call.paidMinutes == 1, 5000));
        assertEquals("15", a.gold);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue("the second minute is paid", d.until(() -> call.paidMinutes == 2, 5000));
        assertEquals("5", a.gold);
        assertEquals("20", b.integral);

        // 5 gold do not pay a third minute: the call ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue("the call ends", d.until(() -> "ended".equals(call.state), 5000));
        assertEquals(2, call.paidMinutes);
        assertEquals("5", a.gold);
    }
}
