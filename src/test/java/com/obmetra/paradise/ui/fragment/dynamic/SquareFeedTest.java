/*
 * Drives the app against an in-process fake server to check the square feed end to end. Each test
 * first seeds the server's store directly, because the tab loads its list when it opens. It then
 * logs in and opens the tab through the driver, taps real views, and polls with `d.until` until
 * the UI or the server reflects the action. Results are read back from endpoint state
 * (`SquareEndpoints.state`, `ProfileEndpoints.state`, the store's bag) and from the drawable
 * resource id Robolectric recorded on each icon.
 */
package com.obmetra.paradise.ui.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.utils.MediaPlayerWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dynamic.adapter.ImagesActionHolder;
import app.square.ImageContentHolder;
import app.square.TransmitContentHolder;
import feed.FeedListFragment;
import server.ProfileEndpoints;
import server.SquareEndpoints;
import square3.SquareRecommendFragment;
import server.Store;

/** The main screen's square tab, after a login from the start, lists the server's posts, newest first, with the place each was posted from, and pages on; a like reaches the server once and shows; a share from a row is reported; the author deletes a post from its row menu and another's post is reported from it; a paid photo post the user bought shows as paid, and a paid video is paid for on its detail; a forward's heart and star are its own (a liked, favourited original lights its own row); a forwarded video shows its original as a video, a forwarded paid photo its paid mark; a voice post plays on its detail, and, with a row's avatar leading to its author's home, in the author's posts, until tapped again. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {
    /**
     * One driver per test: it starts the app and its fake server in `setUp` and is stopped in
     * `tearDown`, so no store data carries over between tests.
     */
    private AppDriver d;
    /**
     * The logged-in viewer; likes, favourites, purchases and reports in the server state are keyed
     * by this user's id.
     */
    private Store.User me;
    /**
     * Owner of the two seeded posts and of most posts the tests add, so `me` sees them as someone
     * else's.
     */
    private Store.User author;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // The viewer's password is stored through `getEncryptedPassword` because `openSquareTab`
        // logs in with "secret1". `author` never logs in, so its stored password is never
        // compared.
        me = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        author = d.server.store().addUser("13800000002", "secret2");
        // Posted in this order, the second post is newer and is expected at the top of the list,
        // at index 0.
        post(author, "第一条动态");
        post(author, "第二条动态");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Creates a post straight on the fake server, skipping the UI. Every post made here has the
     * same type and place, so rows differ only by text.
     */
    private SquareEndpoints.Moment post(Store.User user, String text) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", text);
        form.put("type", "3");
        form.put("position", "深圳市");
        // The returned Moment carries the server-assigned `moment_id` that tests later look up in
        // server state.
        return SquareEndpoints.release(d.server, user.user_id, form);
    }

    /** Logs in from the start as the user does and taps the main screen's square tab. */
    private FeedListFragment openSquareTab() {
        // Must run after any seeding in a test, since the tab fetches its first page as soon as it
        // is shown.
        return d.squareTab(d.logIn("13800000001", "secret1"));
    }

    private static View row(FeedListFragment page, String text) {
        // Returns null while no visible row shows the text, which is why callers poll `row(...) !=
        // null`.
        return AppDriver.shownRow(page.recyclerView.getRecyclerView(), text);
    }

    @Test
    public void squareListsPostsAndLikeReachesServer() {
        FeedListFragment page = openSquareTab();
        // Both rows must be present before the order is checked, because the list arrives
        // asynchronously; the poll gives up after 10000 ms.
        assertTrue("posts listed", d.until(() -> row(page, "第二条动态") != null && row(page, "第一条动态") != null, 10000));
        assertNotNull("newest first", AppDriver.find(page.recyclerView.getRecyclerView().getChildAt(0), "第二条动态"));

        View row = row(page, "第一条动态");
        assertNotNull(row);
        // A post with no url gives a row whose single-picture view is GONE rather than an empty
        // box.
        assertEquals("a text post shows no picture box", View.GONE, row.findViewById(R.id.oneImageView).getVisibility());
        String time = ((TextView) row.findViewById(R.id.time)).getText().toString();
        // The place sent as `position` is appended to the row's time text after " · ".
        assertTrue("posted from: " + time, time.endsWith(" · 深圳市"));
        row.findViewById(R.id.likeIcon).performClick();
        // Index 1 in the pager's moments is the older "第一条动态", matching the newest-first order;
        // its summary is taken as the moment id.
        String momentId = page.pager.moments.get(1).getSummary();
        // Likes are stored as "userId:momentId" strings, so membership checks this exact pair.
        assertTrue("like stored", d.until(() -> SquareEndpoints.state(d.server).likes.contains(me.user_id + ":" + momentId), 10000));
        assertTrue("like shown", d.until(() -> {
            View r = row(page, "第一条动态");
            // `contentEquals` compares the CharSequence directly, without converting the TextView
            // text first.
            return r != null && "1".contentEquals(((TextView) r.findViewById(R.id.likeCount)).getText());
        }, 10000));

        // a second tap is refused by the server: the post still shows one like
        row(page, "第一条动态").findViewById(R.id.likeIcon).performClick();
        // Lets the second like request and its reply finish before the count is read, since there
        // is nothing new to poll for.
        d.settle();
        assertEquals("1", ((TextView) row(page, "第一条动态").findViewById(R.id.likeCount)).getText().toString());
    }

    @Test
    public void sharingAPostFromItsRowIsReported() {
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "第一条动态") != null, 10000));
        // the row's share button asks the share config for a post (type 5), then reports the share as it says
        row(page, "第一条动态").findViewById(R.id.dynamicShareButton).performClick();
        // The server counts shares in its store's bag under "shares", and that entry appears only
        // once a share has been reported.
        assertTrue("share reported", d.until(() -> d.server.store().bag.get("shares") != null, 10000));
        // One share recorded under key "5", the share-config type the row's button uses for a
        // post.
        assertEquals(java.util.Collections.singletonMap("5", 1), d.server.store().bag.get("shares"));
    }

    @Test
    public void aFavouriteIsStoredAndShownAndUndoneOnTheSecondTap() {
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "第一条动态") != null, 10000));
        String momentId = page.pager.moments.get(1).getSummary();
        row(page, "第一条动态").findViewById(R.id.dynamicCollectFlag).performClick();
        assertTrue("stored", d.until(() -> SquareEndpoints.state(d.server).favorites.size() == 1, 10000));
        // Each favourite is a String array with the moment id at index 2 (compare the array built
        // in `aForwardsHeartAndStarAreItsOwn`).
        assertEquals(momentId, SquareEndpoints.state(d.server).favorites.get(0)[2]);
        // The star's state is read from the resource id its drawable was created from, since the
        // view exposes no checked flag.
        assertTrue("shown", d.until(() -> R.drawable.ic_dynamic_collect__icon_touch == shadowOf(((ImageView) row(page, "第一条动态").findViewById(R.id.dynamicCollectFlag)).getDrawable()).getCreatedFromResId(), 10000));
        row(page, "第一条动态").findViewById(R.id.dynamicCollectFlag).performClick();
        // A second tap on the same star removes the stored favourite instead of adding a
        // duplicate.
        assertTrue("undone", d.until(() -> SquareEndpoints.state(d.server).favorites.isEmpty(), 10000));
        assertTrue("shown undone", d.until(() -> R.drawable.ic_dynamic_collect__icon == shadowOf(((ImageView) row(page, "第一条动态").findViewById(R.id.dynamicCollectFlag)).getDrawable()).getCreatedFromResId(), 10000));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Adds twelve posts (3 through 14) to the two from `setUp`, for 14 in all.
        for (int i = 3; i <= 14; i++) {
            post(author, "动态" + i);
        }
        FeedListFragment page = openSquareTab();
        // The first load stops at 10 items, so 4 are left for the next page.
        assertTrue("first page", d.until(() -> page.adapter.items.size() == 10, 10000));
        // Scrolls far past the end so the list reaches its last row and asks for more.
        page.recyclerView.getRecyclerView().scrollBy(0, 100000);
        d.settle();
        // 10 + 4 = 14: the second page brings the rest, with nothing repeated.
        assertTrue("next page", d.until(() -> page.adapter.items.size() == 14, 10000));
    }

    @Test
    public void ownPostDeletedFromTheRowMenuLeavesTheList() {
        // A post by the viewer, so the row menu offers delete rather than report.
        SquareEndpoints.Moment gone = post(me, "我的动态");
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "我的动态") != null, 10000));

        row(page, "我的动态").findViewById(R.id.moreMenuButton).performClick();
        d.settle();
        // `linearLayout6` is the dialog entry this test taps to delete.
        d.tapInDialog(R.id.linearLayout6);
        assertTrue("deleted on the server", d.until(() -> SquareEndpoints.state(d.server).find(gone.moment_id) == null, 10000));
        // Three posts minus the deleted one leaves the two from `setUp` in the adapter.
        assertTrue("row gone", d.until(() -> row(page, "我的动态") == null && page.adapter.items.size() == 2, 10000));
    }

    @Test
    public void anothersPostReportedFromTheRowMenu() {
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "第一条动态") != null, 10000));
        String momentId = page.pager.moments.get(1).getSummary();
        row(page, "第一条动态").findViewById(R.id.moreMenuButton).performClick();
        d.settle();
        // `linearLayout5` is the dialog entry that opens the report screen for someone else's
        // post.
        d.tapInDialog(R.id.linearLayout5);
        d.waitFor(ReportActivity.class, 5000);
        d.type(R.id.et_report_reason, "广告");
        d.tap(R.id.bt_report_submit);
        assertTrue("report stored", d.until(() -> !ProfileEndpoints.state(d.server.store()).reports.isEmpty(), 10000));
        ProfileEndpoints.Report report = ProfileEndpoints.state(d.server.store()).reports.get(0);
        assertEquals(momentId, report.momentId);
        // The report names both the post and its author as the target user.
        assertEquals(author.user_id, report.targetUid);
    }

    /** A photo post (one photo) that costs 10 to see. */
    private static Map<String, String> paidPhotoForm() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "付费照片");
        form.put("type", "0");
        // A JSON array holding one picture path, the form the server takes for media urls.
        form.put("url", "[\"pics/a.png\"]");
        form.put("is_red", "1");
        form.put("money", "10");
        return form;
    }

    @Test
    public void paidPhotoPostBoughtShowsAsPaid() {
        SquareEndpoints.Moment paid = SquareEndpoints.release(d.server, author.user_id, paidPhotoForm());
        // Marks the post as bought by adding the "userId:momentId" pair directly, so no payment
        // flow runs.
        SquareEndpoints.state(d.server).paid.add(me.user_id + ":" + paid.moment_id);
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "付费照片") != null, 10000));

        RecyclerView list = page.recyclerView.getRecyclerView();
        ImageContentHolder cell = (ImageContentHolder) list.getChildViewHolder(row(page, "付费照片"));
        // `p_payed` marks a bought post; compare `p_no_pay` on the unbought forward further down.
        assertEquals(R.drawable.p_payed, shadowOf(cell.imageHelper.simeFlag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPaidVideoIsPaidForOnItsDetail() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "付费视频");
        form.put("type", "1");
        form.put("url", "[\"videos/a.mp4\"]");
        form.put("is_red", "1");
        form.put("money", "10");
        SquareEndpoints.Moment paid = SquareEndpoints.release(d.server, author.user_id, form);
        // Gives the viewer enough balance to pay the post's price of 10.
        me.gold = "100";
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "付费视频") != null, 10000));
        // the square opens a locked video's detail, which asks to pay for it
        row(page, "付费视频").findViewById(R.id.playButton).performClick();
        CommentNewActivity detail = d.waitFor(CommentNewActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("付费视频"), 10000));
        // The detail list's first cell is the post itself; tapping its play button raises the pay
        // prompt.
        detail.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.playButton).performClick();
        d.settle();
        // Confirming the prompt sends the payment.
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue("paid", d.until(() -> SquareEndpoints.state(d.server).paid.contains(me.user_id + ":" + paid.moment_id), 10000));
        // Balance 100 minus price 10 leaves "90" on the store's user object.
        assertEquals("90", me.gold);
    }

    /** The author posts the form, the forwarder forwards it, and the square tab shows the forward's cell. */
    private TransmitContentHolder forwarded(Map<String, String> form, String forwarderId) {
        SquareEndpoints.Moment original = SquareEndpoints.release(d.server, author.user_id, form);
        // Reuses and clears the caller's map, so after this call that map holds the forward's
        // fields, not the original's.
        form.clear();
        form.put("content", "转给大家");
        form.put("type", "5");
        form.put("forward_id", original.moment_id);
        // The forward may come from any user; the tests pass either the viewer or the author.
        SquareEndpoints.release(d.server, forwarderId, form);
        FeedListFragment page = openSquareTab();
        // Only the forward's own text is awaited; the original is found through the forward's
        // cell.
        assertTrue(d.until(() -> row(page, "转给大家") != null, 10000));
        RecyclerView list = page.recyclerView.getRecyclerView();
        return (TransmitContentHolder) list.getChildViewHolder(row(page, "转给大家"));
    }

    @Test
    public void aForwardsHeartAndStarAreItsOwn() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "原文");
        form.put("type", "3");
        SquareEndpoints.Moment original = SquareEndpoints.release(d.server, author.user_id, form);
        // the user liked and favourited the original, not its forward
        SquareEndpoints.state(d.server).likes.add(me.user_id + ":" + original.moment_id);
        // Favourite entry laid out as `aFavouriteIsStoredAndShownAndUndoneOnTheSecondTap` reads
        // it, with the moment id at index 2.
        SquareEndpoints.state(d.server).favorites.add(new String[] {"1", me.user_id, original.moment_id});
        // The map is not cleared here; content and type are overwritten and `forward_id` is added.
        form.put("content", "转给大家");
        form.put("type", "5");
        form.put("forward_id", original.moment_id);
        SquareEndpoints.release(d.server, author.user_id, form);
        FeedListFragment page = openSquareTab();
        // 4 items: the two `setUp` posts, the original and its forward.
        assertTrue(d.until(() -> page.adapter.items.size() == 4, 10000));
        RecyclerView list = page.recyclerView.getRecyclerView();
        // The forward is newest, so it sits at index 0, with the original just below it at index
        // 1.
        View forward = AppDriver.row(list, 0);
        View liked = AppDriver.row(list, 1);
        assertNotNull(AppDriver.find(forward, "转给大家"));
        // The forward's heart and star stay unpressed although the original it wraps was liked and
        // favourited.
        assertEquals(R.drawable.ic_dongtai_icon_like_button_, shadowOf(((ImageView) forward.findViewById(R.id.likeIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dynamic_collect__icon, shadowOf(((ImageView) forward.findViewById(R.id.dynamicCollectFlag)).getDrawable()).getCreatedFromResId());
        // The original's own row carries the pressed heart and touched star from the seeded like
        // and favourite.
        assertEquals(R.drawable.ic_dongtai_icon_like_button__pressed, shadowOf(((ImageView) liked.findViewById(R.id.likeIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dynamic_collect__icon_touch, shadowOf(((ImageView) liked.findViewById(R.id.dynamicCollectFlag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forwardedVideoShowsAsAVideo() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "一段视频");
        form.put("type", "1");
        form.put("url", "[\"videos/a.mp4\"]");
        TransmitContentHolder cell = forwarded(form, me.user_id);
        // The check is against the `app.dynamic.adapter` holder, a different class from the
        // imported `app.square.ImageContentHolder`.
        assertTrue("the original in the video cell", cell.transmitHelper.contentHolder instanceof app.dynamic.adapter.ImageContentHolder);
    }

    @Test
    public void forwardedPaidPhotoShowsItsPaidMark() {
        // Forwarded by the author; the viewer never bought the original.
        TransmitContentHolder cell = forwarded(paidPhotoForm(), author.user_id);
        ImagesActionHolder original = (ImagesActionHolder) cell.transmitHelper.contentHolder;
        // The forwarded original's paid flag is shown, not hidden.
        assertEquals(View.VISIBLE, original.simeFlag.getVisibility());
        // `p_no_pay` because no "userId:momentId" purchase exists for the viewer.
        assertEquals(R.drawable.p_no_pay, shadowOf(original.simeFlag.getDrawable()).getCreatedFromResId());
    }

    /** The detail's voice cell shows the clip playing (Robolectric runs a looping animation once, so a played one stays past its first frame). */
    private static boolean shownPlaying(CommentNewActivity detail) {
        LottieAnimationView anim = detail.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.ivVoiceAnim);
        // After playback stops, progress is reset (see the last voice test), so progress above 0
        // means it played.
        return anim.isAnimating() || anim.getProgress() > 0;
    }

    private static void tapVoice(CommentNewActivity detail) {
        // Taps the voice cell at the top of the detail list, which is the post itself.
        detail.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.recordRootView).performClick();
    }

    /** Posts a voice of the given length and opens it from the square: its detail page. */
    private CommentNewActivity openVoiceDetail(int lengthMs) {
        // Every data source gets this duration with no preparation delay, so the shadow player's
        // clip length comes from here, not from the form's `length`.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        SquareEndpoints.release(d.server, author.user_id, voiceForm());
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "一段语音") != null, 10000));
        // the square opens a voice post's detail, where its voice plays
        row(page, "一段语音").findViewById(R.id.recordRootView).performClick();
        CommentNewActivity detail = d.waitFor(CommentNewActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("一段语音"), 10000));
        return detail;
    }

    @Test
    public void aVoicePostOpenedFromTheSquarePlaysOnItsDetail() {
        // A 60000 ms clip, long enough that it is still playing after the 1000 ms run below.
        CommentNewActivity detail = openVoiceDetail(60000);
        assertFalse(shownPlaying(detail));
        tapVoice(detail);
        // The player is fetched after the tap through the static `audioPlayer()` accessor, the
        // same one the later voice tests read.
        MediaPlayerWrapper player = ServerApi.audioPlayer().mediaPlayer;
        assertTrue("plays", d.until(player::isPlaying, 5000));
        assertTrue("shown playing", d.until(() -> shownPlaying(detail), 5000));
        // Advances the app by one second without a tap, so the player keeps going on its own.
        d.run(1000);
        assertTrue("keeps playing", player.isPlaying());
        // a second tap stops it
        tapVoice(detail);
        // Lets the stop take effect before `isPlaying` is checked.
        d.settle();
        assertFalse("stopped", player.isPlaying());
    }

    @Test
    public void aVoiceClipPlayedToItsEndLeavesThePlayerIdle() {
        // A 2000 ms clip, so it ends well within the 5000 ms poll below.
        CommentNewActivity detail = openVoiceDetail(2000);
        tapVoice(detail);
        MediaPlayerWrapper player = ServerApi.audioPlayer().mediaPlayer;
        assertTrue("plays", d.until(player::isPlaying, 5000));
        assertTrue("ends", d.until(() -> !player.isPlaying(), 5000));
        // The audio player's own playing flag is cleared as well as the media player's state.
        assertFalse("no longer reported playing", ServerApi.audioPlayer().getPlaying());
    }

    @Test
    public void anAuthorsAvatarOpensTheirHomeWhereTheirVoicePostPlaysUntilTappedAgain() {
        // Set here too because this test doesn't go through `openVoiceDetail`; 60000 ms keeps the
        // clip running until the second tap.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SquareEndpoints.release(d.server, author.user_id, voiceForm());
        FeedListFragment page = openSquareTab();
        assertTrue(d.until(() -> row(page, "一段语音") != null, 10000));
        // the row's avatar goes to the author's home through the router's userhome:// route
        row(page, "一段语音").findViewById(R.id.avatar).performClick();
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        // The home screen is opened for the post's author, not for the viewer.
        assertEquals(author.user_id, home.targetId);
        // The home page's list is the pager's current fragment, cast to the recommend list that
        // shows the author's posts.
        SquareRecommendFragment list = (SquareRecommendFragment) home.squarePagerAdapter.currentFragment;
        // The author's posts load separately on this screen, so the voice row is awaited again.
        assertTrue(d.until(() -> AppDriver.rowWith(list.recyclerView, "一段语音") != null, 10000));
        // the row plays the voice in place and its animation runs
        AppDriver.rowWith(list.recyclerView, "一段语音").findViewById(R.id.recordRootView).performClick();
        MediaPlayerWrapper player = ServerApi.audioPlayer().mediaPlayer;
        assertTrue("plays", d.until(player::isPlaying, 5000));
        // The animation view is looked up once and held, so the reset check after stopping reads
        // the same view.
        LottieAnimationView anim = AppDriver.rowWith(list.recyclerView, "一段语音").findViewById(R.id.ivVoiceAnim);
        assertTrue("shown playing", d.until(() -> anim.isAnimating() || anim.getProgress() > 0, 5000));
        AppDriver.rowWith(list.recyclerView, "一段语音").findViewById(R.id.recordRootView).performClick();
        d.settle();
        assertFalse("stopped", player.isPlaying());
        // Stopping rewinds the animation to exactly 0.
        assertEquals(0f, anim.getProgress(), 0f);
    }

    /** A minute-long voice post. */
    private static Map<String, String> voiceForm() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "一段语音");
        form.put("type", "2");
        form.put("url", "[\"voices/a.aac\"]");
        // Seconds as the form gives them; the played duration is still set by the media info
        // provider, so `openVoiceDetail(2000)` plays a two-second clip with this same form.
        form.put("length", "60");
        return form;
    }
}
