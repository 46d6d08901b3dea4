/*
 * Each test starts a fresh AppDriver and creates two users, A and B, through ChatAccounts without
 * logging either in. A test logs in as whichever user it acts as, seeds server state through the
 * Store, ChatEndpoints or TopicEndpoints state, or replaces an endpoint with d.server.on, then
 * drives the screens with taps. It checks results in two places: the views, and the server's
 * records read back after each step. Most waits go through d.until with a time limit, because the
 * app's replies arrive after the tap that triggered them. The helpers letter and openInbox serve
 * the inbox tests: the first puts a letter on the server, and the second opens the inbox that
 * lists it.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.nimlib.sdk.NimCloud;
import com.obmetra.paradise.AppDriver;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.ui.activity.BoxActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;

import inbox.LetterViewHolder;
import app.chat.message.ChatBottomPanel;
import server.ChatEndpoints;
import server.Reply;
import server.Store;

/**
 * The chat job: A opens B's chat from his home (the home tab's B) and sends a text, which shows
 * in her list; B signs in and reads it in the same chat. A blank text is refused with the app's
 * message. A voice B holds and sends shows at A unheard until she taps it. A tap on the sender's
 * avatar beside his message opens his home (job 16). The gift panel's backpack tab lists the
 * user's backpack gifts; a gift sent from the panel is paid, shows in the chat and a held finger
 * on it offers to delete it. A hi cookie to B, who asks for them at his price, is paid and shows. Letters: B agrees to A's letter in his inbox, which opens their chat
 * with the app's greeting; a cleared inbox is empty on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * Driver for the whole app and its test server; setUp replaces it and tearDown stops it, so no
     * test sees another's screens.
     */
    private AppDriver d;
    /**
     * The tests set gold on these user objects and later read gold, integral and other fields back
     * from them after server calls, so they serve as the server's view of each user.
     */
    private Store.User a;
    private Store.User b;
    private ChatAccounts accounts;

    /**
     * Only the accounts are made here, with no login, so each test decides who acts first.
     */
    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000001", "Alice");
        b = accounts.user("13800000002", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Three spaces count as blank: the app refuses them with a toast, so the message count stays 0
     * before the real text is sent.
     */
    @Test
    public void aBlankTextIsRefusedAndATextFromAReachesBsChat() {
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        accounts.send(chat, "   ");
        assertEquals("不能发送空消息", d.lastToast());
        assertEquals(0, chat.messageListHelper.adapter.getMessageCount());

        accounts.send(chat, "你好 Bob");
        assertTrue("A's chat shows the text", d.until(() -> d.shows("你好 Bob"), 5000));
        assertEquals(1, chat.messageListHelper.adapter.getMessageCount());
        // A's chat is closed and pending work is run before B logs in on the same app, which here
        // plays B's phone.
        chat.finish();
        d.settle();

        accounts.logIn(b);
        ChatRoomActivity bChat = accounts.openChat(a);
        assertTrue("B reads A's text", d.until(() -> d.shows("你好 Bob"), 5000));
        assertEquals(1, bChat.messageListHelper.adapter.getMessageCount());
    }

    /**
     * B writes first, so A's chat holds a message from B whose left-side avatar can be tapped.
     */
    @Test
    public void tappingTheSendersAvatarOpensTheirHome() {
        accounts.logIn(b);
        ChatRoomActivity bChat = accounts.openChat(a);
        accounts.send(bChat, "你好 Alice");
        bChat.finish();
        d.settle();

        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        assertTrue("the chat shows B's text", d.until(() -> d.shows("你好 Alice"), 5000));
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        View avatar = null;
        // Picks the first row whose left avatar is visible and has a click listener; if no row
        // qualifies, avatar stays null and the click below fails the test.
        for (int i = 0; i < list.getChildCount() && avatar == null; i++) {
            View head = list.getChildAt(i).findViewById(R.id.iv_left_head);
            if (head != null && head.getVisibility() == View.VISIBLE && head.hasOnClickListeners()) {
                avatar = head;
            }
        }
        avatar.performClick();
        d.settle();

        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        // The home screen must be opened for B, the sender, not for A, the user who tapped.
        assertEquals(b.user_id, home.targetId);
        assertTrue("B's name on the home", d.until(() -> "Bob".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }

    @Test
    public void aTapOnAVoiceMessageMarksItHeard() throws Exception {
        // Bob holds "按住说话" for two seconds in his chat with Alice (the clip uploaded, then sent)
        accounts.logIn(b);
        ChatRoomActivity bChat = accounts.openChat(a);
        d.tap(R.id.voiceButton);
        d.recordVoice(bChat);
        // The limit is 8000 rather than 5000 because the voice is sent only after its clip is
        // uploaded.
        assertTrue("sent", d.until(() -> bChat.messageListHelper.adapter.getMessageCount() == 1, 8000));
        bChat.finish();
        d.settle();

        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        // A visible iv_voice_right marks the voice as unheard; the assertion at the end expects it
        // to be GONE after the tap.
        assertTrue("the voice shows, not heard yet", d.until(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.iv_voice_right).getVisibility() == View.VISIBLE, 5000));
        View row = list.getChildAt(0);
        // The row is tapped on whatever view shows its duration text; tapShown returns false if no
        // such view is found.
        String duration = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(AppDriver.tapShown(row, duration));
        d.settle();
        assertEquals("heard", View.GONE, row.findViewById(R.id.iv_voice_right).getVisibility());
    }

    @Test
    public void aGiftSentInTheChatShowsAndAHeldFingerOnItOffersToDeleteIt() {
        // 100 gold less the rose's 10 gives the 90 awaited below.
        a.gold = "100";
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        ChatBottomPanel panel = chat.chatPresenter;
        // The panel is opened only after the gift list has loaded, so that its recycler has rows
        // to tap.
        assertTrue("the gift list came", d.until(() -> panel.cookieList != null && !panel.cookieList.isEmpty(), 5000));
        panel.inputHintLayout.performClick();
        assertTrue("the gift panel", d.until(() -> panel.cookieRecycler != null && panel.cookieRecycler.getChildCount() > 1, 5000));
        assertTrue(AppDriver.tapShown(panel.cookieRecycler, "玫瑰"));
        assertTrue("Alice paid the rose", d.until(() -> "90".equals(a.gold), 5000));
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        assertTrue("the gift shows in the chat", d.until(() -> list.getChildCount() == 1, 5000));
        TextView shown = list.getChildAt(0).findViewById(R.id.tv_cookie_num);
        assertEquals("玫瑰", shown.getText().toString());
        // what reached B: the gift's gold and name
        CookieAttachment sent = (CookieAttachment) NimCloud.account(b.user_id).messages.get(0).getAttachment();
        assertEquals(10, sent.getCookie());
        assertEquals("玫瑰", sent.getIconName());
        // The long press goes to the same view that shows the gift's name; the delete offer is
        // looked up by its text in the dialog.
        assertTrue(AppDriver.longPressShown(list.getChildAt(0), shown.getText().toString()));
        assertTrue("the delete offer", d.until(() -> d.dialog() != null
                && AppDriver.find(d.dialog().getWindow().getDecorView(), "删除") != null, 5000));
    }

    @Test
    public void aHiCookieToAUserWhoAsksForThemIsPaidAndShows() {
        // An imSwitch of "2" makes B ask for hi cookies at his hiPrice of 9, so only the cookie9
        // view shows and cookie1 stays hidden; paying 9 of 100 gold leaves 91.
        ChatEndpoints.ChatState state = ChatEndpoints.state(d.server.store());
        state.imSwitch.put(b.user_id, "2");
        state.hiPrice.put(b.user_id, "9");
        a.gold = "100";
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        View cookie9 = chat.findViewById(R.id.cookie9);
        assertTrue("the hi cookie panel offers Bob's price", cookie9 != null && cookie9.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.cookie1).getVisibility());
        cookie9.performClick();
        assertTrue("Alice paid the hi cookie", d.until(() -> "91".equals(a.gold), 5000));
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        assertTrue("the hi cookie shows in the chat", d.until(() -> list.getChildCount() == 1, 5000));
    }

    @Test
    public void theGiftPanelsBackpackTabShowsTheBackpacksGifts() {
        // The replaced gift list holds one gift and one backpack entry (3 of them), so the
        // backpack tab must show exactly one row, named 星星.
        d.server.on("Sm/Chat/giftList", req -> Reply.ok(Reply.map("gift", List.of(Reply.map("gift_id", 1, "gold", 10,
                "icon_key", 1, "name", "玫瑰")), "backpack", List.of(Reply.map("gift_id", 2, "gold", "20", "icon_key", 2,
                "name", "星星", "count", 3, "expire_time", "2027-01-01")))));
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        ChatBottomPanel panel = chat.chatPresenter;
        assertTrue("the gift list came", d.until(() -> panel.cookieList != null && !panel.cookieList.isEmpty(), 5000));
        panel.inputHintLayout.performClick();
        assertTrue("the gift panel", d.until(() -> panel.backpackPaperTab != null, 5000));

        assertTrue(panel.backpackPaperTab.performClick());
        assertTrue("the backpack's gift shows", d.until(() -> panel.cookieRecycler.getChildCount() == 1, 5000));
        assertTrue(d.shows("星星"));
    }

    @Test
    public void blockingFromTheChatsMenuBlocksAndClosesTheChat() {
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        chat.titleBar.rightIcon.performClick();
        d.tapInDialog(R.id.ll_black_user);
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue("the chat closes", d.until(chat::isFinishing, 5000));
        // Blocks are kept as "blocker>blocked", so this key says that A blocked B.
        assertTrue(d.server.store().blocks.contains(a.user_id + ">" + b.user_id));
    }

    @Test
    public void sayHiToAUserWhoAsksForItPutsALetterInHisInbox() {
        // B asks to be greeted first
        ChatEndpoints.state(d.server.store()).imSwitch.put(b.user_id, "1");
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        assertTrue("the chat asks to say hi", d.until(() -> d.dialog() != null
                && "Say Hi".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_hint_cancel)).getText()), 5000));
        d.tapInDialog(R.id.tv_hint_cancel);
        assertTrue("the chat closes", d.until(chat::isFinishing, 5000));
        assertEquals("已经发送", d.lastToast());
        // Only this test's letter exists, so it is the first in the list; its sender and receiver
        // are compared as one joined string.
        ChatEndpoints.Letter letter = ChatEndpoints.state(d.server.store()).letters.get(0);
        assertEquals(a.user_id + ">" + b.user_id, letter.from + ">" + letter.to);
    }

    @Test
    public void aTakenUpTaskOpensTheChatWithItsCard() {
        // An open demand by B and an official activity give the activity list and the task screen
        // something to show.
        server.TopicEndpoints.state(d.server.store()).addDemand(b, "0", "看电影", "周末一起看电影");
        server.TopicEndpoints.state(d.server.store()).addOfficial("新人寻欢任务", "4", "", "");
        // A is made a VIP with gold before taking up the task.
        a.is_vip = "1";
        a.gold = "100";
        // the user let the app draw over other screens earlier
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        accounts.logIn(a);
        // the tasks: the message tab's 活动推荐 row (the server's broadcast of new activities), its task
        com.obmetra.paradise.ui.fragment.MessageFragment tab = accounts.openMessageTab();
        // This broadcast is what makes the 活动推荐 row appear on the message tab.
        com.netease.nimlib.sdk.msg.MsgServiceImpl.broadcastFromServer("{\"type\":11113}");
        assertTrue("the row shows", d.until(() -> ChatAccounts.row(tab, "活动推荐") != null, 5000));
        ChatAccounts.row(tab, "活动推荐").performClick();
        d.waitFor(com.obmetra.paradise.ui.activity.recommend.RecommendActivitiesActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("新人寻欢任务"), 8000));
        assertTrue(AppDriver.tapShown(d.top().getWindow().getDecorView(), "新人寻欢任务"));
        d.waitFor(com.obmetra.paradise.ui.activity.task.TaskActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("周末一起看电影"), 8000));
        RecyclerView tasks = ((com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView) d.view(R.id.plmr_task)).getRecyclerView();
        AppDriver.row(tasks, 0).findViewById(R.id.rl_task_open).performClick();
        d.settle();
        // Taking up the task asks for confirmation twice; the second dialog is awaited before it
        // is confirmed.
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 8000);
        // The chat opened from the task must hold one message, and that message must carry a
        // MessageCardAttachment.
        assertTrue("the task's card is sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1
                && chat.messageListHelper.adapter.messages.get(0).getAttachment()
                        instanceof com.obmetra.paradise.chat.session.extension.MessageCardAttachment, 8000));
    }

    @Test
    public void aCroppedPictureBecomesTheChatsWallpaper() throws Exception {
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        // the chat's menu: 设置壁纸; the device's gallery (another app) answers with a picture
        chat.titleBar.rightIcon.performClick();
        d.tapInDialog(R.id.ll_setting_wallpaper);
        // The chat asked for a picture with startActivityForResult; its intent is taken so that
        // the result can be sent back to it.
        android.content.Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, gallery.getAction());
        // An 8 by 8 PNG in the app's cache stands for the picture the gallery returns.
        java.io.File picture = new java.io.File(d.app.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered as the gallery would deliver it: RESULT_OK with the file's URI
        // as data.
        shadowOf(chat).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        // the crop screen: 完成
        com.yalantis.ucrop.UCropActivity crop = d.waitFor(com.yalantis.ucrop.UCropActivity.class, 5000);
        assertTrue(AppDriver.tapShown(crop.getWindow().getDecorView(), "完成"));
        // After 完成 the crop screen closes and the chat is the top screen again.
        assertTrue(d.until(() -> d.top() == chat, 5000));
        assertTrue("the wallpaper shows", d.until(() -> chat.wallpaperView.getVisibility() == View.VISIBLE, 5000));
        assertEquals("壁纸设置成功", d.lastToast());
        assertTrue(ChatEndpoints.state(d.server.store()).background.containsKey(a.user_id));
    }

    /** A's letter to B, as the server keeps what sm/chat/sayhi sent. */
    private ChatEndpoints.Letter letter(Store.User from, Store.User to, String text) {
        ChatEndpoints.ChatState state = ChatEndpoints.state(d.server.store());
        ChatEndpoints.Letter letter = new ChatEndpoints.Letter();
        // The id comes from the state's counter, which is incremented after use, so successive
        // letters get distinct ids.
        letter.id = String.valueOf(state.nextLetter++);
        letter.from = from.user_id;
        letter.to = to.user_id;
        letter.message = text;
        // The creation time is in seconds, not milliseconds.
        letter.createTime = System.currentTimeMillis() / 1000;
        state.letters.add(letter);
        return letter;
    }

    /** The inbox, from the message tab's 收件箱. */
    private BoxActivity openInbox() {
        accounts.openMessageTab().rootView.findViewById(R.id.inbox).performClick();
        BoxActivity box = d.waitFor(BoxActivity.class, 5000);
        // Settling after the inbox opens lets its first load of letters run.
        d.settle();
        return box;
    }

    @Test
    public void agreeingToALetterOpensTheChat() {
        ChatEndpoints.Letter letter = letter(a, b, "认识一下？");
        accounts.logIn(b);
        BoxActivity box = openInbox();
        assertTrue("the letter is listed", d.until(() -> d.shows("认识一下？") && d.shows("Alice"), 5000));

        RecyclerView list = box.recyclerView.getRecyclerView();
        // Position 0 is the only letter, the one A sent.
        LetterViewHolder row = (LetterViewHolder) list.findViewHolderForAdapterPosition(0);
        row.agreeView.performClick();
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        // Agreeing sets the letter's operateStatus on the server to "1".
        assertEquals("1", letter.operateStatus);
        assertTrue("the chat greets A", d.until(() -> d.shows("一起聊天吧，分享所有的美好"), 5000));
        assertEquals(a.user_id, chat.chatPresenter.targetUid);
    }

    @Test
    public void aClearedInboxIsEmpty() {
        ChatEndpoints.Letter letter = letter(a, b, "认识一下？");
        accounts.logIn(b);
        BoxActivity box = openInbox();
        assertTrue(d.until(() -> box.adapter.getItemCount() == 1, 5000));

        // rightText clears the inbox; the server then flags the letter as deleted on B's side.
        box.rightText.performClick();
        d.settle();
        assertTrue("the inbox is cleared", d.until(() -> box.adapter.getItemCount() == 0, 5000));
        assertTrue(letter.deletedByTo);
    }

    @Test
    public void theInboxsNextPageIsAddedBelowTheFirst() {
        // 21 letters span two pages: the first load lists 20, and loadMore adds the 21st below
        // them.
        for (int i = 1; i <= 21; i++) {
            letter(a, b, "信" + i);
        }
        accounts.logIn(b);
        BoxActivity box = openInbox();
        assertTrue(d.until(() -> box.adapter.getItemCount() == 20, 5000));

        box.recyclerView.loadMore();
        assertTrue("both pages are listed", d.until(() -> box.adapter.getItemCount() == 21, 5000));
    }
}
