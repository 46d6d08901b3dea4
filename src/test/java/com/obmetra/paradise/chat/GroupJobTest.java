/*
 * Group chat is driven through its real screens: home, hot list, create, invite, info, member
 * list, notices, media, heat and chat, plus a user's contribution ranking. Each test seeds users,
 * follows, groups, media and gifts straight into the server's Store through GroupEndpoints and
 * signs someone in through ChatAccounts. AppDriver then taps views, and the test checks both what
 * the screens show and the resulting Store state, NimCloud team membership and NimCloud inboxes.
 * The helpers build on one another: openInfo reaches a group's info screen through the home and
 * hot list, membersMenu uses it to open the owner's member menu, and bobsGroupChat opens Bob's
 * copy of a group chat once the expected rows are bound. Gold balances are strings on Store.User,
 * and each tap's charge is checked against them.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.obmetra.paradise.AppDriver.find;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.NimCloud;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.ChatGroupCreateActivity;
import com.obmetra.paradise.chat.group.ChatGroupHomeActivity;
import com.obmetra.paradise.chat.group.EnterGroupRequestPreviewActivity;
import com.obmetra.paradise.chat.group.GroupChatActivity;
import com.obmetra.paradise.chat.group.GroupInfoActivity;
import com.obmetra.paradise.chat.group.GroupMediaActivity;
import com.obmetra.paradise.chat.group.HeatChatGroupActivity;
import com.obmetra.paradise.chat.group.GroupNotificationActivity;
import com.obmetra.paradise.chat.group.GroupPeopleInviteActivity;
import com.obmetra.paradise.chat.group.GroupPeoplePreviewActivity;
import com.obmetra.paradise.chat.group.HotTopListGroupActivity;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.ui.activity.ToMeTopListActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import app.filecache.LongClickHandler;
import app.databinding.TopListBinding;
import app.databinding.TopListRowBinding;
import app.gift.BackpackAdapter;
import app.filecache.VoiceRecordView;
import server.GroupEndpoints;
import server.Store;
import ui.holder.TopListHeaderHolder;
import ui.holder.TopListItemHolder;

/**
 * Group chat (job 11) through the group screens: home, hot list, create, join, kick, an "@" that
 * picks a member to mention; rankings
 * (job 32): a user's contribution list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {
    private AppDriver d;
    private ChatAccounts accounts;
    /**
     * Alice and Bob are created in setUp, so each test can seed groups with their user_id values
     * before anyone signs in.
     */
    private Store.User a;
    private Store.User b;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000011", "Alice");
        b = accounts.user("13800000012", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }


    @Test
    public void groupHomeListsMyGroupsAndTheHotListRanksByHeat() {
        String mine = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0");
        String other = GroupEndpoints.createGroup(d.server.store(), b.user_id, "Bob's", "0", "0");
        // Only Bob's group gets heat 5; Alice's keeps whatever createGroup gives it, so the server
        // ranks Bob's first.
        GroupEndpoints.setHot(d.server.store(), other, 5);
        accounts.logIn(a);
        onGroupHome("Alice's", "加入其它群组");
        RecyclerView list = list(d.waitFor(HotTopListGroupActivity.class, 5000));
        // Both groups are on the hot list, including the signed-in user's own group.
        assertTrue(d.until(() -> list.getChildCount() == 2, 5000));
        // the server's ranking: the hotter group first
        assertEquals("Bob's", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("Alice's", ((TextView) list.getChildAt(1).findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void aSecondJoinFromTheHotListIsRefusedAndTheRowSaysNothing() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0");
        accounts.logIn(b);
        onGroupHome("加入其它群组", "加入其它群组");
        RecyclerView list = list(d.waitFor(HotTopListGroupActivity.class, 5000));
        assertTrue(d.until(() -> row(list, "Alice's") != null, 5000));
        View join = row(list, "Alice's").findViewById(R.id.enterGroup);
        // Bob is not yet a member, so the row offers the free join.
        assertEquals("免费加入", ((TextView) join).getText().toString());
        join.performClick();
        assertTrue(d.until(() -> "完成".equals(d.lastToast()), 5000));
        assertTrue(GroupEndpoints.isMember(d.server.store(), group, b.user_id));

        // he is in it now: the server refuses a second join with its message, and the row, which
        // says "完成" only for an answer without one, says nothing
        int toasts = ShadowToast.shownToastCount();
        join.performClick();
        d.run(1500);
        // After 1500 ms no new toast has appeared, and Bob stays a member, so the refused join
        // changes nothing.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(GroupEndpoints.isMember(d.server.store(), group, b.user_id));
    }

    /** The row of the list that shows text (its item view). */
    static View row(RecyclerView list, String text) {
        return AppDriver.rowWith(list, text);
    }

    /**
     * These screens wrap their list in a PullLoadMoreRecyclerView under R.id.recyclerView; the
     * helper unwraps it to reach the inner RecyclerView.
     */
    static RecyclerView list(android.app.Activity activity) {
        return ((PullLoadMoreRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The group home (the me tab's 群聊), once it shows shown, and a tap on its entry tapped. */
    private void onGroupHome(String shown, String tapped) {
        // ChatAccounts opens the group home, and the wait covers its list loading. The clickable
        // entry is the parent of the view that find returns for the text.
        ChatGroupHomeActivity home = accounts.groupHome();
        assertTrue(d.until(() -> find(home.recyclerView, shown) != null, 5000));
        ((View) find(home.recyclerView, tapped).getParent()).performClick();
    }

    @Test
    public void aGroupMadeOnTheCreateScreenHasItsMembersAndOthersJoinItFromItsInfo() {
        // A follows entry is the two ids joined by ">"; this one puts Bob on Alice's invite list.
        d.server.store().follows.add(a.user_id + ">" + b.user_id);
        accounts.logIn(a);
        onGroupHome("创建群组", "创建群组");
        d.waitFor(ChatGroupCreateActivity.class, 5000);
        // a group needs a name
        d.tap(R.id.nextTo);
        // With an empty name, nextTo only shows this toast and stays on the create screen.
        assertEquals("请输入群名称", d.lastToast());
        d.type(R.id.nameInput, "Hikers");
        d.type(R.id.introInput, "weekend walks");
        d.tap(R.id.nextTo);
        GroupPeopleInviteActivity invite = d.waitFor(GroupPeopleInviteActivity.class, 5000);
        assertTrue(d.until(() -> row(list(invite), "Bob") != null, 5000));
        ((CheckBox) row(list(invite), "Bob").findViewById(R.id.check)).setChecked(true);
        d.tap(R.id.nextTo);
        // Creation ends with this toast. The checks that follow confirm the invited member in both
        // the Store and the NimCloud team.
        assertTrue(d.until(() -> "创建成功，请刷新页面！".equals(d.lastToast()), 5000));
        String group = GroupEndpoints.groupIdByName(d.server.store(), "Hikers");
        assertNotNull(group);
        assertTrue(GroupEndpoints.isMember(d.server.store(), group, b.user_id));
        assertTrue(NimCloud.teams.get(group).members.containsKey(b.user_id));
        // back on the home screen the new group is among the ones she made
        ChatGroupHomeActivity again = d.waitFor(ChatGroupHomeActivity.class, 5000);
        assertTrue(d.until(() -> find(again.recyclerView, "Hikers") != null, 5000));
        // its row opens the group's chat under its name, where her text reaches the group
        assertTrue(AppDriver.tapShown(again.recyclerView, "Hikers"));
        GroupChatActivity chat = d.waitFor(GroupChatActivity.class, 5000);
        assertEquals(group, chat.sessionId);
        assertTrue(d.shows("Hikers"));
        d.type(R.id.editTextMessage, "hello hikers");
        d.tap(R.id.buttonSendMessage);
        // The message counts as arrived once it is in Bob's NimCloud inbox, not just shown in
        // Alice's list.
        assertTrue(d.until(() -> NimCloud.account(b.user_id).messages.stream().anyMatch(m -> "hello hikers".equals(m.getContent())), 5000));
        chat.finish();
        d.settle();

        // someone else finds it and joins it from its info screen
        Store.User c = accounts.user("13800000013", "Carol");
        // Carol has never been in the group, so her info screen offers the free join, and the
        // group's intro text shows there.
        GroupInfoActivity info = openInfo(c, group, "Hikers", "免费加入");
        assertEquals("weekend walks", info.introView.getText().toString());
        d.tap(R.id.actionButton);
        assertTrue(d.until(() -> GroupEndpoints.isMember(d.server.store(), group, c.user_id), 5000));
        assertTrue(NimCloud.teams.get(group).members.containsKey(c.user_id));
    }

    /**
     * The user signs in and opens the info screen of the group named name from its row (not its
     * avatar, name or join button) on the hot list (the group home's 加入其它群组), which offers the action.
     */
    private GroupInfoActivity openInfo(Store.User user, String group, String name, String action) {
        accounts.logIn(user);
        onGroupHome("加入其它群组", "加入其它群组");
        RecyclerView list = list(d.waitFor(HotTopListGroupActivity.class, 5000));
        assertTrue(d.until(() -> row(list, name) != null, 5000));
        // The row's item view is clicked, not its avatar, name or join button, since those act on
        // their own.
        assertTrue(row(list, name).performClick());
        GroupInfoActivity info = d.waitFor(GroupInfoActivity.class, 5000);
        assertEquals(group, info.getIntent().getStringExtra("group_id"));
        // Name and action text load after the screen opens, so both are waited on before the info
        // is used.
        assertTrue(d.until(() -> name.contentEquals(info.nameView.getText()) && action.contentEquals(info.actionButton.getText()), 5000));
        return info;
    }

    /** Alice opens her group's member list, where Bob is, and takes an action of its menu. */
    private GroupPeoplePreviewActivity membersMenu(String group, int action) {
        // The owner's info screen offers "退出/解散该群", which is what distinguishes her view from a
        // member's "退出该群".
        openInfo(a, group, "Alice's", "退出/解散该群");
        d.tap(R.id.previewItem);
        GroupPeoplePreviewActivity members = d.waitFor(GroupPeoplePreviewActivity.class, 5000);
        assertTrue(d.until(() -> row(list(members), "Bob") != null, 5000));
        // rightButton opens the menu dialog. settle lets it show before tapInDialog looks up the
        // action's view id in it.
        members.rightButton.performClick();
        d.settle();
        d.tapInDialog(action);
        return members;
    }

    @Test
    public void aMemberTheOwnerRemovesFromTheMemberListLosesTheGroup() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupPeoplePreviewActivity members = membersMenu(group, R.id.removeMember);
        CheckBox check = row(list(members), "Bob").findViewById(R.id.check);
        // The remove action turns on the row check boxes, which are otherwise hidden.
        assertEquals(View.VISIBLE, check.getVisibility());
        check.setChecked(true);
        d.settle();
        // Once a member is ticked, the action button reads "移除所选成员".
        assertEquals("移除所选成员", members.actionButton.getText().toString());
        d.tap(R.id.nextTo);
        assertTrue(d.until(() -> !GroupEndpoints.isMember(d.server.store(), group, b.user_id), 5000));
        assertTrue(!NimCloud.teams.get(group).members.containsKey(b.user_id));

        // Bob's view of the group: he may only join it again
        openInfo(b, group, "Alice's", "免费加入");
    }

    @Test
    public void aMemberTheOwnerTicksAndUnticksStaysInTheGroup() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupPeoplePreviewActivity members = membersMenu(group, R.id.removeMember);
        ((CheckBox) row(list(members), "Bob").findViewById(R.id.check)).setChecked(true);
        d.settle();
        ((CheckBox) row(list(members), "Bob").findViewById(R.id.check)).setChecked(false);
        d.settle();
        d.tap(R.id.nextTo);
        d.run(1500);
        assertTrue(GroupEndpoints.isMember(d.server.store(), group, b.user_id));
    }

    @Test
    public void aRequestToJoinACheckedGroupIsAcceptedFromTheOwnersNotices() {
        // Its last argument is "1", whereas the other groups pass "0". The info screen then offers
        // "验证加入" instead of the free join.
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Checked", "0", "1");
        GroupInfoActivity info = openInfo(b, group, "Checked", "验证加入");
        d.tap(R.id.actionButton);
        d.typeInDialog(R.id.inputView, "let me in");
        d.tapInDialog(R.id.allowButton);
        assertTrue(d.until(() -> "完成".equals(d.lastToast()), 5000));
        // Sending the request makes no membership; only the owner's acceptance does.
        assertTrue(!GroupEndpoints.isMember(d.server.store(), group, b.user_id));

        accounts.logIn(a);
        // The owner reaches group requests through groupNoticeBox on the message tab.
        accounts.openMessageTab().rootView.findViewById(R.id.groupNoticeBox).performClick();
        GroupNotificationActivity notices = d.waitFor(GroupNotificationActivity.class, 5000);
        RecyclerView list = notices.notificationList.getRecyclerView();
        assertTrue(d.until(() -> row(list, "Bob") != null, 5000));
        assertNotNull(find(row(list, "Bob"), "申请加入"));
        find(row(list, "Bob"), "查看").performClick();
        EnterGroupRequestPreviewActivity preview = d.waitFor(EnterGroupRequestPreviewActivity.class, 5000);
        // The preview shows the text Bob typed in the request dialog.
        assertEquals("let me in", ((TextView) preview.findViewById(R.id.tips)).getText().toString());
        d.tap(R.id.allowButton);
        assertTrue(d.until(() -> GroupEndpoints.isMember(d.server.store(), group, b.user_id), 5000));
        assertTrue(NimCloud.teams.get(group).members.containsKey(b.user_id));
    }

    @Test
    public void aMemberOpensAPaidPhotoOfTheGroupMediaAndClocksIn() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        // Two media items are added, one with price "0" and one with price "5". The second one
        // added is the paid photo.
        GroupEndpoints.addMedia(d.server.store(), group, a.user_id, "0", "http://files.example/free.jpg", "0");
        GroupEndpoints.addMedia(d.server.store(), group, a.user_id, "0", "http://files.example/paid.jpg", "5");
        b.gold = "12";
        GroupInfoActivity info = openInfo(b, group, "Alice's", "退出该群");
        d.tap(R.id.mediaItem);
        GroupMediaActivity media = d.waitFor(GroupMediaActivity.class, 5000);
        RecyclerView grid = list(media);
        assertTrue(d.until(() -> grid.getChildCount() == 2, 5000));
        // the newest first: the paid photo, locked
        View paid = grid.getChildAt(0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lock).getVisibility());
        paid.performClick();
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        PreviewPhotoActivity photo = d.waitFor(PreviewPhotoActivity.class, 5000);
        // 12 gold minus the photo's price of 5 leaves 7.
        assertEquals("7", b.gold);
        assertTrue(photo.getIntent().getStringArrayListExtra("select_list_photo").get(0).endsWith("paid.jpg"));
        photo.finish();
        media.finish();
        d.settle();

        // the heat screen: the daily clock-in adds to the group's heat
        GroupInfoActivity again = d.waitFor(GroupInfoActivity.class, 5000);
        d.tap(R.id.heatItem);
        HeatChatGroupActivity heat = d.waitFor(HeatChatGroupActivity.class, 5000);
        assertTrue(d.until(() -> "打卡".contentEquals(heat.clockInHolder.clockButton.getText()), 5000));
        d.tap(R.id.clockIn);
        assertTrue(d.until(() -> "今日已打卡".contentEquals(heat.clockInHolder.clockButton.getText()), 5000));
        // The group's heat goes from 0 to 1 after the clock-in, and the button then reads "今日已打卡".
        assertEquals(1, GroupEndpoints.hot(d.server.store(), group));
        assertEquals("热度 1", heat.heatView.getText().toString());
    }

    @Test
    public void theOwnerMakesAMemberAManagerFromTheMemberList() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupPeoplePreviewActivity members = membersMenu(group, R.id.setUpAdmin);
        ((CheckBox) row(list(members), "Bob").findViewById(R.id.check)).setChecked(true);
        d.settle();
        d.tap(R.id.nextTo);
        // Making Bob a manager sets his role in the Store to "1".
        assertTrue(d.until(() -> "1".equals(GroupEndpoints.role(d.server.store(), group, b.user_id)), 5000));
        // the list shows him among the owner and managers now
        assertTrue(d.until(() -> list(members).getChildCount() == 3, 5000));
        // The refreshed list has three children: a header reading "群主，管理员", then the owner and
        // Bob.
        assertEquals("群主，管理员", ((TextView) list(members).getChildAt(0)).getText().toString());
    }

    @Test
    public void aMemberInvitesSomeoneHeFollowsAndThenLeavesTheGroup() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        Store.User c = accounts.user("13800000013", "Carol");
        // Bob follows Carol, so she appears on his invite list.
        d.server.store().follows.add(b.user_id + ">" + c.user_id);
        GroupInfoActivity info = openInfo(b, group, "Alice's", "退出该群");
        // Alice and Bob make two members in the info screen's member row before the invite.
        assertTrue(d.until(() -> info.memberRecyclerView.getChildCount() == 2, 5000));
        d.tap(R.id.inviteItem);
        GroupPeopleInviteActivity invite = d.waitFor(GroupPeopleInviteActivity.class, 5000);
        assertTrue(d.until(() -> row(list(invite), "Carol") != null, 5000));
        ((CheckBox) row(list(invite), "Carol").findViewById(R.id.check)).setChecked(true);
        d.tap(R.id.nextTo);
        assertTrue(d.until(() -> GroupEndpoints.isMember(d.server.store(), group, c.user_id), 5000));
        GroupInfoActivity back = d.waitFor(GroupInfoActivity.class, 5000);
        // the info screen loads the group again: its member row shows her too
        assertTrue(d.until(() -> back.memberRecyclerView.getChildCount() == 3, 5000));
        assertTrue(d.until(() -> "退出该群".contentEquals(back.actionButton.getText()), 5000));
        d.tap(R.id.actionButton);
        // Leaving goes through a confirm dialog; intimate_alert_allow confirms it.
        d.tapInDialog(R.id.intimate_alert_allow);
        assertTrue(d.until(() -> !GroupEndpoints.isMember(d.server.store(), group, b.user_id), 5000));
        assertTrue(!NimCloud.teams.get(group).members.containsKey(b.user_id));
    }

    @Test
    public void theInviteListLoadsThePeopleAfterItsFirstPage() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        // Twenty-one followed users get phone numbers "139000001" plus 10 to 30, that is
        // 13900000110 through 13900000130, so each is distinct.
        for (int i = 0; i < 21; i++) {
            d.server.store().follows.add(b.user_id + ">" + d.server.store().addUser("139000001" + (10 + i), "pw").user_id);
        }
        openInfo(b, group, "Alice's", "退出该群");
        d.tap(R.id.inviteItem);
        GroupPeopleInviteActivity invite = d.waitFor(GroupPeopleInviteActivity.class, 5000);
        // The first page brings 20 people. loadMore fetches the 21st, and the count is read after
        // 1500 ms.
        assertTrue(d.until(() -> invite.adapter != null && invite.adapter.getItemCount() == 20, 5000));
        invite.inviteList.loadMore();
        d.run(1500);
        assertEquals(21, invite.adapter.getItemCount());
    }

    /** Alice says hello in her group chat; Bob's phone then opens the group chat showing it. */
    /** Alice sends a red packet of five photos, each picked in the picker from its photo button, at her tier's price. */
    private RedPActivity sendPhotoRedPacket(GroupChatActivity chat) {
        chat.inputController.onClick(chat.inputController.redPacketButton);
        RedPActivity red = d.waitFor(RedPActivity.class, 5000);
        // No charm_level is set for Alice here, and her photo tier must load as 10 before any
        // photo is picked.
        assertTrue("the price of Alice's tier", d.until(() -> red.photoPriceIndex == 10, 5000));
        for (int i = 0; i < 5; i++) {
            d.tap(R.id.red_photo_pick);
            com.obmetra.paradise.ui.activity.MediaPickTest.pickFirst(d);
        }
        d.tap(R.id.red_send);
        // Sending counts once Bob's NimCloud inbox holds a RedImageAttachMent, whatever the
        // screens show.
        assertTrue("the red packet reaches Bob", d.until(() -> NimCloud.account(b.user_id).messages.stream()
                .anyMatch(m -> m.getAttachment() instanceof RedImageAttachMent), 10000));
        return red;
    }

    private GroupChatActivity bobSeesAlicesHello(String group) {
        // helloInGroup's chat is passed in so that Bob's chat can be told apart from Alice's, and
        // one message is expected.
        return bobsGroupChat(group, accounts.helloInGroup(a, group), 1);
    }

    /** Bob's phone opens the group chat (Alice's was alices), which shows the count messages sent. */
    private GroupChatActivity bobsGroupChat(String group, GroupChatActivity alices, int count) {
        accounts.logIn(b);
        GroupChatActivity bobs = accounts.openGroupChat("Alice's");
        // A different activity shows that Bob's chat was opened anew and not left over from
        // Alice's session.
        assertTrue(bobs != alices);
        // Waiting also for the last row's view holder lets callers click rows right after this
        // returns.
        assertTrue(d.until(() -> bobs.messageListController.messages.size() == count
                && bobs.messageListController.recyclerView.findViewHolderForAdapterPosition(count - 1) != null, 5000));
        return bobs;
    }

    @Test
    public void aRedPacketOfPhotosAndOneOfAVideoInTheGroupChatAskAnotherMemberToPayAndOpenOncePaid() throws Exception {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        b.gold = "500";
        // the phone's gallery: a photo and a video
        org.robolectric.Robolectric.buildContentProvider(com.obmetra.paradise.ui.activity.MediaPickTest.Gallery.class)
                .create(android.provider.MediaStore.AUTHORITY);
        com.obmetra.paradise.ui.activity.MediaPickTest.galleryFile(d, "red.png", false);
        com.obmetra.paradise.ui.activity.MediaPickTest.galleryFile(d, "red.mp4", true);
        accounts.logIn(a);
        GroupChatActivity chat = accounts.openGroupChat("Alice's");
        RedPActivity red = sendPhotoRedPacket(chat);
        // and a red packet video
        chat.inputController.onClick(chat.inputController.redPacketButton);
        assertTrue(d.until(() -> d.top() instanceof RedPActivity && d.top() != red, 5000));
        RedPActivity redVideo = (RedPActivity) d.top();
        // The video tier for Alice must load as 20 before the video is picked.
        assertTrue(d.until(() -> redVideo.videoPriceIndex == 20, 5000));
        d.tap(R.id.red_video_pick);
        com.obmetra.paradise.ui.activity.MediaPickTest.pickFirst(d);
        d.tap(R.id.red_send);
        assertTrue("the red video reaches Bob", d.until(() -> NimCloud.account(b.user_id).messages.stream()
                .anyMatch(m -> m.getAttachment() instanceof RedVideoAttachment), 10000));
        chat.finish();
        d.settle();

        // Bob taps it: unpaid, he is asked to pay; once he pays, the photos open
        GroupChatActivity bobs = bobsGroupChat(group, chat, 2);
        bobs.messageListController.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_sime_red).performClick();
        assertTrue("the pay prompt", d.until(() -> d.dialog() != null, 5000));
        // Five photos at Alice's tier of 10 make 50.
        assertEquals("支付50乐币可以查看这5张照片", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        // Showing the prompt charges nothing; gold stays at 500 until tv_hint_sure.
        assertEquals("500", b.gold);
        d.tapInDialog(R.id.tv_hint_sure);
        PreviewPhotoActivity photo = d.waitFor(PreviewPhotoActivity.class, 5000);
        assertEquals(5, photo.getIntent().getStringArrayListExtra("select_list_photo").size());
        // 500 minus 50 for the photos leaves 450.
        assertEquals("Bob paid", "450", b.gold);
        photo.finish();
        d.settle();
        bobs.messageListController.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_sime_red).performClick();
        assertTrue("the video's pay prompt", d.until(() -> d.dialog() != null
                && "支付20乐币可以查看这部视频".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText()), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(PlayVideoActivity.class, 5000);
        // 450 minus the video's 20 leaves 430.
        assertEquals("Bob paid the video", "430", b.gold);
    }

    @Test
    public void theSenderOpensHerOwnRedPacketOfPhotosWithNoPaidNoticeToHerself() throws Exception {
        GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        org.robolectric.Robolectric.buildContentProvider(com.obmetra.paradise.ui.activity.MediaPickTest.Gallery.class)
                .create(android.provider.MediaStore.AUTHORITY);
        com.obmetra.paradise.ui.activity.MediaPickTest.galleryFile(d, "red.png", false);
        accounts.logIn(a);
        GroupChatActivity chat = accounts.openGroupChat("Alice's");
        sendPhotoRedPacket(chat);
        assertTrue(d.until(() -> chat.messageListController.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000));
        // Alice taps her own red packet: her photos open, and she is not told she paid for them
        chat.messageListController.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_sime_red).performClick();
        PreviewPhotoActivity photo = d.waitFor(PreviewPhotoActivity.class, 5000);
        assertEquals(5, photo.getIntent().getStringArrayListExtra("select_list_photo").size());
        // A CheckRedAttachment in her inbox would be the paid-view notice, and none may be there.
        assertTrue("no paid-view notice", NimCloud.account(a.user_id).messages.stream()
                .noneMatch(m -> m.getAttachment() instanceof CheckRedAttachment));
    }

    @Test
    public void aChatOpenedOverTheGroupChatHearsThePeerTyping() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupChatActivity bobs = bobSeesAlicesHello(group);
        // Bob opens his chat with Alice over the group chat (her avatar's 查看资料, her home's 私聊), and Alice starts typing to him
        assertTrue(bobs.messageListController.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_left_head).performClick());
        assertTrue("Alice's menu", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.goToInfo) != null, 5000));
        d.tapInDialog(R.id.goToInfo);
        d.waitFor(com.obmetra.paradise.ui.activity.UserHomeActivity.class, 5000);
        d.tap(R.id.rlChat);
        d.waitFor(ChatRoomActivity.class, 5000);
        d.settle();
        // A custom notification from Alice on a P2P session is pushed through NimCloud.notify with
        // the content shown. The new chat must react with "对方正在输入..." within 3000 ms.
        com.netease.nimlib.sdk.msg.model.CustomNotification typing = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        typing.setFromAccount(a.user_id);
        typing.setSessionType(com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P);
        typing.setContent("{\"data\":{\"type\":11114}}");
        NimCloud.notify("customNotification", typing);
        assertTrue("the chat shows Alice typing", d.until(() -> d.shows("对方正在输入..."), 3000));
        // The group chat underneath stays alive while the one-to-one chat is on top.
        assertTrue(!bobs.isFinishing());
    }

    @Test
    public void aGiftFromAMembersMenuInTheGroupChatIsPaidAndShowsInTheChat() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        b.gold = "100";
        GroupChatActivity bobs = bobSeesAlicesHello(group);

        // Bob taps Alice's avatar and picks the gift on her menu
        View row = bobs.messageListController.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.iv_left_head).performClick());
        assertTrue("Alice's menu", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.sendGift) != null, 5000));
        d.tapInDialog(R.id.sendGift);
        // The gift panel's grid is recycler_cookie inside Bob's group chat; position 1 is used
        // once it is bound.
        RecyclerView gifts = bobs.findViewById(R.id.recycler_cookie);
        assertTrue("the gift panel", d.until(() -> bobs.inputController.cookieLayout.getVisibility() == View.VISIBLE
                && gifts.findViewHolderForAdapterPosition(1) != null, 5000));
        // the rose: 10 gold
        assertTrue(AppDriver.tapShown(gifts.findViewHolderForAdapterPosition(1).itemView, "玫瑰"));

        // The rose costs 10, so Bob's 100 becomes 90.
        assertTrue("Bob paid the rose", d.until(() -> "90".equals(b.gold), 5000));
        // The gift joins Alice's hello as the second message, with a GroupCookieAttachment.
        assertTrue("the gift shows in the chat", d.until(() -> bobs.messageListController.messages.size() == 2
                && ((IMMessage) bobs.messageListController.messages.get(1)).getAttachment()
                        instanceof GroupCookieAttachment, 5000));
        // the backpack tab shows Bob's backpack gifts in the panel's grid
        assertTrue(bobs.inputController.backpackTab.performClick());
        d.settle();
        assertTrue(bobs.inputController.backpackTab.isSelected());
        // Selecting backpackTab swaps the grid's adapter for a BackpackAdapter.
        assertTrue("the backpack's list", gifts.getAdapter() instanceof BackpackAdapter);
    }

    @Test
    public void aTextAndAVoiceMessageHeldAndSentInTheGroupChatReachTheOtherMember() throws Exception {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupChatActivity bobs = bobSeesAlicesHello(group);
        assertEquals("Alice's text reached Bob", "hello group", ((IMMessage) bobs.messageListController.messages.get(0)).getContent());

        // Bob opens the voice panel and holds "按住说话" for two seconds (the clip uploaded, then sent)
        d.tap(R.id.voiceButton);
        View hold = find(bobs.inputController.bottomContainer, "按住说话");
        assertNotNull(hold);
        // The long click starts recording. The VoiceRecordView is reached through the listener's
        // owner field to learn where its recorder writes.
        hold.performLongClick();
        VoiceRecordView recorder = ((LongClickHandler) shadowOf(hold).getOnLongClickListener()).owner;
        // what the microphone recorded
        String clip = recorder.recorder.filePath;
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Writes the AMR header "#!AMR\n" and two zero bytes to that file, so the send step
            // finds a file there.
            out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        }
        d.run(2000);
        long now = SystemClock.uptimeMillis();
        // After 2000 ms, ACTION_UP releases the hold, which ends the recording and sends it.
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

        assertTrue("the voice message reaches Alice", d.until(() -> NimCloud.account(a.user_id).messages.stream()
                .anyMatch(m -> m.getAttachment() instanceof VoiceAttachment
                        && ((VoiceAttachment) m.getAttachment()).getUrl().endsWith(".amr")
                        && !((VoiceAttachment) m.getAttachment()).getUrl().equals(clip)), 8000));
        assertEquals(2, bobs.messageListController.messages.size());
    }

    /** Rankings (job 32): a user's contribution list shows the server's ranking of the givers. */
    @Test
    public void theContributionListRanksTheGiversByTheGoldTheyGave() {
        Store.User c = accounts.user("13800000013", "Carol");
        // Bob gives 30; Carol gives 20 and then 30, totalling 50, so Carol ranks first.
        GroupEndpoints.gave(d.server.store(), b.user_id, a.user_id, 30);
        GroupEndpoints.gave(d.server.store(), c.user_id, a.user_id, 20);
        GroupEndpoints.gave(d.server.store(), c.user_id, a.user_id, 30);
        accounts.logIn(b);
        // A's square page (nothing in the app opens it: README), its 贡献榜
        d.app.startActivity(new android.content.Intent(d.app, com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity.class)
                .putExtra(com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity.KEY_TARGET_UID, a.user_id)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        d.waitFor(com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity.class, 10000);
        d.tap(R.id.bt_contribution);
        ToMeTopListActivity list = d.waitFor(ToMeTopListActivity.class, 5000);
        RecyclerView rows = list.topList.getRecyclerView();
        assertTrue(d.until(() -> rows.getChildCount() == 2, 5000));
        assertEquals(2, list.adapter.getItemCount());
        // first place on the header row, the next one below
        TopListBinding first = ((TopListHeaderHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding;
        assertEquals("Carol", first.contributeText.getText().toString());
        assertTrue(first.nickText.getText().toString().contains("50"));
        TopListRowBinding second = ((TopListItemHolder) rows.getChildViewHolder(rows.getChildAt(1))).binding;
        assertEquals("Bob", second.nickText.getText().toString());
        assertTrue(second.contributeText.getText().toString().contains("30"));
    }

    @Test
    public void anAtInTheGroupChatPicksAMemberToMention() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        accounts.logIn(b);
        GroupChatActivity chat = accounts.openGroupChat("Alice's");
        // Bob types "@": the member list opens to pick whom to mention
        chat.inputController.inputEditText.append("@");
        GroupPeoplePreviewActivity members = d.waitFor(GroupPeoplePreviewActivity.class, 5000);
        assertTrue(d.until(() -> row(list(members), "Alice") != null, 5000));
        CheckBox check = row(list(members), "Alice").findViewById(R.id.check);
        check.setChecked(true);
        d.settle();
        members.rightButton.performClick();
        d.waitFor(GroupChatActivity.class, 5000);
        // Confirming through rightButton returns to the chat, whose input then reads "@Alice "
        // with a trailing space.
        assertTrue("the chat's input mentions Alice", d.until(() ->
                "@Alice ".equals(chat.inputController.inputEditText.getText().toString()), 5000));
    }
}
