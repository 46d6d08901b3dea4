/*
 * Covers a post's detail screens against the in-process server. setUp creates an author and a
 * reader who can both log in and publishes one text post by the author. It also adds one comment
 * by the reader straight into PublishEndpoints and raises the post's comment_count to match. Tests
 * either open DynamicDetailActivity directly with the extras a list row would pass, or reach
 * CommentNewActivity from the square tab or the web bridge. They then act through views and check
 * the server's state, polling with d.until because loads are asynchronous.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.WebViewActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.PublishEndpoints;
import server.SquareEndpoints;
import server.Store;

/**
 * A post's detail, after a login from the start: the likers' page (DynamicDetailActivity, which
 * nothing in the app opens: started after the login) shows its text and counts and who liked it,
 * and lets only the author delete it; the detail opened from the post's row on the square tab takes
 * a comment, which is stored, shown first and counted, and its author deletes it with a long press;
 * the post's author sees its comments frozen; a reader reports it from its menu; a web page (from
 * the server's notice) opens the post through its bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    private AppDriver d;
    private Store.User author;
    private Store.User reader;
    private SquareEndpoints.Moment post;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Nicknames are set so the likers list and the comments can be found by their shown text.
        author = d.server.store().addUser("13800000002", PasswordSecurityUtils.getEncryptedPassword("secret2"));
        author.nickname = "作者";
        reader = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        reader.nickname = "读者";
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "今天天气不错");
        form.put("type", "3");
        post = SquareEndpoints.release(d.server, author.user_id, form);
        // The comment goes into the store directly instead of being sent, so its id is fixed at
        // "1" and the post's count must be set by hand to 1.
        PublishEndpoints.Comment c = new PublishEndpoints.Comment();
        c.comment_id = "1";
        c.moment_id = post.moment_id;
        c.user_id = reader.user_id;
        c.content = "说得对";
        PublishEndpoints.state(d.server).comments.add(c);
        post.comment_count = 1;
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Logs in from the start as the user of phone and opens the post's likers' page with what a
     * list row would hand it: its id, its author, the author's colour.
     */
    private DynamicDetailActivity openDetail(String phone, String password) {
        d.logIn(phone, password);
        Intent intent = new Intent(d.app, DynamicDetailActivity.class);
        intent.putExtra("moment_id", post.moment_id);
        intent.putExtra("target_uid", author.user_id);
        intent.putExtra("detail_color", "#FF3F51B5");
        // delete_position 2 is expected back unchanged in the result intent after a delete, as the
        // first test asserts.
        intent.putExtra("delete_position", 2);
        d.top().startActivity(intent);
        return d.waitFor(DynamicDetailActivity.class, 10000);
    }

    /** Logs in from the start as the user of phone and opens the post's detail from its row on the square tab. */
    private CommentNewActivity openComments(String phone, String password) {
        feed.FeedListFragment square = d.squareTab(d.logIn(phone, password));
        // The square list loads asynchronously, so the test waits for the row and then looks it up
        // again to click it.
        assertTrue("the post on the square", d.until(() -> AppDriver.shownRow(square.recyclerView.getRecyclerView(), "今天天气不错") != null, 10000));
        AppDriver.shownRow(square.recyclerView.getRecyclerView(), "今天天气不错").performClick();
        return d.waitFor(CommentNewActivity.class, 10000);
    }

    private void confirmDelete(DynamicDetailActivity screen) {
        RecyclerView list = screen.likeRecycler.getRecyclerView();
        // The delete control sits in the first attached child of the likers list, the same row
        // that shows the post's counts.
        list.getChildAt(0).findViewById(R.id.tv_dynamic_delete).performClick();
        d.settle();
        // The confirmation is a popup window, not a dialog, so it is reached through Robolectric's
        // latest popup. settle after bt_ok lets the delete request and its reply run.
        PopupWindow popup = shadowOf(d.app).getLatestPopupWindow();
        assertNotNull("delete asked", popup);
        popup.getContentView().findViewById(R.id.bt_ok).performClick();
        d.settle();
    }

    @Test
    public void detailShowsPostAndLikerAndAuthorDeletesIt() throws Exception {
        // the reader liked it before, from his phone (SquareFeedTest takes that path)
        assertEquals(200, d.server.call("Sm/Circle/addlike", reader.user_id, Map.of("moment_id", post.moment_id)).c);
        // The like is placed through the server call above, which must answer 200, before the
        // author opens the page. The first load therefore already shows one liker.
        DynamicDetailActivity own = openDetail("13800000002", "secret2");
        assertTrue("text shown", d.until(() -> own.adapter.moment != null && d.shows("今天天气不错"), 10000));
        assertTrue("liker listed", d.until(() -> d.shows("读者"), 10000));
        RecyclerView list = own.likeRecycler.getRecyclerView();
        // Both counts read "1": one like from the call above and one comment seeded in setUp.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_attention_num)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_num)).getText().toString());

        confirmDelete(own);
        assertTrue("closed", d.until(own::isFinishing, 10000));
        // A successful delete closes the page with result code 4, echoes the delete_position extra
        // 2, and removes the post from the server.
        assertEquals(4, shadowOf(own).getResultCode());
        assertEquals(2, shadowOf(own).getResultIntent().getIntExtra("delete_position", -1));
        assertTrue(SquareEndpoints.state(d.server).find(post.moment_id) == null);
    }

    @Test
    public void someoneElsesPostIsNotDeleted() {
        DynamicDetailActivity screen = openDetail("13800000001", "secret1");
        assertTrue(d.until(() -> screen.adapter.moment != null && d.shows("今天天气不错"), 10000));
        confirmDelete(screen);
        // The reader is not the author, so the same confirm path ends in a refusal toast. The page
        // stays open and the post remains on the server.
        assertTrue(d.until(() -> "只能删除自己的动态".equals(d.lastToast()), 10000));
        assertFalse(screen.isFinishing());
        assertNotNull(SquareEndpoints.state(d.server).find(post.moment_id));
    }

    /** A post no one has liked: the user pulls up the likers' page for more, and the page stays. */
    @Test
    public void pullingForMoreLikersOfAnUnlikedPostKeepsThePage() {
        DynamicDetailActivity screen = openDetail("13800000001", "secret1");
        assertTrue(d.until(() -> screen.adapter.moment != null && d.shows("今天天气不错"), 10000));
        // loadMore asks for the next page of likers of a post with none. settle runs it before the
        // checks that the page neither closed nor lost its content.
        screen.likeRecycler.loadMore();
        d.settle();
        assertFalse(screen.isFinishing());
        assertTrue(d.shows("今天天气不错"));
    }

    @Test
    public void webPagesOpenCallShowsThePostsDetail() {
        // the server's notice links a web page, which the user taps after the login
        String link = "webview://url=" + d.server.baseUrl() + "h5/bridge.html&is_external_url=1&title=bridge";
        d.logInAndTapNotice("13800000001", "secret1", link);
        WebViewActivity web = d.waitFor(WebViewActivity.class, 5000);
        // The bridge object is fetched by the name it is registered under, as page script would
        // reach it.
        WVJBWebView.Channel bridge = (WVJBWebView.Channel) shadowOf(web.webView).getJavascriptInterface(WVJBWebView.Channel.INTERFACE_NAME);
        // the page asks the app to open a post through its router (handler webview_out)
        bridge.postMessage("{\"handlerName\":\"webview_out\",\"data\":{\"router\":true,\"url\":\"momentdetail://target_id="
                + author.user_id + "&moment_id=" + post.moment_id + "\"},\"callbackId\":\"cb_1\"}");
        CommentNewActivity detail = d.waitFor(CommentNewActivity.class, 5000);
        assertEquals(post.moment_id, detail.dynamicId);
        assertTrue("post shown", d.until(() -> d.shows("今天天气不错"), 10000));

        // the author's avatar on the post opens the author's home
        detail.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.avatar).performClick();
        // The avatar in row 0, the post's own row, opens the author's home, whose targetId must be
        // the author's id.
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertEquals(author.user_id, home.targetId);
    }

    @Test
    public void commentSentOnTheDetailIsStoredAndShown() {
        CommentNewActivity detail = openComments("13800000001", "secret1");
        RecyclerView list = detail.recyclerView.getRecyclerView();
        // Three items, with the seeded comment at row 2: rows 0 and 1 come before the comments, so
        // comments start at index 2.
        assertTrue("earlier comment shown", d.until(() -> detail.adapter.getItemCount() == 3
                && AppDriver.find(AppDriver.row(list, 2), "说得对") != null, 10000));
        d.type(R.id.etComment, "我也觉得");
        d.tap(R.id.ivSendComment);
        // The new comment is appended to the store, so index 1 holds it after the seeded one at
        // index 0.
        assertTrue("stored", d.until(() -> PublishEndpoints.state(d.server).comments.size() == 2, 10000));
        assertEquals("我也觉得", PublishEndpoints.state(d.server).comments.get(1).content);
        // On screen the newest comment takes row 2 and pushes the seeded one down, and the count
        // under the post rises to 2.
        assertTrue("shown first", d.until(() -> detail.adapter.getItemCount() == 4
                && AppDriver.find(AppDriver.row(list, 2), "我也觉得") != null, 10000));
        assertTrue("counted", d.until(() -> "2".contentEquals(commentCount(list)), 10000));

        // a long press on one's own comment offers its deletion
        AppDriver.row(list, 2).findViewById(R.id.rl_comment_item).performLongClick();
        // settle lets the long-press dialog appear before its first option, the delete, is tapped.
        d.settle();
        d.tapInDialog(R.id.tv_text1);
        // Deletion marks the stored comment deleted instead of removing it, so index 1 stays
        // valid. The screen drops back to three items, with the seeded comment at row 2 and a
        // count of 1.
        assertTrue("deleted", d.until(() -> PublishEndpoints.state(d.server).comments.get(1).deleted, 10000));
        assertTrue("gone", d.until(() -> detail.adapter.getItemCount() == 3
                && AppDriver.find(AppDriver.row(list, 2), "说得对") != null, 10000));
        assertEquals("1", commentCount(list).toString());
    }

    /** The comment count under the post (row 0). */
    private static CharSequence commentCount(RecyclerView list) {
        // Row 0 is the post itself, whose commentCount view shows the total. The text is returned
        // as a CharSequence, so callers compare it with contentEquals or toString.
        return ((TextView) AppDriver.row(list, 0).findViewById(R.id.commentCount)).getText();
    }

    @Test
    public void aReaderReportsThePostFromItsMenu() {
        CommentNewActivity detail = openComments("13800000001", "secret1");
        assertTrue("post shown", d.until(() -> d.shows("今天天气不错"), 10000));
        // The post row's more button opens a menu dialog. settle shows it before linearLayout5 is
        // tapped, which must lead to ReportActivity carrying the post's id.
        detail.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.moreMenuButton).performClick();
        d.settle();
        d.tapInDialog(R.id.linearLayout5);
        ReportActivity report = d.waitFor(ReportActivity.class, 5000);
        assertEquals(post.moment_id, report.reportModel.getMomentId());
    }

    @Test
    public void authorSeesTheCommentsFrozen() {
        // The post is marked frozen on the server before the author opens the detail, so the first
        // load already reports it.
        PublishEndpoints.state(d.server).frozen.add(post.moment_id);
        CommentNewActivity detail = openComments("13800000002", "secret2");
        RecyclerView list = detail.recyclerView.getRecyclerView();
        // Row 1 holds the freeze switch, which the author sees turned on, and the frozen note is
        // visible.
        assertTrue("freeze switch on", d.until(() -> ((SwitchButton) AppDriver.row(list, 1).findViewById(R.id.switch_message)).isChecked(), 10000));
        assertEquals(View.VISIBLE, AppDriver.row(list, 1).findViewById(R.id.isFreezeText).getVisibility());
    }
}
