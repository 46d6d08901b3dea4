package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.ProfileEndpoints;
import server.Store;

/** Job 16: a tap on a user of the online list opens their home; follow, copy the id, chat, block (she is then on the blacklist); one's own home (edit, share card, wall, publish); her wall video; her visitors list (open, follow, unfollow); my follows list (unfollow) and fans list (follow back). */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private Store.User clara(String phone) {
        Store.User clara = d.server.store().addUser(phone, "secret1");
        clara.nickname = "Clara";
        return clara;
    }

    /** From the online list to Clara's home. */
    private UserHomeActivity openClarasHome(Store.User clara) {
        ProfileSession.open(d, OnLineActivity.class);
        assertTrue("Clara's row", d.until(() -> d.shows("Clara"), 5000));
        tapRow("Clara");
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertEquals(clara.user_id, home.targetId);
        assertTrue("her name on the home", d.until(() -> "Clara".contentEquals(home.binding.headUser.tvName.getText()), 5000));
        return home;
    }

    @Test
    public void followAndCopyTheIdFromAUsersHome() {
        Store store = d.server.store();
        Store.User clara = clara("13900001602");
        Store.User me = ProfileSession.signIn(d, "13900001601");
        UserHomeActivity home = openClarasHome(clara);

        assertEquals(View.VISIBLE, home.binding.followLayout.getVisibility());
        d.tap(R.id.rlFollow);
        assertTrue(d.until(() -> store.follows.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue(d.until(() -> home.binding.followLayout.getVisibility() == View.GONE, 5000));

        // a long press on the number offers to copy it; "复制" copies
        home.binding.headUser.tvSimeCode.performLongClick();
        d.settle();
        d.tapInDialog(R.id.tv_hint_cancel);
        ClipboardManager clipboard = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(clara.user_id, String.valueOf(clipboard.getText()));
        assertEquals("乐园号已复制", d.lastToast());

        // her chat status lets anyone chat: the chat button opens the chat with her
        d.tap(R.id.rlChat);
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        assertEquals(clara.user_id, chat.getIntent().getStringExtra("extra_user_info"));
    }

    @Test
    public void myOwnHomeOffersEditingInsteadOfChat() {
        UserHomeActivity home = openMyHome("13900001605");
        assertEquals(View.VISIBLE, home.binding.headUser.ivEdit.getVisibility());
        assertEquals(View.GONE, home.binding.bottomBar.getVisibility());
    }

    @Test
    public void myOwnHomesEditButtonOpensTheEditorAndTheHomeShowsTheSavedName() {
        UserHomeActivity home = openMyHome("13900001609");
        d.tap(R.id.ivEdit);
        EditUserInfoActivity editor = d.waitFor(EditUserInfoActivity.class, 5000);
        assertEquals("Me", editor.nicknameInput.getText().toString());
        editor.nicknameInput.setText("月光");
        editor.submitButton.performClick();
        assertTrue(d.until(editor::isFinishing, 5000));
        assertTrue("the home reloads", d.until(() -> "月光".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }

    /** One's own home's toolbar 发布, reached from the me tab: the kind of post is picked, and the release screen opens. */
    @Test
    public void myOwnHomesPublishItemOpensTheReleaseScreen() {
        UserHomeActivity home = ProfileSession.myHome(d, "13900001630");
        assertEquals("发布", home.binding.toolbar.getMenu().findItem(R.id.menu_user_more).getTitle().toString());
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        assertTrue("kind chooser", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.root_list_view) != null, 10000));
        assertTrue(AppDriver.tapShown(d.dialog().findViewById(R.id.root_list_view), "乐园动态"));
        d.waitFor(NewDynamicReleaseActivity.class, 5000);
    }

    @Test
    public void myOwnHomesShareCardShowsMyCardAndSavesIt() {
        UserHomeActivity home = openMyHome("13900001610");
        d.tap(R.id.shareCard);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        View card = d.dialog().findViewById(R.id.cardView);
        assertEquals("Me", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
        assertEquals(home.targetId, ((TextView) card.findViewById(R.id.tvSimeCode)).getText().toString());
        assertEquals(home.targetId, ((TextView) d.dialog().findViewById(R.id.inviteCode)).getText().toString());
        d.tapInDialog(R.id.saveImage);
        assertEquals("保存成功！", d.lastToast());
    }

    @Test
    public void myWallsAddEntryOffersVipAndOpensTheWallEditorForAVip() {
        UserHomeActivity home = openMyHome("13900001611");
        RecyclerView wall = home.binding.headUser.imageWallContainer;
        assertTrue("the add entry", d.until(() -> wall.getAdapter().getItemCount() == 1, 5000));
        AppDriver.row(wall, 0).performClick();
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertEquals("成为乐园VIP后可解锁功能", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        d.tapInDialog(R.id.tv_hint_cancel);

        d.server.store().userByPhone("13900001611").is_vip = "1";
        AppDriver.row(wall, 0).performClick();
        d.waitFor(ImageVideoEditActivity.class, 5000);
    }

    @Test
    public void aVideoOnHerWallPlaysInThePlayer() {
        Store store = d.server.store();
        Store.User clara = clara("13900001613");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("wall_id", "w1");
        video.put("user_id", clara.user_id);
        video.put("video", "wall/clara.mp4");
        video.put("video_cover", "");
        ProfileEndpoints.wall(store, clara.user_id).add(video);
        ProfileSession.signIn(d, "13900001612");
        UserHomeActivity home = openClarasHome(clara);

        RecyclerView wall = home.binding.headUser.imageWallContainer;
        assertTrue("her video, no add entry", d.until(() -> wall.getAdapter().getItemCount() == 1, 5000));
        AppDriver.row(wall, 0).performClick();
        PlayVideoActivity player = d.waitFor(PlayVideoActivity.class, 5000);
        assertEquals("wall/clara.mp4", player.getIntent().getStringExtra(PlayVideoActivity.VIDEO_FILE_PATH));
    }

    private UserHomeActivity openMyHome(String phone) {
        Store.User me = ProfileSession.signIn(d, phone);
        me.nickname = "Me";
        Intent intent = new Intent(d.app, UserHomeActivity.class).putExtra("jump_intent", new UserInfo(me.user_id, "", false));
        d.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertTrue(d.until(() -> "Me".contentEquals(home.binding.headUser.tvName.getText()), 5000));
        return home;
    }

    @Test
    public void blockFromTheHomePutsHerOnTheBlacklist() {
        Store store = d.server.store();
        Store.User clara = clara("13900001604");
        Store.User me = ProfileSession.signIn(d, "13900001603");
        UserHomeActivity home = openClarasHome(clara);

        // the toolbar's "more": block, and yes to the question
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        d.settle();
        d.tapInDialog(R.id.ll_black_user);
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue(d.until(() -> store.blocks.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue(d.until(home::isFinishing, 5000));
        assertEquals("添加黑名单成功", d.lastToast());

        // she is on my blacklist (BlacklistTest unblocks from there)
        ProfileSession.open(d, BlackUserActivity.class);
        d.waitFor(BlackUserActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("Clara"), 5000));
    }

    /** I (Adam) visit Clara's home; then, on her phone, her visitors list shows me. */
    private Store.User visitHerAndOpenHerVisitors(Store.User clara, String myPhone) {
        Store.User me = ProfileSession.signIn(d, myPhone);
        me.nickname = "Adam";
        openClarasHome(clara);

        ProfileSession.signIn(d, clara.phone);
        Intent intent = new Intent(d.app, RelationListActivity.class).putExtra("relation_type", "3").putExtra("file_name", "访客");
        d.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        d.waitFor(RelationListActivity.class, 5000);
        assertTrue("my row among her visitors", d.until(() -> d.shows("Adam"), 5000));
        return me;
    }

    @Test
    public void herVisitorsListShowsMeAndOpensMyHome() {
        Store.User me = visitHerAndOpenHerVisitors(clara("13900001607"), "13900001606");
        tapRow("Adam");
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertEquals(me.user_id, home.targetId);
        assertTrue(d.until(() -> "Adam".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }

    @Test
    public void sheFollowsAndUnfollowsAVisitorFromHerVisitorsList() {
        Store store = d.server.store();
        Store.User clara = clara("13900001615");
        Store.User me = visitHerAndOpenHerVisitors(clara, "13900001614");
        View button = d.view(R.id.bt_attention);
        button.performClick();
        assertTrue(d.until(() -> store.follows.contains(clara.user_id + ">" + me.user_id), 5000));
        assertTrue(d.until(() -> "已关注".contentEquals(((TextView) button).getText()), 5000));
        button.performClick();
        assertTrue(d.until(() -> !store.follows.contains(clara.user_id + ">" + me.user_id), 5000));
        assertTrue(d.until(() -> ((TextView) button).getText().length() == 0, 5000));
    }

    /** My follows list: a row's button unfollows and the row leaves; my fans list: a fan followed back shows as followed. */
    @Test
    public void unfollowFromMyFollowsListAndFollowBackAFan() {
        Store store = d.server.store();
        Store.User clara = clara("13900001617");
        Store.User me = ProfileSession.signIn(d, "13900001616");
        store.follows.add(me.user_id + ">" + clara.user_id);
        store.follows.add(clara.user_id + ">" + me.user_id);
        d.app.startActivity(new Intent(d.app, RelationListActivity.class).putExtra("relation_type", "1").putExtra("file_name", "关注").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        RelationListActivity follows = d.waitFor(RelationListActivity.class, 5000);
        assertTrue("Clara among my follows", d.until(() -> d.shows("Clara"), 5000));
        d.view(R.id.bt_attention).performClick();
        assertTrue(d.until(() -> !store.follows.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue("her row leaves", d.until(() -> follows.relationAdapter.relations.isEmpty() && !d.shows("Clara"), 5000));
        assertEquals("the empty list's picture", View.VISIBLE, d.view(R.id.emptyImage).getVisibility());
        follows.finish();

        d.app.startActivity(new Intent(d.app, RelationListActivity.class).putExtra("relation_type", "2").putExtra("file_name", "粉丝").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        assertTrue("Clara among my fans", d.until(() -> d.top() != follows && d.shows("Clara"), 5000));
        TextView button = (TextView) d.view(R.id.bt_attention);
        button.performClick();
        assertTrue(d.until(() -> store.follows.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue(d.until(() -> "已关注".contentEquals(button.getText()), 5000));
    }

    @Test
    public void aHomeTheServerRefusesSaysWhyAndCloses() {
        ProfileSession.signIn(d, "13900001608");
        Intent intent = new Intent(d.app, UserHomeActivity.class).putExtra("jump_intent", new UserInfo("no-such-user", "", false));
        d.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertEquals("用户不存在", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue(home.isFinishing());
    }

    /** Taps the row that shows text on the top screen. */
    private void tapRow(String text) {
        assertTrue(text, AppDriver.tapShown(d.top().getWindow().getDecorView(), text));
        d.settle();
    }
}
