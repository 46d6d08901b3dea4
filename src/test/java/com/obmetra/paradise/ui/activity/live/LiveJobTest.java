/*
 * Robolectric tests of the live feature: the live list, watching a room, hosting, the mic, gifts,
 * muting, room control and the float window. Every test drives the app through AppDriver `d` and
 * checks two things: what the screen shows, and what the server's store holds (viewers, mics,
 * gold, open lives). Other phones are played by calling the server with another user's id, or
 * through `ChatRoomServiceImpl.sendFromOtherClient`, `enterFromOtherClient` and
 * `AVChatManager.joinRoomFromOtherClient`. `setUp` clears process-wide live state and seeds the
 * store before the app starts. Then `toLiveList` logs a user in and reaches `LiveActivity`, which
 * `watch`, `toReadyScreen` and `startLive` expect to be on top.
 */
package com.obmetra.paradise.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceImpl;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.ui.activity.LiveActivity;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveSession;

import com.obmetra.paradise.utils.VersionsControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import server.LiveEndpoints;
import server.Reply;
import server.Store;
import server.TopicEndpoints;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 13 and 14: the live list, watching a live room, hosting a live. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {
    /**
     * Started fresh in `setUp` and stopped in `tearDown`, so no test sees another test's app,
     * server store or activities.
     */
    private AppDriver d;
    /**
     * Built on `d`, so the users it creates live in this test's server store and log in to this
     * test's app.
     */
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        // a fresh process: no live room of an earlier test is still up
        LiveController.instance = null;
        // The controller and the living flag are held in static singletons, which outlive a single
        // test in the same JVM; they are reset before `AppDriver.start` so the started app sees no
        // live as running.
        VersionsControl.getInstance().setLiving(false);
        // Cleared for the same reason and in the same order, so the back-button tests read
        // `floatView` from a manager of this test's app.
        com.obmetra.paradise.server.live_service.FloatWindowManager.instance = null;
        // Must follow the resets above and come before any use of `d.server` below, which only
        // exists once the driver has started.
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        // a device where the user allowed what the live room asks for
        shadowOf(d.app).grantPermissions(NewLivingActivity.PERMISSIONS);
        // Only grants the permission; whether the app may actually draw the overlay is set per
        // test with `ShadowSettings.setCanDrawOverlays`.
        shadowOf(d.app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // the pictures the server names for levels and the live end screen
        d.server.store().resources.put("live", new java.util.HashMap<String, String>());
        // Each key gets an empty map, so the store has an entry for every kind the app asks about,
        // but with no pictures in it.
        d.server.store().resources.put("wealth", new java.util.HashMap<String, String>());
        d.server.store().resources.put("charm", new java.util.HashMap<String, String>());
        // the home tab's index has a floor that links the live list
        TopicEndpoints.state(d.server.store()).floors.add(Reply.map("type", 10, "title", "", "second_title", "",
                "data_key", "", "data_url", "", "link_url", "livelist://", "bg_image", ""));
    }

    @After
    public void tearDown() {
        // Stops the app and server started in `setUp`, so the next test starts from nothing.
        d.stop();
    }

    /**
     * A user of the server and its IM, logged in on the login screen, on the live list as the user
     * gets there: the home tab's floor that links it.
     */
    private Store.User toLiveList(String phone, String nickname) {
        // Anchor tests call `anchor(phone)` and then `toLiveList(phone)` with the same phone, so
        // an existing user is reused and the anchor logs in as herself rather than as a second
        // account.
        Store.User u = d.server.store().userByPhone(phone);
        if (u == null) {
            u = accounts.user(phone, nickname);
        }
        // `logIn` returns the main screen; the live list is reached from its home tab only.
        MainActivity main = accounts.logIn(u);
        // The floor view exists only after the home tab has loaded its index from the server, so
        // it is polled for, with a longer wait than the other steps.
        assertTrue("the home tab's live floor", d.until(() -> main.findViewById(R.id.floorImage) != null, 15000));
        assertTrue(main.findViewById(R.id.floorImage).performClick());
        // Returns the user, not the activity; callers reach the live list through `d.top()` or
        // `d.top(LiveActivity.class)`.
        d.waitFor(LiveActivity.class, 5000);
        return u;
    }

    /**
     * Always creates a new user; adding the id to the store's `anchors` is what lets this user
     * start lives, as the refused-review test shows with a user left out of it.
     */
    private Store.User anchor(String phone, String nickname) {
        Store.User host = accounts.user(phone, nickname);
        // Stored as the server's anchor list, so it holds for later logins of the same phone
        // within the test.
        LiveEndpoints.state(d.server.store()).anchors.add(host.user_id);
        return host;
    }

    @Test
    public void viewerJoinsALiveRoomAndSeesTheHostsChatMessage() {
        // Anna is only a user of the server here; her live is opened directly in the store and she
        // never logs in on this device.
        Store.User host = anchor("13900000311", "Anna");
        // The fourth argument is the ticket: with "10" in the paid-live test, the viewer is asked
        // for 10 and pays 10 gold, while "0" here lets him enter without a dialog.
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "0", "0", "");
        Store.User viewer = toLiveList("13900000312", "Ben");
        assertTrue("the live's row", d.until(() -> d.shows("Evening songs"), 5000));
        assertTrue(d.shows("Anna"));

        // `plmr_live` is a wrapper view, so the RecyclerView inside it is searched for.
        RecyclerView list = findRecycler(d.top().findViewById(R.id.plmr_live));
        // Only one live is open, so it is at position 0; the row exists only once laid out, which
        // the wait on its title above ensures.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(row.performClick());
        NewLivingActivity room = d.waitFor(NewLivingActivity.class, 5000);
        // Checked in the server's store, which proves the app's join reached the server, not just
        // that the room screen opened.
        assertTrue("the viewer is in the live", d.until(() -> live.viewers.contains(viewer.user_id), 5000));

        // the host writes in the room (from the host's own phone)
        LiveChatModel message = new LiveChatModel();
        // Same message shape as the viewer messages built in the mic and mute tests, which the
        // room shows as "nickname:text".
        message.setType(3);
        message.setMediaType(1);
        message.setData(new LiveChatModel.DataBean());
        message.getData().setUser_id(host.user_id);
        message.getData().setNickname(host.nickname);
        message.getData().setSendText("Welcome everyone");
        // The message is sent only once this device's session has entered the chat room, so the
        // room is listening when it arrives.
        assertTrue(d.until(() -> room.controller != null && room.controller.liveSession != null
                && room.controller.liveSession.isInRoom(), 5000));
        // Returns whether the chat room accepted the message; the mute test expects false for a
        // muted sender.
        assertTrue(ChatRoomServiceImpl.sendFromOtherClient(host.user_id, live.roomId, message));
        // The room's chat shows each line as the sender's nickname, a colon and the text.
        assertTrue("the host's message in the room's chat", d.until(() -> d.shows("Anna:Welcome everyone"), 5000));
    }

    @Test
    public void aLiveWhoseAnchorHasTitlesShowsThemOnItsRow() {
        Store.User host = anchor("13900000511", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "0", "0", "");
        // the server's list names Anna's two titles beside her live
        d.server.on("Sm/Live/list", req -> Reply.ok(Reply.map("live_list", java.util.List.of(Reply.map("user_id",
                host.user_id, "room_id", live.roomId, "room_name", live.roomName, "cover_url", "", "live_id",
                live.liveId, "type", "0", "online_count", "0")), "recommend_list", java.util.List.of(), "user",
                java.util.List.of(Reply.map("user_id", host.user_id, "nickname", "Anna", "avatar", "", "title_list",
                        java.util.List.of("title/1.png", "title/2.png"))), "start", "")));
        // The user list in the reply names only Anna; Ben is still created and logged in as usual.
        toLiveList("13900000512", "Ben");
        assertTrue("the live's row", d.until(() -> d.shows("Evening songs") && d.shows("Anna"), 5000));
        View row = findRecycler(d.top().findViewById(R.id.plmr_live)).getLayoutManager().findViewByPosition(0);
        // Two paths in `title_list` give two children under `iconRootView`.
        assertEquals("Anna's titles on the row", 2, ((android.view.ViewGroup) row.findViewById(R.id.iconRootView)).getChildCount());
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if
     * there is none; callers use the result without a check, so a missing list fails the test with
     * a NullPointerException.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The signed-in anchor starts a live from the live list's "开播" (the first kind offered). */
    private LiveReadyActivity toReadyScreen() {
        // Throws or fails unless the live list is the top activity, so call this only after
        // `toLiveList`.
        LiveActivity list = d.top(LiveActivity.class);
        // The start entry in the live list's title bar must be visible for the logged-in anchor.
        assertEquals(View.VISIBLE, list.rightText.getVisibility());
        assertTrue(list.rightText.performClick());
        // Lets the dialog of live kinds show before its list is looked up.
        d.settle();
        RecyclerView choices = d.dialog().findViewById(R.id.recycleListView);
        // The result is not asserted; if the first row never appears, the click on the next line
        // fails with a NullPointerException.
        d.until(() -> choices.getLayoutManager().findViewByPosition(0) != null, 2000);
        choices.getLayoutManager().findViewByPosition(0).performClick();
        // Returns the ready screen where the theme is typed and the start button is tapped.
        return d.waitFor(LiveReadyActivity.class, 5000);
    }

    /** Anna, an anchor while voice lives are on, signs in and reaches the ready screen. */
    private LiveReadyActivity anchorOnReadyScreen(String phone) {
        // Every test that reaches the ready screen sets `live_voice` first; the refused-review
        // test sets it as well.
        d.server.store().config.put("live_voice", true);
        anchor(phone, "Anna");
        // Same phone as the anchor, so `toLiveList` finds and reuses her.
        toLiveList(phone, "Anna");
        return toReadyScreen();
    }

    private LiveEndpoints.Live startLive(String theme) {
        toReadyScreen();
        // Types the theme, then taps start; the room counts as started once its session reports
        // `isInRoom`.
        d.type(R.id.roomThemeName, theme);
        d.tap(R.id.startLive);
        NewLivingActivity room = d.waitFor(NewLivingActivity.class, 5000);
        assertTrue(d.until(() -> room.controller != null && room.controller.liveSession != null
                && room.controller.liveSession.isInRoom(), 5000));
        // Takes the store's first open live; callers open no other live first, so it is the one
        // just created.
        return LiveEndpoints.state(d.server.store()).lives.values().iterator().next();
    }

    @Test
    public void theAnchorPutsAViewerOnTheMicFromHisCard() throws Exception {
        d.server.store().config.put("live_voice", true);
        anchor("13900000361", "Anna");
        toLiveList("13900000361", "Anna");
        LiveEndpoints.Live live = startLive("Morning talk");
        // Each call creates a new viewer, joins him through the server and puts him on the mic
        // from the anchor's device.
        Store.User ben = putOnTheMicFromHisCard(live, "13900000362", "Ben");
        assertTrue("Ben holds a mic", live.mics.contains(ben.user_id));
        // The mic-limit toast must not have appeared after the first viewer went up.
        assertFalse("麦上人数已达到上限".equals(d.lastToast()));
        // the anchor may put the next one up
        Store.User cara = putOnTheMicFromHisCard(live, "13900000363", "Cara");
        assertTrue("Cara holds a mic", live.mics.contains(cara.user_id));
    }

    /** A viewer came in on his phone and writes in the room; the anchor taps his name and "上麦" on his card. */
    private Store.User putOnTheMicFromHisCard(LiveEndpoints.Live live, String phone, String nickname) throws Exception {
        Store.User viewer = accounts.user(phone, nickname);
        // The join is made with the viewer's id, as his own phone would; `.c` is the reply's
        // status code.
        assertEquals(200, d.server.call("Sm/Live/join", viewer.user_id, java.util.Map.of("live_id", live.liveId)).c);
        LiveChatModel message = new LiveChatModel();
        message.setType(3);
        message.setMediaType(1);
        message.setData(new LiveChatModel.DataBean());
        message.getData().setUser_id(viewer.user_id);
        message.getData().setNickname(nickname);
        message.getData().setSendText("Hi Anna");
        // He writes in the room so that the anchor has a line of his to tap.
        assertTrue(ChatRoomServiceImpl.sendFromOtherClient(viewer.user_id, live.roomId, message));
        assertTrue(d.until(() -> d.shows(nickname + ":Hi Anna"), 5000));

        // Finds the chat line by its exact text under the top activity's window.
        android.widget.TextView line = (android.widget.TextView) AppDriver.find(d.top().getWindow().getDecorView(), nickname + ":Hi Anna");
        android.text.Spanned text = (android.text.Spanned) line.getText();
        // Clicks the first ClickableSpan on the line, the part the card opens from; the index
        // throws if the line has no span.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(line);
        assertTrue(d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_card_upmicro) != null, 5000));
        // The card of a viewer not yet on the mic offers "上麦" on this button.
        assertEquals("上麦", ((android.widget.TextView) d.dialog().findViewById(R.id.tv_card_upmicro)).getText().toString());
        d.tapInDialog(R.id.tv_card_upmicro);
        // The result is not asserted here; the caller checks `live.mics` itself.
        d.until(() -> live.mics.contains(viewer.user_id), 5000);
        d.dialog().cancel(); // a tap beside the card closes it
        d.settle();
        // The card is closed and the screen settled before returning, so the next call starts with
        // no dialog open.
        return viewer;
    }

    @Test
    public void aViewerTheAnchorInvitesGoesOnTheMicAndLeavesItFromHisOwnCard() {
        // Anna's voice live is opened on the server and her audio is joined as another client;
        // only Ben uses this device.
        LiveEndpoints.Live live = annasVoiceLiveOnHerPhone("13900000461");
        Store.User ben = toLiveList("13900000462", "Ben");
        NewLivingActivity room = watch(live);
        // Cast to read `isOnMic`, which the interface type held by the controller does not show.
        LiveSession session = (LiveSession) room.controller.liveSession;

        // the anchor invites Ben (Sm/Live/inviteMic from the anchor's phone)
        assertTrue(LiveEndpoints.inviteMic(live, ben.user_id));
        assertTrue("the invite asks Ben", d.until(() -> d.dialog() != null, 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        // Three checks, each polled: the session flag, the server's mic list, and the audio
        // channel's members.
        assertTrue("Ben is on the mic", d.until(() -> session.isOnMic, 5000));
        assertTrue("Ben holds a mic", d.until(() -> live.mics.contains(ben.user_id), 5000));
        assertTrue("Ben is in the audio channel", d.until(
                () -> AVChatManager.getInstance().roomMembers(live.roomId).contains(ben.user_id), 5000));

        // Ben taps his own entry in the room's viewers and "下麦" on his card
        RecyclerView spectators = room.findViewById(R.id.spectatorRecycleView);
        assertTrue(d.until(() -> spectators.getAdapter().getItemCount() > 0, 5000));
        // Ben is the only viewer here, and the anchor is not listed among the viewers (see the
        // test where Ben and Cara give a count of 2), so row 0 is Ben.
        AppDriver.row(spectators, 0).findViewById(R.id.iv_spector_head).performClick();
        d.settle();
        android.widget.TextView micButton = d.dialog().findViewById(R.id.tv_card_upmicro);
        assertTrue(micButton.isShown());
        // The same card button reads "下麦" for a viewer on the mic.
        assertEquals("下麦", micButton.getText().toString());
        d.tapInDialog(R.id.tv_card_upmicro);

        assertTrue("Ben is off the mic", d.until(() -> !session.isOnMic, 5000));
        // Not polled: by the time the session flag has fallen, the server's mic list and the audio
        // channel are expected to agree.
        assertFalse(live.mics.contains(ben.user_id));
        assertFalse(AVChatManager.getInstance().roomMembers(live.roomId).contains(ben.user_id));
    }

    @Test
    public void aViewerEndingHisMicShowsInTheAnchorsRoom() throws Exception {
        d.server.store().config.put("live_voice", true);
        anchor("13900000441", "Anna");
        toLiveList("13900000441", "Anna");
        LiveEndpoints.Live live = startLive("Morning talk");
        // Anna's own room on this device, whose `setupModel` the message builder below needs.
        NewLivingActivity room = d.top(NewLivingActivity.class);
        // Ben exists only on the server; he never logs in here.
        Store.User ben = accounts.user("13900000442", "Ben");

        // Ben's phone, leaving the mic, tells the room as the app does (SpectatorMicroMapper)
        com.obmetra.paradise.bean.live.SpectatorModel self = new com.obmetra.paradise.bean.live.SpectatorModel();
        self.setUserId(ben.user_id);
        self.setUserNickName(ben.nickname);
        // Built with the app's own builder from the room's setup model, so the message has the
        // same shape as the one the app sends; the text is what the anchor's chat should show.
        LiveChatModel over = app.live.join.LiveMessageBuilder.buildJoinMessage(room.controller.setupModel, self,
                "Ben 结束了连麦", 5, false);
        assertTrue(ChatRoomServiceImpl.sendFromOtherClient(ben.user_id, live.roomId, over));
        assertTrue("the notice in the anchor's chat", d.until(() -> d.shows("Ben 结束了连麦"), 5000));
    }

    @Test
    public void theAnchorPicksARoomBackgroundThatTheServerKeepsForTheRoom() throws Exception {
        // Registers the gallery provider under the MediaStore authority before any picture is
        // picked, so the picker finds the file added next.
        org.robolectric.Robolectric.buildContentProvider(com.obmetra.paradise.ui.activity.MediaPickTest.Gallery.class)
                .create(android.provider.MediaStore.AUTHORITY);
        // Puts `stage.png` in that gallery; the server's stored background is later matched by
        // this file name.
        com.obmetra.paradise.ui.activity.MediaPickTest.galleryFile(d, "stage.png", false);
        d.server.store().config.put("live_voice", true);
        Store.User host = anchor("13900000451", "Anna");
        toLiveList("13900000451", "Anna");
        startLive("Morning talk");

        // This is the background button in the anchor's own room; `pickFirst` then chooses the
        // gallery's only picture.
        d.tap(R.id.iv_live_select_photo);
        com.obmetra.paradise.ui.activity.MediaPickTest.pickFirst(d);
        // The default "" keeps the check false until the server has stored a background for Anna.
        assertTrue("the server keeps the room's background", d.until(() ->
                LiveEndpoints.state(d.server.store()).backgrounds.getOrDefault(host.user_id, "").endsWith("stage.png"), 5000));
        d.settle();
        // The toast is read after settling, so a failure toast that came after the upload would
        // still be seen.
        assertFalse("no failure is told", "获取图片失败".equals(d.lastToast()));
    }

    @Test
    public void aViewerEnteringSeesTheViewersAlreadyInTheRoom() throws Exception {
        Store.User host = anchor("13900000371", "Anna");
        // Cara is added straight to the store, with no login on this device, and joins through the
        // server before Ben arrives.
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        Store.User cara = d.server.store().addUser("13900000373", "secret1");
        cara.nickname = "Cara";
        assertEquals(200, d.server.call("Sm/Live/join", cara.user_id, java.util.Map.of("live_id", live.liveId)).c);
        toLiveList("13900000372", "Ben");
        NewLivingActivity room = watch(live);

        RecyclerView spectators = room.findViewById(R.id.spectatorRecycleView);
        // Ben's own entry and Cara, who was there before him
        assertTrue("Cara in the room's viewers", d.until(() -> spectators.getAdapter().getItemCount() == 2, 5000));
        boolean cardOfCara = false;
        // The order of the rows is not fixed, so each avatar is tapped until a card shows Cara's
        // name.
        for (int i = 0; i < 2 && !cardOfCara; i++) {
            AppDriver.row(spectators, i).findViewById(R.id.iv_spector_head).performClick();
            d.settle();
            // Matched as exact visible text inside the dialog's window only.
            cardOfCara = showsIn(d.dialog().getWindow().getDecorView(), "Cara");
        }
        assertTrue("a tap on her avatar shows her card", cardOfCara);
    }

    @Test
    public void theGiftPanelShowsTheGiftsAndItsVipAndRechargeLinksOpenTheBuyPages() {
        Store.User host = anchor("13900000381", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        toLiveList("13900000382", "Ben");
        watch(live);

        d.tap(R.id.iv_live_gift);
        // The gift panel counts as loaded once the rose's name is visible in it.
        assertTrue("the gift panel with the gifts", d.until(() -> d.dialog() != null
                && showsIn(d.dialog().getWindow().getDecorView(), "玫瑰"), 5000));
        d.tapInDialog(R.id.tv_go_vip);
        app.buy.BuyActivity vip = d.waitFor(app.buy.BuyActivity.class, 5000);
        // The VIP link opens the buy page with `vip` set; the recharge link below opens it
        // without.
        assertTrue(vip.vip);
        // Finishing the buy page returns to the room, and the panel is opened again from there.
        vip.finish();
        d.waitFor(NewLivingActivity.class, 5000);

        d.tap(R.id.iv_live_gift);
        assertTrue(d.until(() -> d.dialog() != null && d.dialog().isShowing(), 5000));
        d.tapInDialog(R.id.rl_recharge);
        assertFalse("gold, not VIP", d.waitFor(app.buy.BuyActivity.class, 5000).vip);
    }

    @Test
    public void aViewerSendsTheAnchorAGiftFromThePanelAndTheRoomShowsIt() {
        Store.User host = anchor("13900000501", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        Store.User ben = toLiveList("13900000502", "Ben");
        // Gold is held as a string in the store and changed there by the server's gift handler.
        ben.gold = "60";
        watch(live);
        d.tap(R.id.iv_live_gift);
        assertTrue(d.until(() -> d.dialog() != null && showsIn(d.dialog().getWindow().getDecorView(), "跑车"), 5000));

        // a car (99 gold) is more than Ben has: the server's refusal is told, nothing is paid
        assertTrue(AppDriver.tapShown(d.dialog().getWindow().getDecorView(), "跑车"));
        assertTrue(d.until(() -> "余额不足".equals(d.lastToast()), 5000));
        assertEquals("60", ben.gold);

        // a rose (10 gold) goes to Anna, the panel closes and the room shows it
        assertTrue(AppDriver.tapShown(d.dialog().getWindow().getDecorView(), "玫瑰"));
        // The gift shows in the room's chat as "Ben:" followed by the gift text.
        assertTrue("the gift in the room's chat", d.until(() -> d.shows("Ben:送出玫瑰"), 5000));
        // 60 − 10 = 50 for Ben, and Anna's integral goes from nothing to "10", the rose's price.
        assertEquals("50", ben.gold);
        assertEquals("10", host.integral);
        // The panel closes after a gift is sent.
        assertTrue(d.dialog() == null);
    }

    /**
     * Back leaves the room to the float window; on the main screen the square tab loads its list
     * again (its badge count goes out on the app-wide channel, which the room's controller does
     * not take), and the float window's tap brings the room back.
     */
    @Test
    public void backLeavesTheRoomToTheFloatWindowWhoseTapBringsTheRoomBack() {
        Store.User host = anchor("13900000391", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        Store.User ben = toLiveList("13900000392", "Ben");
        // With overlays allowed, back goes straight to the float window and no permission dialog
        // is shown.
        ShadowSettings.setCanDrawOverlays(true);
        NewLivingActivity room = watch(live);

        // The key event is sent to the room directly, the path the app gives to the back button.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.waitFor(LiveActivity.class, 5000);
        View floating = com.obmetra.paradise.server.live_service.FloatWindowManager.getInstance().floatView;
        assertTrue("the float window is on screen", floating != null && floating.isAttachedToWindow());
        // Leaving to the float window keeps Ben in the live on the server.
        assertTrue("Ben is still in the live", live.viewers.contains(ben.user_id));

        d.top().onBackPressed();
        MainActivity main = d.waitFor(MainActivity.class, 5000);
        // Item 3 of the bottom bar is the tab that `squareTab` then loads.
        main.bottomNavigation.getBottomNavigationItemViews()[3].performClick();
        d.settle();
        d.squareTab(main);
        // The float window must survive the tab's reload and stay attached.
        assertTrue("the float window stays", floating.isAttachedToWindow());
        assertTrue(floating.performClick());
        d.waitFor(NewLivingActivity.class, 5000);
    }

    /** Back without the overlay permission asks for it; granted on the settings page, the room leaves to the float window. */
    @Test
    public void backAfterTheOverlayIsGrantedInTheSettingsLeavesTheRoomToTheFloatWindow() {
        Store.User host = anchor("13900000393", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        toLiveList("13900000394", "Ben");
        // With no overlay permission, back asks for it in a dialog first.
        ShadowSettings.setCanDrawOverlays(false);
        NewLivingActivity room = watch(live);

        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(d.until(() -> d.dialog() != null, 2000));
        d.tapInDialog(R.id.tv_hint_sure);
        // The intent the room started for a result, which is answered below as the settings page
        // would answer.
        Intent settings = shadowOf(room).getNextStartedActivityForResult().intent;
        // the user allows it there and comes back; Android's settings page answers cancelled
        ShadowSettings.setCanDrawOverlays(true);
        // The answer is cancelled even though the permission is now granted, so the room has to
        // check the permission itself rather than rely on the result code.
        shadowOf(room).receiveResult(settings, Activity.RESULT_CANCELED, null);
        d.waitFor(LiveActivity.class, 5000);
    }

    @Test
    public void aPaidLiveIsEnteredOnceItsTicketIsPaidFromGold() {
        Store.User host = anchor("13900000411", "Anna");
        // A ticket of "10", which the dialog names in its text.
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "10", "");
        Store.User ben = toLiveList("13900000412", "Ben");
        // Ben has 30 gold; after the ticket he should have 30 − 10 = 20.
        ben.gold = "30";
        assertTrue(d.until(() -> d.shows("Evening songs"), 5000));
        RecyclerView list = findRecycler(d.top().findViewById(R.id.plmr_live));
        assertTrue(list.getLayoutManager().findViewByPosition(0).performClick());

        assertTrue("the ticket is asked", d.until(() -> d.dialog() != null
                && showsIn(d.dialog().getWindow().getDecorView(), "是否花费10乐币进入该场?"), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(NewLivingActivity.class, 5000);
        // Paid from Ben's gold in the server's store.
        assertEquals("20", ben.gold);
        assertTrue(live.viewers.contains(ben.user_id));
    }

    /** An anchor with a live left open starts a live again and is offered to restore it. */
    private LiveEndpoints.Live restoreOffer(String phone) {
        d.server.store().config.put("live_voice", true);
        Store.User host = anchor(phone, "Anna");
        // A live is left open on the server for Anna before she logs in, so starting a new one
        // meets it.
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "0", "0", "");
        toLiveList(phone, "Anna");
        // Same steps as `toReadyScreen`, but a restore dialog is expected in place of the ready
        // screen.
        assertTrue(d.top(LiveActivity.class).rightText.performClick());
        d.settle();
        RecyclerView choices = d.dialog().findViewById(R.id.recycleListView);
        d.until(() -> choices.getLayoutManager().findViewByPosition(0) != null, 2000);
        choices.getLayoutManager().findViewByPosition(0).performClick();
        // Returns with the restore dialog still open; each caller taps one of its two buttons.
        assertTrue("the restore offer", d.until(() -> d.dialog() != null
                && showsIn(d.dialog().getWindow().getDecorView(), "您有未关闭的直播!"), 5000));
        return live;
    }

    @Test
    public void anAnchorWithALiveLeftOpenIsOfferedToRestoreIt() {
        LiveEndpoints.Live live = restoreOffer("13900000421");
        d.tapInDialog(R.id.tv_hint_sure);
        NewLivingActivity room = d.waitFor(NewLivingActivity.class, 5000);
        // Restoring reopens the same live, so the room's setup carries the open live's id.
        assertEquals(live.liveId, room.controller.setupModel.getLive_id());
    }

    @Test
    public void anAnchorDecliningToRestoreALiveLeftOpenEndsItAndTheEndScreenShows() {
        LiveEndpoints.Live live = restoreOffer("13900000422");
        // Declining ends the open live on the server and shows its end screen.
        d.tapInDialog(R.id.tv_hint_cancel);
        d.waitFor(LiveEndActivity.class, 5000);
        assertTrue(!live.open);
    }

    @Test
    public void hostStartsALiveAndEndsItAndTheEndScreenShows() throws Exception {
        d.server.store().config.put("live_voice", true);
        Store.User host = anchor("13900000321", "Anna");
        toLiveList("13900000321", "Anna");
        LiveEndpoints.Live live = startLive("Morning talk");
        assertTrue(live.open);
        assertEquals(host.user_id, live.anchor);

        // a viewer came in on his phone, and the live has run for 1 h 2 min
        Store.User ben = d.server.store().addUser("13900000322", "secret1");
        assertEquals(200, d.server.call("Sm/Live/join", ben.user_id, java.util.Map.of("live_id", live.liveId)).c);
        // Moving the start back 3,725,000 ms gives 3,725 s = 1 h 2 min 5 s; the end screen shows
        // hours and minutes only, hence "01小时02分".
        live.startTime -= 3725_000L;

        // Closing asks first; the end screen only follows the confirm.
        d.tap(R.id.close_live);
        assertTrue(d.until(() -> d.dialog() != null, 2000));
        d.tapInDialog(R.id.tv_hint_sure);
        LiveEndActivity end = d.waitFor(LiveEndActivity.class, 5000);
        assertFalse("the server ended the live", live.open);
        assertTrue(d.shows("Anna"));
        // the figures the server counted for the live
        assertEquals("本次时长：01小时02分", end.timeView.getText().toString());
        // One audience member: Ben, who joined through the server.
        assertEquals("1", end.audienceView.getText().toString());
    }

    @Test
    public void aStartWhoseProfileFetchFailsLeavesTheStartButtonForAnotherTry() {
        LiveReadyActivity ready = anchorOnReadyScreen("13900000341");
        // Only the profile fetch is made to fail; the start is expected to stop there and keep the
        // ready screen.
        d.server.on("Sm/Circle/userOtherInfo", req -> Reply.fail(500, "busy"));
        d.type(R.id.roomThemeName, "Morning talk");
        d.tap(R.id.startLive);
        // The start button is expected to be clickable again after the failure.
        assertTrue("the start button takes taps again", d.until(ready.startButton::isClickable, 5000));
        // No room was opened; the ready screen is still on top.
        assertTrue(d.top() == ready);
    }

    @Test
    public void aCreateRefusedWithoutAMessageLeavesTheStartButtonForAnotherTry() {
        LiveReadyActivity ready = anchorOnReadyScreen("13900000342");
        // A failure with an empty message must still give the start button back.
        d.server.on("Sm/Live/createLive", req -> Reply.fail(500, ""));
        d.type(R.id.roomThemeName, "Morning talk");
        d.tap(R.id.startLive);
        assertTrue("the start button takes taps again", d.until(ready.startButton::isClickable, 5000));
        assertTrue(d.top() == ready);
    }

    @Test
    public void closeWaitsWhileTheLiveIsBeingCreated() {
        LiveReadyActivity ready = anchorOnReadyScreen("13900000343");
        CountDownLatch answer = new CountDownLatch(1);
        // a slow server: the create answers only when let go
        d.server.on("Sm/Live/createLive", req -> {
            answer.await(10, TimeUnit.SECONDS);
            return Reply.fail(500, "");
        });
        d.tap(R.id.startLive);
        // Tapped while the create is pending; the ready screen must stay.
        d.tap(R.id.closeReady);
        assertTrue("the ready screen stays while the create is out", d.top() == ready);
        // Lets the create answer; its failure then makes the start button clickable again.
        answer.countDown();
        assertTrue(d.until(ready.startButton::isClickable, 5000));
        // Once no create is pending, the close leaves to the live list.
        d.tap(R.id.closeReady);
        d.waitFor(LiveActivity.class, 5000);
    }

    @Test
    public void aUserTheReviewHasNotApprovedIsRefusedWithTheServersMessage() {
        d.server.store().config.put("live_voice", true);
        Store.User dora = toLiveList("13900000331", "Dora");
        // Dora is never added to `anchors`; the store's bag holds an empty map under her key, and
        // the server refuses her with its review message.
        d.server.store().bag.put("anchor:live:" + dora.user_id, new java.util.HashMap<String, String>());
        LiveActivity list = d.top(LiveActivity.class);

        assertTrue(list.rightText.performClick());
        d.settle();
        RecyclerView choices = d.dialog().findViewById(R.id.recycleListView);
        d.until(() -> choices.getLayoutManager().findViewByPosition(0) != null, 2000);
        choices.getLayoutManager().findViewByPosition(0).performClick();
        // The refusal is the server's message, shown as a toast.
        assertTrue(d.until(() -> "您已提交申请，请等待审核".equals(d.lastToast()), 5000));
        assertTrue(d.top() instanceof LiveActivity);
        // No live was created on the server.
        assertTrue(LiveEndpoints.state(d.server.store()).lives.isEmpty());
    }

    /** The viewer (signed in) enters the live from the live list. */
    private NewLivingActivity watch(LiveEndpoints.Live live) {
        // Waits for the live's row by its room name; callers open only one live, so it is at
        // position 0.
        assertTrue(d.until(() -> d.shows(live.roomName), 5000));
        RecyclerView list = findRecycler(d.top().findViewById(R.id.plmr_live));
        assertTrue(list.getLayoutManager().findViewByPosition(0).performClick());
        NewLivingActivity room = d.waitFor(NewLivingActivity.class, 5000);
        // The same readiness check as in `startLive`: the room is usable once its session has
        // entered the chat room.
        assertTrue(d.until(() -> room.controller != null && room.controller.liveSession != null
                && room.controller.liveSession.isInRoom(), 5000));
        return room;
    }

    @Test
    public void aViewerTheAnchorPutsOnTheMicFromHisCardIsAskedGoesOnItAndOffWhenTakenDown() throws Exception {
        LiveEndpoints.Live live = annasVoiceLiveOnHerPhone("13900000431");
        Store.User ben = toLiveList("13900000432", "Ben");
        NewLivingActivity room = watch(live);
        LiveSession session = (LiveSession) room.controller.liveSession;

        // the anchor taps "上麦" on Ben's card (on her phone)
        assertEquals(200, d.server.call("Sm/Live/setMic", live.anchor, java.util.Map.of("room_id", live.roomId,
                "target_uid", ben.user_id, "type", "0", "live_id", live.liveId)).c);
        // The app asks Ben first; he is not put on the mic until he accepts.
        assertTrue("Ben is asked", d.until(() -> d.dialog() != null
                && showsIn(d.dialog().getWindow().getDecorView(), "收到连麦邀请"), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue("Ben is in the audio channel", d.until(
                () -> AVChatManager.getInstance().roomMembers(live.roomId).contains(ben.user_id), 5000));
        // Read once Ben is in the audio channel, by which time the session flag is already
        // expected to be set.
        assertTrue(session.isOnMic);

        // and then "下麦"
        assertEquals(200, d.server.call("Sm/Live/setMic", live.anchor, java.util.Map.of("room_id", live.roomId,
                "target_uid", ben.user_id, "type", "1", "live_id", live.liveId)).c);
        assertTrue("Ben is off the mic", d.until(() -> !session.isOnMic, 5000));
        // Taking him down also removes him from the audio channel.
        assertFalse(AVChatManager.getInstance().roomMembers(live.roomId).contains(ben.user_id));
    }

    @Test
    public void aGiftAnotherViewerSentTheAnchorShowsInTheRoomsContributionList() throws Exception {
        Store.User host = anchor("13900000351", "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        Store.User cara = d.server.store().addUser("13900000353", "secret1");
        cara.nickname = "Cara";
        cara.gold = "100";
        Store.User dan = d.server.store().addUser("13900000354", "secret1");
        dan.nickname = "Dan";
        dan.gold = "100";
        toLiveList("13900000352", "Ben");
        watch(live);

        // Cara, in the room on her phone, gives Anna two roses (10 gold each), Dan one
        for (Store.User giver : new Store.User[] {cara, cara, dan}) {
            assertEquals(200, d.server.call("Sm/chat/sendGift", giver.user_id,
                    java.util.Map.of("target_uid", host.user_id, "gift_id", "2")).c);
        }
        d.tap(R.id.iv_live_contribution);
        assertTrue("Cara leads Anna's contribution list", d.until(() -> d.dialog() != null
                && showsIn(d.dialog().getWindow().getDecorView(), "Cara"), 5000));
        // Each giver's row shows the total they gave as exact text.
        assertTrue(showsIn(d.dialog().getWindow().getDecorView(), "贡献20乐币"));
        // Dan on the row below her
        assertTrue(d.until(() -> showsIn(d.dialog().getWindow().getDecorView(), "Dan"), 5000));
        assertTrue(showsIn(d.dialog().getWindow().getDecorView(), "贡献10乐币"));
        // closed and opened again
        d.dialog().cancel();
        d.settle();
        d.tap(R.id.iv_live_contribution);
        assertTrue(d.until(() -> d.dialog() != null && showsIn(d.dialog().getWindow().getDecorView(), "Cara"), 5000));
    }

    /** A viewer comes into the anchor's room on his phone (its chat room hears of him, as the app tells it). */
    private Store.User entersOnHisPhone(LiveEndpoints.Live live, String phone, String nickname) throws Exception {
        // Creates the viewer, joins him on the server, then enters him in the chat room with his
        // nickname in the extension map, which is how the anchor's room learns of him.
        Store.User viewer = accounts.user(phone, nickname);
        assertEquals(200, d.server.call("Sm/Live/join", viewer.user_id, java.util.Map.of("live_id", live.liveId)).c);
        assertTrue(ChatRoomServiceImpl.enterFromOtherClient(viewer.user_id, live.roomId,
                java.util.Map.of("user_id", viewer.user_id, "nickname", nickname, "avatar", "")));
        return viewer;
    }

    /** The anchor taps the viewer's avatar in the room's viewers: his card. */
    private void openCardOf(NewLivingActivity room, String nickname) {
        // Taps each viewer's avatar in turn until the open card shows `nickname`; the card is left
        // open for the caller, who closes it.
        RecyclerView spectators = room.findViewById(R.id.spectatorRecycleView);
        assertTrue(d.until(() -> spectators.getAdapter().getItemCount() > 0, 5000));
        boolean card = false;
        // Bounded by the adapter's count, so a missing viewer ends the loop and fails the assert
        // below.
        for (int i = 0; i < spectators.getAdapter().getItemCount() && !card; i++) {
            AppDriver.row(spectators, i).findViewById(R.id.iv_spector_head).performClick();
            d.settle();
            card = showsIn(d.dialog().getWindow().getDecorView(), nickname);
        }
        assertTrue("the card of " + nickname, card);
    }

    /** Anna's voice live "Evening songs", opened on her phone, whose audio channel her phone has joined. */
    private LiveEndpoints.Live annasVoiceLiveOnHerPhone(String annasPhone) {
        // Only the server and the audio channel know of Anna's live; her phone joins the channel
        // so the channel has its host.
        Store.User host = anchor(annasPhone, "Anna");
        LiveEndpoints.Live live = LiveEndpoints.open(d.server.store(), host.user_id, "Evening songs", "1", "0", "");
        AVChatManager.getInstance().joinRoomFromOtherClient(host.user_id, live.roomId);
        return live;
    }

    /** Anna's voice live, started on her phone, which Ben enters from his; Ben's card open in her room. */
    private Store.User bensCardInAnnasRoom(String annasPhone, String bensPhone) throws Exception {
        // Anna logs in and starts the live on this device; Ben is another phone that only enters
        // it.
        d.server.store().config.put("live_voice", true);
        anchor(annasPhone, "Anna");
        toLiveList(annasPhone, "Anna");
        LiveEndpoints.Live live = startLive("Morning talk");
        Store.User ben = entersOnHisPhone(live, bensPhone, "Ben");
        // Ben's card is left open for the caller.
        openCardOf(d.top(NewLivingActivity.class), "Ben");
        return ben;
    }

    @Test
    public void theAnchorMutesAViewerFromHisCardAndHisMessagesAreRefused() throws Exception {
        Store.User ben = bensCardInAnnasRoom("13900000471", "13900000472");
        // The room id is read from the room's setup, since this helper returns only Ben.
        String roomId = d.top(NewLivingActivity.class).controller.setupModel.getLiveRoomId();
        android.widget.TextView mute = d.dialog().findViewById(R.id.tv_card_banned);
        // The mute button reads "禁言" for a viewer who is not muted.
        assertEquals("禁言", mute.getText().toString());
        d.tapInDialog(R.id.tv_card_banned);
        assertTrue("the room tells of it", d.until(() -> d.shows("Ben 被禁言"), 5000));
        // After the tap, the same button shows "已禁言".
        assertEquals("已禁言", mute.getText().toString());

        // what Ben then writes from his phone does not reach the room
        LiveChatModel message = new LiveChatModel();
        message.setType(3);
        message.setMediaType(1);
        message.setData(new LiveChatModel.DataBean());
        message.getData().setUser_id(ben.user_id);
        message.getData().setNickname("Ben");
        message.getData().setSendText("Hi Anna");
        // The chat room refuses a muted sender's message, so the call returns false.
        assertFalse(ChatRoomServiceImpl.sendFromOtherClient(ben.user_id, roomId, message));
    }

    @Test
    public void aViewerTheAnchorMutesSeesItAndCannotWrite() {
        LiveEndpoints.Live live = annasVoiceLiveOnHerPhone("13900000481");
        Store.User ben = toLiveList("13900000482", "Ben");
        watch(live);

        // Anna taps "禁言" on Ben's card (on her phone)
        assertEquals(200, ChatRoomServiceImpl.markTempMute(live.anchor, live.roomId, ben.user_id, true, LiveSession.MUTE_SECONDS));
        assertTrue("Ben's room tells of it", d.until(() -> d.shows("Ben 被禁言"), 5000));
        // Sending while muted is refused with this toast.
        d.tap(R.id.iv_live_send);
        assertEquals("您已被禁言", d.lastToast());
    }

    @Test
    public void theAnchorMakesAViewerTheRoomsControlFromHisCardAndRemovesHim() throws Exception {
        Store.User ben = bensCardInAnnasRoom("13900000491", "13900000492");
        NewLivingActivity room = d.top(NewLivingActivity.class);
        // The room-control button toggles between "设置场控" and "解除场控" with each tap.
        assertEquals("设置场控", ((android.widget.TextView) d.dialog().findViewById(R.id.tv_card_control)).getText().toString());
        d.tapInDialog(R.id.tv_card_control);
        assertTrue("the room tells of it", d.until(() -> d.shows("主播任命 Ben 成为场控"), 5000));
        // The room's setup records Ben as its control user.
        assertEquals(ben.user_id, room.controller.setupModel.getControlUserInfoModel().getUserId());
        d.dialog().cancel();
        d.settle();
        // The card is reopened so that the button reflects the new state.
        openCardOf(room, "Ben");
        assertEquals("解除场控", ((android.widget.TextView) d.dialog().findViewById(R.id.tv_card_control)).getText().toString());

        d.tapInDialog(R.id.tv_card_control);
        assertTrue("the room tells of it", d.until(() -> d.shows("主播开除了场控 Ben"), 5000));
        d.dialog().cancel();
        d.settle();
        // After removal, the button reads "设置场控" again.
        openCardOf(room, "Ben");
        assertEquals("设置场控", ((android.widget.TextView) d.dialog().findViewById(R.id.tv_card_control)).getText().toString());
    }

    /**
     * Depth-first search for a TextView whose whole text equals `text` and that is shown; a match
     * that is hidden returns false, so the search goes on to its siblings.
     */
    private static boolean showsIn(View v, String text) {
        // `contentEquals` compares the whole text exactly, so a view whose text only contains
        // `text` does not match.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v.isShown();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsIn(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
