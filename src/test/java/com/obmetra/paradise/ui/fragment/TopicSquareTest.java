/*
 * Drives the topic square and the pages reached from it through an in-process app driver backed by
 * a fake server store, then checks both what the screens show and what the store holds. setUp
 * seeds two users and twelve topics and logs one user in. Each test opens a page by intent or from
 * the square and taps through it, and tearDown stops the driver. The shared `topics` state is the
 * same object the fake endpoints serve, so tests seed it directly (favorites, comments, articles)
 * and read it back to confirm server-side effects. The tap helpers settle the app after each
 * action so the next assertion sees the result.
 */
package com.obmetra.paradise.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.activity.HaveMaterialActivity;
import com.obmetra.paradise.ui.activity.MyLableActivity;
import com.obmetra.paradise.ui.activity.UserInformationActivity;
import com.obmetra.paradise.ui.activity.ViewpointActivity;
import com.obmetra.paradise.ui.activity.topic.TopicCollectMoreActivity;
import com.obmetra.paradise.ui.activity.topic.TopicContentDetailsActivty;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;
import com.obmetra.paradise.ui.activity.topic.TopicFeaturedActivity;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Reply;
import server.Store;
import server.TopicEndpoints;

/**
 * Job 9, after a login from the start: the topic square (the viewpoint page), its featured list, a
 * topic's page and details with comments (sent, liked, deleted), contributing and collecting. The
 * square, the have page and the content details are opened by nothing in the app (README): they are
 * started after the login; the rest is reached by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets a fresh app and server.
     */
    private AppDriver driver;
    /**
     * The logged-in user: its user_id builds favorite keys and is compared with comment authors.
     */
    private Store.User me;
    /**
     * The store's topic state: what tests add here is what the app fetches, and what the app sends
     * ends up here.
     */
    private TopicEndpoints.TopicState topics;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        Store store = driver.server.store();
        // Only this user's password is stored through getEncryptedPassword, and only this user
        // logs in (with the plain "secret2" below); the writer's password is stored as given.
        me = store.addUser("13900000002", PasswordSecurityUtils.getEncryptedPassword("secret2"));
        me.nickname = "读者";
        Store.User writer = store.addUser("13900000003", "secret3");
        writer.nickname = "作者";
        topics = TopicEndpoints.state(store);
        // Twelve topics, 观点1 to 观点12; the third argument is true only for i = 1 and 2, the two
        // that featuredTopicsAreListed expects. Later tests take topics.topics.get(0) to be 观点12,
        // the last one added.
        for (int i = 1; i <= 12; i++) {
            topics.addTopic(writer.user_id, "观点" + i, i <= 2);
        }
        // The login runs after the store is seeded, so every test begins logged in with all twelve
        // topics already on the server.
        driver.logIn("13900000002", "secret2");
    }

    @After
    public void tearDown() {
        // Stops the app and server started in setUp.
        driver.stop();
    }

    private ViewpointActivity openSquare() {
        driver.top().startActivity(new Intent(driver.app, ViewpointActivity.class));
        // Opened from whatever activity is on top; waiting for 观点12, the newest topic, means the
        // first page has loaded before callers read the list.
        ViewpointActivity square = driver.waitFor(ViewpointActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("观点12"), 8000));
        return square;
    }

    private RecyclerView list(int id) {
        // The layout id resolves to the pull-to-load wrapper; the inner RecyclerView holds the
        // adapter whose counts the tests check.
        return ((PullLoadMoreRecyclerView) driver.view(id)).getRecyclerView();
    }

    /** A finger on a part of the screen's title bar (its back icon, its right text or icon), shown there. */
    private void tapTitle(View part) {
        // Checking visibility first makes a hidden title part fail the test instead of being
        // clicked unseen; performClick returns true only when a click listener ran.
        assertEquals(View.VISIBLE, part.getVisibility());
        assertTrue(part.performClick());
        driver.settle();
    }

    /** The row of a list that shows text, tapped as a finger does. */
    private void tapRow(RecyclerView list, String text) {
        View row = AppDriver.rowWith(list, text);
        // A missing row fails with the text that was sought rather than a null pointer later.
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        assertTrue(row.performClick());
        driver.settle();
    }

    /** The square's newest topic (观点12): its page, then its details page (the comments). */
    private TopicOrHaveDetailsActivity openNewestDetails() {
        openSquare();
        tapRow(list(R.id.lv_topic_content), "观点12");
        // On the topic page, the title bar's right text leads to the details page with the
        // comments.
        tapTitle(driver.waitFor(TopicOrHaveCommentActivity.class, 5000).titleBar.rightText);
        TopicOrHaveDetailsActivity details = driver.waitFor(TopicOrHaveDetailsActivity.class, 5000);
        // One more settle lets the details page's own loading run before the caller reads it.
        driver.settle();
        return details;
    }

    /** The topic's content detail is opened (by intent: nothing in the tree opens it) and shows the text. */
    private TopicContentDetailsActivty openContentDetails(String topicId, String shown) {
        // The page takes the topic through the topic_id extra and its title through title_name.
        driver.top().startActivity(new Intent(driver.app, TopicContentDetailsActivty.class)
                .putExtra("topic_id", topicId).putExtra("title_name", "观点详情"));
        TopicContentDetailsActivty page = driver.waitFor(TopicContentDetailsActivty.class, 5000);
        // Waiting for the given text means the comments have been fetched and drawn.
        assertTrue(driver.until(() -> driver.shows(shown), 8000));
        return page;
    }

    /** A comment the server already keeps on the topic. */
    private TopicEndpoints.Comment comment(String topicId, String id, String userId, String content, String timestamp) {
        // Added to the store's list for that topic, so the page sees the comment on its first
        // load; fields not set here keep their defaults.
        TopicEndpoints.Comment c = new TopicEndpoints.Comment();
        c.comment_id = id;
        c.user_id = userId;
        c.content = content;
        c.timestamp = timestamp;
        topics.comments("topic_id", topicId).add(c);
        return c;
    }

    @Test
    public void squareListsTopicsAndPagesOn() {
        openSquare();
        RecyclerView list = list(R.id.lv_topic_content);
        // the header and the first page of ten, newest first
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(driver.shows("观点2"));
        ((PullLoadMoreRecyclerView) driver.view(R.id.lv_topic_content)).loadMore();
        assertTrue(driver.until(() -> list.getAdapter().getItemCount() == 13, 8000));
    }

    @Test
    public void featuredTopicsAreListed() {
        openSquare();
        driver.tap(R.id.ll_topic_past);
        driver.waitFor(TopicFeaturedActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("观点2") && driver.shows("观点1"), 8000));
        // Only 观点1 and 观点2 are featured, and this list has no header, so the count is exactly 2.
        assertEquals(2, list(R.id.lv_topic_feature_content).getAdapter().getItemCount());
    }

    @Test
    public void commentSentOnATopicIsShownInItsComments() {
        openSquare();
        // Before the comment, the newest topic's row counts no participants.
        assertTrue(driver.shows("0 参与"));
        tapRow(list(R.id.lv_topic_content), "观点12");
        TopicOrHaveCommentActivity page = driver.waitFor(TopicOrHaveCommentActivity.class, 5000);
        // new char[201] holds 201 '\0' chars, and replace turns each into 长, giving a comment one
        // over the 200 the toast names.
        driver.type(R.id.et_toh_comment, new String(new char[201]).replace('\0', '长'));
        driver.tap(R.id.iv_toh_send);
        assertTrue(driver.until(() -> "评论最多只能输入200字".equals(driver.lastToast()), 8000));
        driver.type(R.id.et_toh_comment, "说得对");
        driver.tap(R.id.iv_toh_send);
        assertTrue(driver.until(() -> "发送成功".equals(driver.lastToast()), 8000));
        // One comment is stored for the topic that the page itself reports in topicId.
        assertEquals(1, topics.comments("topic_id", page.topicId).size());

        tapTitle(page.titleBar.rightText);
        TopicOrHaveDetailsActivity details = driver.waitFor(TopicOrHaveDetailsActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("说得对") && driver.shows("读者"), 8000));

        // back on the square, the topic's row counts the comment
        details.onBackPressed();
        driver.waitFor(TopicOrHaveCommentActivity.class, 5000);
        tapTitle(page.titleBar.leftIcon);
        driver.waitFor(ViewpointActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("1 浏览"), 8000));
        assertTrue(driver.shows("1 参与"));
    }

    @Test
    public void aCommentSentOnTheDetailsPageIsStoredAndShown() {
        // get(0) is 观点12, the topic that openNewestDetails opens.
        String topicId = topics.topics.get(0).topic_id;
        openNewestDetails();
        // a blank comment cannot be sent: the send button stays hidden
        driver.type(R.id.et_toh_comment, "   ");
        assertEquals(View.GONE, driver.view(R.id.iv_toh_send).getVisibility());
        driver.type(R.id.et_toh_comment, "这个话题很有意思");
        driver.tap(R.id.iv_toh_send);

        assertTrue(driver.until(() -> driver.shows("这个话题很有意思") && driver.shows("读者"), 8000));
        List<TopicEndpoints.Comment> kept = topics.comments("topic_id", topicId);
        assertEquals(1, kept.size());
        assertEquals(me.user_id, kept.get(0).user_id);
        // The page's comment count follows the new comment.
        assertTrue(driver.shows("1 评论"));
    }

    @Test
    public void contentDetailShowsCommentsAndTakesOne() {
        String topicId = topics.topics.get(0).topic_id;
        // Seeded by the logged-in user, so the page has one comment before the second is sent.
        comment(topicId, "900", me.user_id, "第一条评论", "1700000000");
        openContentDetails(topicId, "第一条评论");

        driver.type(R.id.et_topic_details_share, "第二条评论");
        driver.tap(R.id.iv_topic_datails_send);
        assertTrue(driver.until(() -> "发送成功".equals(driver.lastToast()) && driver.shows("第二条评论"), 8000));
        // The seeded comment plus the one just sent.
        assertEquals(2, topics.comments("topic_id", topicId).size());
    }

    @Test
    public void contentDetailOfACollectedTopicWithCommentsTakesItOut() {
        String topicId = topics.topics.get(0).topic_id;
        // Favorites are keys of the form user_id + ">" + topic_id; seeding one makes the page open
        // as collected, so the collect tap takes it out.
        topics.favorites.add(me.user_id + ">" + topicId);
        comment(topicId, "903", me.user_id, "收藏过的话题", "1700000000");
        openContentDetails(topicId, "收藏过的话题");

        driver.tap(R.id.iv_topic_details_collect);
        // The toast shows right after the tap, while the store's favorite is removed later, hence
        // the wait that follows.
        assertEquals("已取消收藏", driver.lastToast());
        assertTrue(driver.until(() -> topics.favorites.isEmpty(), 8000));
    }

    @Test
    public void aLongPressOnACommentLeavesTheContentDetailOpen() {
        String topicId = topics.topics.get(0).topic_id;
        comment(topicId, "904", me.user_id, "长按这条", "1700000000");
        TopicContentDetailsActivty page = openContentDetails(topicId, "长按这条");

        ListView comments = driver.view(R.id.lv_topic_details_comment);
        View row = commentRow(comments, "长按这条");
        int position = comments.getPositionForView(row);
        // The list's long-press listener is called directly with the row's position and id, as a
        // long press on that row would call it.
        comments.getOnItemLongClickListener().onItemLongClick(comments, row, position, comments.getItemIdAtPosition(position));
        // After two seconds of running, the same page must still be on top and still show the
        // comment.
        driver.run(2000);
        assertTrue(driver.top() == page && driver.shows("长按这条"));
    }

    @Test
    public void contributionGoesToReview() {
        openSquare();
        driver.tap(R.id.ib_topic_contribute);
        // The contribute button first shows a hint dialog; confirming it opens the form.
        driver.tapInDialog(R.id.tv_hint_sure);
        TopicControbuteActivity form = driver.waitFor(TopicControbuteActivity.class, 5000);
        tapTitle(form.titleBar.rightIcon);
        // Submitting with an empty title is refused with this toast.
        assertEquals("请输入标题", driver.lastToast());

        // A title longer than 25 characters, with content filled, is refused by the length rule
        // rather than the empty check.
        driver.type(R.id.topic_contribute_title, "这是一个超过了二十五个字的标题这是一个超过了二十五个字的标题");
        driver.type(R.id.topic_contribute_content, "正文内容");
        tapTitle(form.titleBar.rightIcon);
        assertEquals("标题不能超过25个字", driver.lastToast());

        driver.type(R.id.topic_contribute_title, "我的观点");
        driver.type(R.id.topic_contribute_content, "正文内容");
        tapTitle(form.titleBar.rightIcon);
        // The submit asks for confirmation in another hint dialog.
        driver.tapInDialog(R.id.tv_hint_sure);
        assertTrue(driver.until(() -> "投稿成功".equals(driver.lastToast()) && driver.top() instanceof ViewpointActivity, 8000));
        // The store now holds the contribution first, yet the square still counts the header and
        // ten topics because a contribution awaits review.
        assertEquals("我的观点", topics.topics.get(0).title);
        // under review: not on the square
        assertEquals(11, list(R.id.lv_topic_content).getAdapter().getItemCount());
    }

    @Test
    public void aFailedUserLookupOnContributingHidesTheLoading() {
        openSquare();
        driver.tap(R.id.ib_topic_contribute);
        driver.tapInDialog(R.id.tv_hint_sure);
        TopicControbuteActivity form = driver.waitFor(TopicControbuteActivity.class, 5000);
        driver.type(R.id.topic_contribute_title, "我的观点");
        driver.type(R.id.topic_contribute_content, "正文内容");
        // From here on the user info endpoint answers 500, so the submit's user lookup fails.
        driver.server.on("Sm/user/getinfo", req -> Reply.fail(500, "busy"));
        tapTitle(form.titleBar.rightIcon);
        driver.tapInDialog(R.id.tv_hint_sure);
        assertTrue(driver.until(() -> "投稿失败".equals(driver.lastToast()), 8000));
        // After the failure no dialog, the loading one included, is left on screen.
        assertNull(driver.dialog());
    }

    @Test
    public void collectedTopicIsInTheCollectionList() {
        openSquare();
        tapRow(list(R.id.lv_topic_content), "观点11");
        TopicOrHaveCommentActivity page = driver.waitFor(TopicOrHaveCommentActivity.class, 5000);
        driver.tap(R.id.iv_toh_collect);
        // The toast shows right after the tap; the list below confirms that the server kept the
        // favorite.
        assertEquals("已收藏", driver.lastToast());
        tapTitle(page.titleBar.leftIcon);
        driver.waitFor(ViewpointActivity.class, 5000);

        driver.tap(R.id.ib_topic_collect);
        driver.waitFor(TopicCollectMoreActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("观点11"), 8000));
        RecyclerView collected = list(R.id.rv_topic_collect_more);
        assertEquals(1, collected.getAdapter().getItemCount());

        // a long press removes it, here and on the server
        assertTrue(collected.getChildAt(0).performLongClick());
        driver.tapInDialog(R.id.tv_hint_sure);
        assertTrue(driver.until(() -> collected.getAdapter().getItemCount() == 0, 8000));
        assertTrue(topics.favorites.isEmpty());
    }

    @Test
    public void aRefusedRemovalKeepsTheTopicInTheCollection() {
        topics.favorites.add(me.user_id + ">" + topics.topics.get(0).topic_id);
        openSquare();
        driver.tap(R.id.ib_topic_collect);
        driver.waitFor(TopicCollectMoreActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("观点12"), 8000));
        RecyclerView collected = list(R.id.rv_topic_collect_more);

        // With Sm/Topic/addFavorite answering 500, the confirmed long-press removal must leave the
        // row in place.
        driver.server.on("Sm/Topic/addFavorite", req -> Reply.fail(500, ""));
        assertTrue(collected.getChildAt(0).performLongClick());
        driver.tapInDialog(R.id.tv_hint_sure);
        // Three seconds of running gives the failed request time to come back before the count is
        // checked.
        driver.run(3000);
        assertEquals(1, collected.getAdapter().getItemCount());
    }

    @Test
    public void collectOnTheDetailsPageReachesTheTopicPage() {
        TopicOrHaveDetailsActivity details = openNewestDetails();
        driver.tap(R.id.iv_toh_collect);
        assertEquals("已收藏", driver.lastToast());
        assertTrue(driver.until(() -> topics.favorites.size() == 1, 8000));
        details.onBackPressed();
        TopicOrHaveCommentActivity page = driver.waitFor(TopicOrHaveCommentActivity.class, 5000);

        // the topic page asks again and knows it is collected: its own tap takes it out
        assertTrue(driver.until(() -> page.collected, 8000));
        driver.tap(R.id.iv_toh_collect);
        assertEquals("已取消收藏", driver.lastToast());
        assertTrue(driver.until(() -> topics.favorites.isEmpty(), 8000));
    }

    @Test
    public void aCommentIsLikedOnceAndOnesOwnIsDeleted() {
        String topicId = topics.topics.get(0).topic_id;
        // One comment by the topic's writer and one by the logged-in user, so that only the second
        // is the user's own.
        TopicEndpoints.Comment theirs = comment(topicId, "901", topics.topics.get(0).user_id, "他的评论", "1700000000");
        comment(topicId, "902", me.user_id, "我的评论", "1700000001");
        openNewestDetails();
        assertTrue(driver.until(() -> driver.shows("他的评论") && driver.shows("我的评论"), 8000));
        ListView comments = driver.view(R.id.lv_toh_details_comment);

        View row = commentRow(comments, "他的评论");
        // The first like adds the user to praisedBy.
        row.findViewById(R.id.rl_item_details_praise).performClick();
        assertTrue(driver.until(() -> theirs.praisedBy.contains(me.user_id), 8000));
        // The row is looked up again because the list may rebind its rows after the like; the
        // second click must leave praisedBy at one entry.
        commentRow(comments, "他的评论").findViewById(R.id.rl_item_details_praise).performClick();
        driver.settle();
        assertEquals(1, theirs.praisedBy.size());

        // a long press on one's own comment offers 删除
        row = commentRow(comments, "我的评论");
        int position = comments.getPositionForView(row);
        // A long press on the user's own comment opens a dialog whose tv_text2 entry deletes it.
        comments.getOnItemLongClickListener().onItemLongClick(comments, row, position, comments.getItemIdAtPosition(position));
        assertTrue(driver.until(() -> driver.dialog() != null, 5000));
        driver.tapInDialog(R.id.tv_text2);
        // The store is left with the writer's comment only, and the user's comment is gone from
        // the screen.
        assertTrue(driver.until(() -> topics.comments("topic_id", topicId).size() == 1 && !driver.shows("我的评论"), 8000));
    }

    private static View commentRow(ListView list, String text) {
        // An explicit measure and a 1080 by 1920 layout make the ListView create its child rows,
        // which rowWith searches.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = AppDriver.rowWith(list, text);
        if (row == null) {
            throw new AssertionError("no comment shows " + text);
        }
        return row;
    }

    @Test
    public void theCollectionIsClearedAtOnce() {
        // Two favorites for the two newest topics, so the list has two rows to clear.
        topics.favorites.add(me.user_id + ">" + topics.topics.get(0).topic_id);
        topics.favorites.add(me.user_id + ">" + topics.topics.get(1).topic_id);
        openSquare();
        driver.tap(R.id.ib_topic_collect);
        TopicCollectMoreActivity collection = driver.waitFor(TopicCollectMoreActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("观点12") && driver.shows("观点11"), 8000));

        // The title's right text asks whether to clear the collection; confirming empties both the
        // store and the list.
        tapTitle(collection.titleBar.rightText);
        driver.tapInDialog(R.id.tv_hint_sure);          // 是否清空收藏
        assertTrue(driver.until(() -> topics.favorites.isEmpty()
                && list(R.id.rv_topic_collect_more).getAdapter().getItemCount() == 0, 8000));
    }

    @Test
    public void havePageListsArticles() {
        // Two articles seeded in the store's article list, which the have page shows.
        topics.addArticle("第一篇");
        topics.addArticle("第二篇");
        driver.top().startActivity(new Intent(driver.app, HaveMaterialActivity.class));
        driver.waitFor(HaveMaterialActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("第一篇") && driver.shows("第二篇"), 8000));

        // an article's page: liking it once locks the like button
        tapRow(list(R.id.recycler_have), "第一篇");
        driver.waitFor(TopicOrHaveCommentActivity.class, 5000);
        // On an article's page this button likes the article; after one like it is made
        // unclickable.
        driver.tap(R.id.iv_toh_collect);
        assertTrue(driver.until(() -> !driver.view(R.id.iv_toh_collect).isClickable(), 8000));
        // The store keeps like_number as a string, here read at index 1.
        assertEquals("1", topics.articles.get(1).like_number);
    }

    /** Job 30: the topic page's bridge asks for the label and profile editors; each opens with the user's own profile. */
    @Test
    public void topicPageOpensTheLabelAndProfileEditors() {
        // The editors open with the cached user, so the test waits until the main screen has
        // fetched it.
        assertTrue("the main screen fetched the user", driver.until(() -> PUtilsImp.getUser() != null, 5000));
        openSquare();
        tapRow(list(R.id.lv_topic_content), "观点12");
        TopicOrHaveCommentActivity page = driver.waitFor(TopicOrHaveCommentActivity.class, 5000);
        // Robolectric's shadow WebView returns the object the page registered under the bridge's
        // interface name; posting JSON to it acts as the page's script would.
        WVJBWebView.Channel bridge = (WVJBWebView.Channel) shadowOf(page.webView)
                .getJavascriptInterface(WVJBWebView.Channel.INTERFACE_NAME);
        // The webview_perfectTag handler opens the label editor, which must carry a profile in
        // dynamicBean.
        bridge.postMessage("{\"handlerName\":\"webview_perfectTag\",\"data\":null,\"callbackId\":null}");
        assertNotNull(driver.waitFor(MyLableActivity.class, 8000).dynamicBean);
        // The webview_perfectInformation handler opens the profile editor, which must also carry a
        // profile.
        bridge.postMessage("{\"handlerName\":\"webview_perfectInformation\",\"data\":null,\"callbackId\":null}");
        assertNotNull(driver.waitFor(UserInformationActivity.class, 8000).getPersonDynamicBean());
    }
}
