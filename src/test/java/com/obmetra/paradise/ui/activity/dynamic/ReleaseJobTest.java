package com.obmetra.paradise.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.MediaPickTest;
import com.obmetra.paradise.ui.activity.ProfileSession;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.utils.MediaPlayerWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.bean.circle.DynamicInfo;
import com.obmetra.paradise.bean.circle.MomentConditionBean;


import server.ProfileEndpoints;
import server.PublishEndpoints;
import server.Reply;
import server.SquareEndpoints;
import server.Store;

/**
 * Publishing a post, after a login from the start, on NewDynamicReleaseActivity, opened from one's
 * own home (the me tab's header, the toolbar's 发布, then 乐园动态): a text with a picked photo is
 * uploaded and stored as a photo post of the user; it goes into the channel chosen on the channel
 * choice screen; a mentioned user goes into the text as their id and shows
 * in the square's row as @nickname; a web link's page title and
 * image are read and posted; an empty post and an empty mention are refused. A channel from the
 * list of all channels (AllChannelsActivity, which nothing in the app opens: started after the
 * login) shows its posts and its publish button opens the release screen; a VIP sends a matchmaker
 * post, with the property and exposure chosen, from the channel's kind chooser; the photo release
 * screen (ReleaseDynamicActivity, which nothing opens either) previews, uploads and posts its
 * picked photo with the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseJobTest {
    private AppDriver d;
    private Store.User me;

    @Before
    public void setUp() {
        d = AppDriver.start();
        Robolectric.buildContentProvider(MediaPickTest.Gallery.class).create(MediaStore.AUTHORITY);
        me = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Logs in from the start and opens the release screen from one's own home: its toolbar's 发布, then 乐园动态. */
    private NewDynamicReleaseActivity openRelease() {
        UserHomeActivity home = ProfileSession.myHome(d, d.logIn("13800000001", "secret1"));
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        assertTrue("kind chooser", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.root_list_view) != null, 10000));
        assertTrue(AppDriver.tapShown(d.dialog().findViewById(R.id.root_list_view), "乐园动态"));
        return d.waitFor(NewDynamicReleaseActivity.class, 10000);
    }

    @Test
    public void textAndPhotoPostIsStored() throws Exception {
        NewDynamicReleaseActivity screen = openRelease();
        d.type(R.id.editText, "湖边的日落");
        MediaPickTest.galleryFile(d, "sunset.png", false);
        d.tap(R.id.imageButton);
        MediaPickTest.pickFirst(d);
        assertEquals(1, ((app.dynamic.release.ReleaseDynamicPresenter) screen.getPresenter()).releaseModel.getMediaList().size());
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        assertEquals(1, st.moments.size());
        SquareEndpoints.Moment m = st.moments.get(0);
        assertEquals("湖边的日落", m.content);
        assertEquals("0", m.type);
        assertEquals(1, m.media.size());
        assertEquals(me.user_id, m.user_id);
    }

    @Test
    public void postGoesIntoTheChosenChannel() {
        NewDynamicReleaseActivity screen = openRelease();
        d.type(R.id.editText, "去海边");
        d.tap(R.id.channelName);
        ChannelChooseActivity choose = d.waitFor(ChannelChooseActivity.class, 5000);
        ListView channels = choose.findViewById(R.id.lvChannel);
        assertTrue("channels listed", d.until(() -> AppDriver.find(channels, "旅行") != null, 10000));
        // a second tap on the chosen channel keeps it chosen
        AppDriver.rowWith(channels, "旅行").performClick();
        d.settle();
        AppDriver.rowWith(channels, "旅行").performClick();
        d.settle();
        d.tap(R.id.rightButton);
        assertTrue("channel shown", d.until(() -> "旅行".contentEquals(screen.channelName.getText()), 5000));
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));
        assertEquals("3", SquareEndpoints.state(d.server).moments.get(0).topic_id);
    }

    @Test
    public void mentionedUserIsPostedById() {
        Store.User bob = d.server.store().addUser("13800000002", "secret2");
        d.server.store().follows.add(me.user_id + ">" + bob.user_id);
        NewDynamicReleaseActivity screen = openRelease();
        d.type(R.id.editText, "一起去 ");
        d.tap(R.id.atMentionButton);
        SelectMentionActivity mention = d.waitFor(SelectMentionActivity.class, 5000);
        RecyclerView users = mention.findViewById(R.id.recyclerView);
        assertTrue("users listed", d.until(() -> users.getChildCount() == 1, 10000));
        users.getChildAt(0).performClick();
        d.settle();
        d.tap(R.id.rightText);
        assertTrue("mention back", d.until(() -> screen.getEditText().getText().toString().contains("@" + bob.nickname), 5000));
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.Moment m = SquareEndpoints.state(d.server).moments.get(0);
        assertEquals("一起去 *!" + bob.user_id + "!*", m.content);
        assertEquals("3", m.type);

        // back on the main screen, the square's row shows the mention as @nickname, not its marker
        d.top(UserHomeActivity.class).onBackPressed();
        RecyclerView list = d.squareTab(d.waitFor(MainActivity.class, 5000)).recyclerView.getRecyclerView();
        assertTrue("@" + bob.nickname, d.until(() -> AppDriver.shownRow(list, "一起去 @" + bob.nickname + " ") != null, 10000));
    }

    /** A voice held on the release screen's 语音 panel becomes the post's voice, and a tap on it plays it. */
    @Test
    public void aRecordedVoicePlaysWhenItsItemIsTapped() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewDynamicReleaseActivity screen = openRelease();
        d.tap(R.id.audioButton);
        d.recordVoice(screen);
        assertTrue("the voice item", d.until(() -> screen.findViewById(R.id.recordRootView) != null, 5000));
        screen.findViewById(R.id.recordRootView).performClick();
        MediaPlayerWrapper player = ServerApi.audioPlayer().mediaPlayer;
        assertTrue("plays", d.until(player::isPlaying, 5000));
    }

    /** The user puts a web link on the release screen and posts it. */
    private void postLink(NewDynamicReleaseActivity screen, String url) {
        d.tap(R.id.webUrl);
        d.waitFor(ReleaseDynamicWebUrlActivity.class, 5000);
        d.type(R.id.urlText, url);
        d.tap(R.id.rightText);
        assertTrue("link back", d.until(() -> d.top() == screen && screen.mediaContentView.getChildCount() > 0, 15000));
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));
    }

    @Test
    public void webLinkPostCarriesThePageTitle() {
        d.server.file("pages/lake.html", ("<html><head><title>湖畔小记</title></head><body>"
                + "<img src=\"lake.png\"></body></html>").getBytes(StandardCharsets.UTF_8));
        String url = d.server.baseUrl() + "pages/lake.html";
        NewDynamicReleaseActivity screen = openRelease();
        postLink(screen, url);

        SquareEndpoints.Moment m = SquareEndpoints.state(d.server).moments.get(0);
        assertEquals("4", m.type);
        assertEquals("湖畔小记", m.url_title);
        assertEquals(d.server.baseUrl() + "pages/lake.png", m.url_image);
        assertEquals(1, m.media.size());
        assertEquals(url, m.media.get(0));
    }

    /** A photo picked, then a web link in its place: the link alone is posted, the photo is not uploaded. */
    @Test
    public void aLinkInPlaceOfAPhotoIsPostedWithoutThePhoto() throws Exception {
        d.server.file("pages/lake.html", "<html><head><title>湖畔小记</title></head></html>".getBytes(StandardCharsets.UTF_8));
        String url = d.server.baseUrl() + "pages/lake.html";
        NewDynamicReleaseActivity screen = openRelease();
        MediaPickTest.galleryFile(d, "sunset.png", false);
        d.tap(R.id.imageButton);
        MediaPickTest.pickFirst(d);
        postLink(screen, url);

        SquareEndpoints.Moment m = SquareEndpoints.state(d.server).moments.get(0);
        assertEquals("4", m.type);
        assertEquals(url, m.media.get(0));
        assertTrue("no photo uploaded", ProfileEndpoints.files(d.server.store()).isEmpty());
    }

    /** The server refuses the paid-post count: a tap on the paid option says so, the screen does not wait on. */
    @Test
    public void aRefusedPaidCountIsToldOnThePaidOption() {
        d.server.on("Sm/User/sendMomentCondition", req -> Reply.fail(Reply.PARAM_ERROR, "稍后再试"));
        openRelease();
        d.tap(R.id.simeName);
        assertTrue(d.until(() -> "付费次数错误，请重试".equals(d.lastToast()), 5000));
    }

    /** The server refuses the post with code 200 and a message: the message is told, the screen stays. */
    @Test
    public void aPostRefusedWithAMessageIsToldAndTheScreenStays() {
        d.server.on("Sm/circle/release", req -> Reply.ok(Reply.map("result", false), "今日发布次数已用完"));
        NewDynamicReleaseActivity screen = openRelease();
        d.type(R.id.editText, "湖边的日落");
        d.tap(R.id.rightText);
        assertTrue(d.until(() -> "今日发布次数已用完".equals(d.lastToast()), 10000));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void channelShowsItsPostsAndOpensTheReleaseScreen() {
        Map<String, String> form = new HashMap<>();
        form.put("content", "山顶的风");
        form.put("topic_id", "3");
        SquareEndpoints.release(d.server, me.user_id, form);
        form.put("content", "楼下的猫");
        form.put("topic_id", "1");
        SquareEndpoints.release(d.server, me.user_id, form);

        openTravelChannel();
        assertTrue("the channel's post", d.until(() -> d.shows("山顶的风"), 10000));
        assertTrue(!d.shows("楼下的猫"));

        chooseKind(0);
        d.waitFor(NewDynamicReleaseActivity.class, 5000);
    }

    /** Logs in from the start, opens the list of all channels, and picks the travel channel in it. */
    private SpecificChannelActivity openTravelChannel() {
        d.logIn("13800000001", "secret1");
        d.top().startActivity(new Intent(d.app, AllChannelsActivity.class));
        AllChannelsActivity all = d.waitFor(AllChannelsActivity.class, 5000);
        RecyclerView channels = all.findViewById(R.id.recycleAllChannels);
        assertTrue("channels listed", d.until(() -> channels.getChildCount() == 3, 10000));
        AppDriver.rowWith(channels, "旅行").performClick();
        return d.waitFor(SpecificChannelActivity.class, 5000);
    }

    /** The channel's publish button, and the kind of post picked in its chooser. */
    private void chooseKind(int row) {
        d.tap(R.id.rightButton);
        assertTrue("type choice", d.until(() -> d.dialog() != null && d.dialog().isShowing(), 10000));
        LinearLayout rows = d.dialog().findViewById(R.id.root_list_view);
        rows.getChildAt(row).performClick();
    }

    /** The option named text in the bottom chooser shown. */
    private void choose(String text) {
        assertTrue("chooser", d.until(() -> d.dialog() != null && d.dialog().isShowing(), 10000));
        assertTrue(text, AppDriver.tapShown(d.dialog().findViewById(R.id.root_list_view), text));
        d.settle();
    }

    @Test
    public void vipSendsAMatchmakerPostWithTheChosenPropertyAndExposure() {
        me.is_vip = "1";
        openTravelChannel();
        chooseKind(1);
        NewMatchmakerReleaseActivity screen = d.waitFor(NewMatchmakerReleaseActivity.class, 10000);
        d.type(R.id.matchmakerContent, "周末一起看电影");
        d.tap(R.id.matchmakerProperty);
        choose("离异");
        d.tap(R.id.matchmakerExposure);
        choose("曝光3天");
        assertEquals("离异", screen.propertyText.getText().toString());
        assertEquals("曝光3天", screen.exposureText.getText().toString());
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.Moment m = SquareEndpoints.state(d.server).matchmakers.get(0);
        assertEquals(me.user_id, m.user_id);
        assertEquals("周末一起看电影", m.content);
        String[] choice = PublishEndpoints.state(d.server).matchmakerChoices.get(m.moment_id);
        assertEquals("2", choice[0]);
        assertEquals("3", choice[2]);
    }

    @Test
    public void photoReleaseScreenPublishes() throws Exception {
        d.logIn("13800000001", "secret1");
        Intent intent = new Intent(d.app, ReleaseDynamicActivity.class);
        intent.putExtra("jump_intent", new DynamicInfo(0, new MomentConditionBean(), null));
        d.top().startActivity(intent);
        ReleaseDynamicActivity screen = d.waitFor(ReleaseDynamicActivity.class, 10000);
        d.type(R.id.editText, "窗外的雨");
        RecyclerView photos = screen.findViewById(R.id.recyclerImageOrVideo);
        assertTrue("add cell", d.until(() -> photos.getChildCount() == 1, 5000));
        MediaPickTest.galleryFile(d, "sunset.png", false);
        photos.getChildAt(0).findViewById(R.id.iv_send_img).performClick();
        MediaPickTest.pickFirst(d);
        assertTrue("photo shown", d.until(() -> photos.getChildCount() == 2, 5000));
        // a tap on the picked photo shows it large
        photos.getChildAt(0).findViewById(R.id.iv_send_img).performClick();
        d.waitFor(PreviewPhotoActivity.class, 5000).finish();
        d.settle();
        d.tap(R.id.rightButton);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.Moment m = SquareEndpoints.state(d.server).moments.get(0);
        assertEquals("窗外的雨", m.content);
        assertEquals("0", m.type);
        assertEquals(1, m.media.size());
    }

    /** Logs in and starts the photo release screen, as a channel's page would, with the channel topic or none. */
    private ReleaseDynamicActivity openPhotoRelease(CircleTopicListBean topic) {
        d.logIn("13800000001", "secret1");
        Intent intent = new Intent(d.app, ReleaseDynamicActivity.class);
        intent.putExtra("jump_intent", new DynamicInfo(0, new MomentConditionBean(), topic));
        d.top().startActivity(intent);
        return d.waitFor(ReleaseDynamicActivity.class, 10000);
    }

    @Test
    public void photoReleaseScreenKeepsAPostRefusedWithACodeAlone() {
        d.server.on("Sm/circle/release", req -> Reply.fail(500, ""));
        ReleaseDynamicActivity screen = openPhotoRelease(null);
        d.type(R.id.editText, "窗外的雨");
        d.tap(R.id.rightButton);
        d.run(3000);
        assertTrue(!screen.isFinishing() && !"动态发布成功".equals(d.lastToast()));
    }

    @Test
    public void photoReleaseScreenTellsAPostRefusedWithAMessage() {
        d.server.on("Sm/circle/release", req -> Reply.ok(Reply.map("result", false), "今日发布次数已用完"));
        ReleaseDynamicActivity screen = openPhotoRelease(null);
        d.type(R.id.editText, "窗外的雨");
        d.tap(R.id.rightButton);
        assertTrue(d.until(() -> "今日发布次数已用完".equals(d.lastToast()), 10000));
        assertTrue(!screen.isFinishing());
    }

    /** The channel shows in the channel row, the text's length in its counter. */
    @Test
    public void photoReleaseScreenShowsTheChannelAndTheCount() {
        ReleaseDynamicActivity screen = openPhotoRelease(new CircleTopicListBean("3", "旅行", ""));
        d.type(R.id.editText, "窗外的雨");
        assertEquals("旅行", ((TextView) screen.findViewById(R.id.tvChannelThis)).getText().toString());
        assertEquals("4/1000", ((TextView) screen.findViewById(R.id.textView12)).getText().toString());
    }

    /** The back key on the photo release screen asks first: 取消 keeps the screen and its text. */
    @Test
    public void backKeyOnThePhotoReleaseScreenAsksBeforeLeaving() {
        ReleaseDynamicActivity screen = openPhotoRelease(null);
        d.type(R.id.editText, "窗外的雨");
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        d.settle();
        assertTrue("asks", d.dialog() != null && d.dialog().isShowing());
        d.tapInDialog(R.id.tv_hint_cancel);
        assertTrue("stays", !screen.isFinishing());
        assertEquals("窗外的雨", ((EditText) screen.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void emptyPostAndEmptyMentionAreRefused() {
        NewDynamicReleaseActivity screen = openRelease();
        d.tap(R.id.rightText);
        assertEquals("您还未编辑任何内容", d.lastToast());
        d.tap(R.id.atMentionButton);
        d.waitFor(SelectMentionActivity.class, 5000);
        d.tap(R.id.rightText);
        assertEquals("At用户不能为空", d.lastToast());
        assertTrue(!screen.isFinishing());
        assertTrue(SquareEndpoints.state(d.server).moments.isEmpty());
    }
}
