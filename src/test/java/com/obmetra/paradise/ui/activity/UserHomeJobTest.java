package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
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

import app.adapter.UserInfoViewHolder;
import server.ProfileEndpoints;
import server.Reply;
import server.Store;

/** Job 16: a tap on a user of the home tab opens their home; follow, copy the id, chat (blocking: BlacklistTest); one's own home (edit button, share card, wall, publish; the editor: EditUserInfoTest); her wall video; her visitors list (open, follow, unfollow); my follows list (unfollow) and fans list (follow back), each from the me tab; a home of a user gone. */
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
        Store.User clara = d.server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword("secret1"));
        clara.nickname = "Clara";
        return clara;
    }

    /** I log in; from the home tab to Clara's home. */
    private UserHomeActivity clarasHome(String myPhone, Store.User clara) {
        UserHomeActivity home = ProfileSession.userHome(d, d.logIn(myPhone, "secret1"), "Clara");
        assertEquals(clara.user_id, home.targetId);
        assertTrue("her name on the home", d.until(() -> "Clara".contentEquals(home.binding.headUser.tvName.getText()), 5000));
        return home;
    }

    @Test
    public void followAndCopyTheIdFromAUsersHome() {
        Store store = d.server.store();
        Store.User clara = clara("13900001602");
        UserHomeActivity home = clarasHome("13900001601", clara);
        Store.User me = store.userByPhone("13900001601");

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

    /** Her gender is the male code "1": her home's header shows the man's icon, as her share card does. */
    @Test
    public void aHomeShowsTheMansIconForGenderOne() {
        Store.User clara = clara("13900001619");
        clara.gender = "1";
        UserHomeActivity home = clarasHome("13900001618", clara);
        assertEquals(R.drawable.icon_man_person, shadowOf(home.binding.headUser.ivGender.getDrawable()).getCreatedFromResId());
    }

    /** One's own home, from the me tab, under the name "Me". */
    private UserHomeActivity myHome(String phone) {
        d.server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword("secret1")).nickname = "Me";
        UserHomeActivity home = ProfileSession.myHome(d, phone);
        assertTrue(d.until(() -> "Me".contentEquals(home.binding.headUser.tvName.getText()), 5000));
        return home;
    }

    /** One's own home offers editing instead of chat, and its share card shows one's card and saves it. */
    @Test
    public void myOwnHomeOffersEditingAndItsShareCardShowsMyCardAndSavesIt() {
        UserHomeActivity home = myHome("13900001610");
        assertEquals(View.VISIBLE, home.binding.headUser.ivEdit.getVisibility());
        assertEquals(View.GONE, home.binding.bottomBar.getVisibility());

        d.tap(R.id.shareCard);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        View card = d.dialog().findViewById(R.id.cardView);
        assertEquals("Me", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
        assertEquals(home.targetId, ((TextView) card.findViewById(R.id.tvSimeCode)).getText().toString());
        assertEquals(home.targetId, ((TextView) d.dialog().findViewById(R.id.inviteCode)).getText().toString());
        d.tapInDialog(R.id.saveImage);
        assertEquals("保存成功！", d.lastToast());
    }

    /** My page's info fails to load (a busy server): the edit button then opens the editor, which says it went wrong and closes. */
    @Test
    public void editingMyHomeAfterItsInfoFailedToLoadSaysSo() {
        UserInfoViewHolder header = ProfileSession.meHeader(d, d.logIn("13900001631", "secret1"));
        d.server.on("Sm/Circle/userOtherInfo", req -> Reply.fail(500, ""));
        header.itemView.performClick();
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        d.tap(R.id.ivEdit);
        assertTrue(d.until(() -> "出错了，请稍后再试".equals(d.lastToast()), 5000));
        assertEquals(home, d.waitFor(UserHomeActivity.class, 5000));
    }

    /** One's own home's toolbar 发布: the kind of post is picked, and the release screen opens. */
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
    public void myWallsAddEntryOffersVipAndOpensTheWallEditorForAVip() {
        UserHomeActivity home = myHome("13900001611");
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

    /** My own info cannot be read (a busy server) when I tap my wall's add entry: my home stays as it is. */
    @Test
    public void myWallsAddEntryWhileMyInfoFailsKeepsMyHome() {
        UserHomeActivity home = myHome("13900001632");
        RecyclerView wall = home.binding.headUser.imageWallContainer;
        assertTrue("the add entry", d.until(() -> wall.getAdapter().getItemCount() == 1, 5000));
        d.server.on("Sm/user/getinfo", req -> Reply.fail(500, ""));
        AppDriver.row(wall, 0).performClick();
        d.run(1000);
        assertEquals(home, d.top());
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
        UserHomeActivity home = clarasHome("13900001612", clara);

        RecyclerView wall = home.binding.headUser.imageWallContainer;
        assertTrue("her video, no add entry", d.until(() -> wall.getAdapter().getItemCount() == 1, 5000));
        AppDriver.row(wall, 0).performClick();
        PlayVideoActivity player = d.waitFor(PlayVideoActivity.class, 5000);
        assertEquals("wall/clara.mp4", player.getIntent().getStringExtra(PlayVideoActivity.VIDEO_FILE_PATH));
    }

    /**
     * Adam, on his phone, visited Clara's home; on hers (a VIP's), the me tab's 访客 lists him: she
     * follows and unfollows him there, and his row opens his home.
     */
    @Test
    public void herVisitorsListShowsMeSheFollowsAndUnfollowsMeAndMyRowOpensMyHome() throws Exception {
        Store store = d.server.store();
        Store.User clara = clara("13900001615");
        clara.is_vip = "1";
        Store.User adam = store.addUser("13900001614", "secret1");
        adam.nickname = "Adam";
        assertEquals(200, d.server.call("Sm/Circle/userOtherInfo", adam.user_id, Map.of("target_uid", clara.user_id)).c);

        ProfileSession.meHeader(d, d.logIn(clara.phone, "secret1")).binding.fourthItemBinding.getRoot().performClick();
        d.waitFor(RelationListActivity.class, 5000);
        assertTrue("Adam among her visitors", d.until(() -> d.shows("Adam"), 5000));
        View button = d.view(R.id.bt_attention);
        button.performClick();
        assertTrue(d.until(() -> store.follows.contains(clara.user_id + ">" + adam.user_id), 5000));
        assertTrue(d.until(() -> "已关注".contentEquals(((TextView) button).getText()), 5000));
        button.performClick();
        assertTrue(d.until(() -> !store.follows.contains(clara.user_id + ">" + adam.user_id), 5000));
        assertTrue(d.until(() -> ((TextView) button).getText().length() == 0, 5000));

        tapRow("Adam");
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertEquals(adam.user_id, home.targetId);
        assertTrue(d.until(() -> "Adam".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }

    /** The me tab's 关注: a row's button unfollows and the row leaves; its 粉丝: a fan followed back shows as followed. */
    @Test
    public void unfollowFromMyFollowsListAndFollowBackAFan() {
        Store store = d.server.store();
        Store.User clara = clara("13900001617");
        store.addUser("13900001616", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Store.User me = store.userByPhone("13900001616");
        store.follows.add(me.user_id + ">" + clara.user_id);
        store.follows.add(clara.user_id + ">" + me.user_id);
        MainActivity main = d.logIn(me.phone, "secret1");
        ProfileSession.meHeader(d, main).binding.secondItemBinding.getRoot().performClick();
        RelationListActivity follows = d.waitFor(RelationListActivity.class, 5000);
        assertTrue("Clara among my follows", d.until(() -> d.shows("Clara"), 5000));
        d.view(R.id.bt_attention).performClick();
        assertTrue(d.until(() -> !store.follows.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue("her row leaves", d.until(() -> follows.relationAdapter.relations.isEmpty() && !d.shows("Clara"), 5000));
        assertEquals("the empty list's picture", View.VISIBLE, d.view(R.id.emptyImage).getVisibility());
        follows.finish();

        d.waitFor(MainActivity.class, 5000);
        d.run(1100); // the header takes one tap a second
        ProfileSession.meHeader(d, main).binding.firstItemBinding.getRoot().performClick();
        assertTrue("Clara among my fans", d.until(() -> d.top() instanceof RelationListActivity && d.top() != follows && d.shows("Clara"), 5000));
        TextView button = (TextView) d.view(R.id.bt_attention);
        button.performClick();
        assertTrue(d.until(() -> store.follows.contains(me.user_id + ">" + clara.user_id), 5000));
        assertTrue(d.until(() -> "已关注".contentEquals(button.getText()), 5000));
    }

    /** Clara's account is gone by the time I tap her on the home tab: her home says why and closes. */
    @Test
    public void aHomeTheServerRefusesSaysWhyAndCloses() {
        Store.User clara = clara("13900001607");
        MainActivity main = d.logIn("13900001608", "secret1");
        assertTrue(d.until(() -> d.shows("Clara"), 15000));
        Store store = d.server.store();
        synchronized (store) { // as the server drops an account, between two requests
            store.users.remove(clara.user_id);
        }
        UserHomeActivity home = ProfileSession.userHome(d, main, "Clara");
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
