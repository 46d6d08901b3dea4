/*
 * Checks the square pages of UserHomeActivity against SquareEndpoints, the scripted server's store
 * of moments. post creates moments directly on the server before login, and page selects a tab of
 * the home and returns its current fragment. myHome reaches one's own home through the avatar on
 * the square tab, and scrollToEnd pushes a list to its end so the next page is requested. Tests
 * then use d.until to poll both the fragments' lists and the server state.
 */
package square3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import feed.FeedListFragment;
import server.SquareEndpoints;
import server.Store;
import ui.fragment.BaseFragment;

/**
 * A user's square pages in the user's home, after a login from the start: the moment list (opened
 * at one post by a notice's link) and the private list (one's own home, from one's post's avatar on
 * the square tab) page on from the server's posts; the owner makes a private post public, and
 * deletes a post, which leaves the home's list and the square tab; a post is forwarded from its
 * detail (a square row) through the release screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePagesTest {
    private AppDriver d;
    private Store.User me;
    private Store.User author;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Only me logs in, so only my password is stored encrypted; the author just owns posts.
        me = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        author = d.server.store().addUser("13800000002", "secret2");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Builds the form a release would send: content, type 3, and is_release 1 for public or 0 for
     * private. The moment is stored under the user's id and returned with its moment_id.
     */
    private SquareEndpoints.Moment post(Store.User user, String text, boolean released) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", text);
        form.put("type", "3");
        form.put("is_release", released ? "1" : "0");
        return SquareEndpoints.release(d.server, user.user_id, form);
    }

    /** The home's page on the tab the user picks. */
    private BaseFragment page(UserHomeActivity home, int tab) {
        home.binding.tabLayout.getTabAt(tab).select();
        d.settle();
        // Tab 0 gives the moment list and tab 1 the private list, as the casts in the tests
        // expect.
        return home.squarePagerAdapter.currentFragment;
    }

    /** The avatar on one's own post (text) on the square tab opens one's own home. */
    private UserHomeActivity myHome(FeedListFragment square, String text) {
        // shownRow finds a square row by its text; the poll waits for the feed to load.
        assertTrue("my post on the square", d.until(() -> AppDriver.shownRow(square.recyclerView.getRecyclerView(), text) != null, 10000));
        AppDriver.shownRow(square.recyclerView.getRecyclerView(), text).findViewById(R.id.avatar).performClick();
        return d.waitFor(UserHomeActivity.class, 5000);
    }

    /** The user scrolls the list to its end. */
    private void scrollToEnd(RecyclerView list) {
        // 100000 px is far past the length of any list in these tests, so one call reaches the end
        // and triggers the next page.
        list.scrollBy(0, 100000);
        d.settle();
    }

    @Test
    public void momentListOpensAtItsPostAndPagesOn() {
        String opened = null;
        for (int i = 1; i <= 25; i++) {
            SquareEndpoints.Moment m = post(author, "动态" + i, true);
            // Keeps the third post's id for the link; the list shows posts newest first, so this
            // one sits far down the list.
            if (i == 3) {
                opened = m.moment_id;
            }
        }
        // The notice's link names the author's home and the moment to open it at.
        d.logInAndTapNotice("13800000001", "secret1", "userhome://target_id=" + author.user_id + "&moment_id=" + opened);
        SquareRecommendFragment page = (SquareRecommendFragment) page(d.waitFor(UserHomeActivity.class, 5000), 0);
        // 21 rows: the opened post 动态3 first, then the 20 newest, 动态25 down to 动态6.
        assertTrue("first page", d.until(() -> page.squareList.size() == 21, 10000));
        assertEquals("动态3", page.squareList.get(0).getContent());
        assertEquals("动态25", page.squareList.get(1).getContent());
        assertNotNull(AppDriver.rowWith(page.recyclerView, "动态25"));

        scrollToEnd(page.recyclerView);
        // The next page brings 动态5 down to 动态1, but 动态3 is already shown, so only four are added:
        // 21 + 4 = 25, with 动态1 last at index 24.
        assertTrue("next page", d.until(() -> page.squareList.size() == 25, 10000));
        assertEquals("动态1", page.squareList.get(24).getContent());
        int threes = 0;
        for (SquareListBean bean : page.squareList) {
            threes += "动态3".equals(bean.getContent()) ? 1 : 0;
        }
        // The opened post must not be listed a second time when its page arrives.
        assertEquals("the opened post once", 1, threes);
    }

    @Test
    public void privateListPagesOnAndAPostIsMadePublic() {
        for (int i = 1; i <= 23; i++) {
            post(me, "私密" + i, false);
        }
        // The one public post is what puts me on the square tab, giving myHome an avatar to tap.
        post(me, "公开", true);
        FeedListFragment square = d.squareTab(d.logIn("13800000001", "secret1"));
        PrivateMomentsFragment page = (PrivateMomentsFragment) page(myHome(square, "公开"), 1);
        // Private pages hold 20 posts: 私密23 down to 私密4 first, then the last three on the next
        // page.
        assertTrue("first page", d.until(() -> page.moments.size() == 20, 10000));
        assertNotNull(AppDriver.rowWith(page.recyclerView, "私密23"));

        scrollToEnd(page.recyclerView);
        assertTrue("next page", d.until(() -> page.moments.size() == 23, 10000));
        assertEquals("私密1", ((SquareListBean) page.moments.get(22)).getContent());

        // the owner makes the oldest one public: it leaves the private list
        String oldest = ((SquareListBean) page.moments.get(22)).getMoment_id();
        // Scrolls so the 23rd row is bound before rowWith looks it up.
        page.recyclerView.scrollToPosition(22);
        d.settle();
        AppDriver.rowWith(page.recyclerView, "私密1").findViewById(R.id.iv_square_more).performClick();
        d.settle();
        // Here the menu item with id ll_report_user is the one that makes the post public.
        d.tapInDialog(R.id.ll_report_user);
        assertTrue("public on the server", d.until(() -> SquareEndpoints.state(d.server).find(oldest).released, 10000));
        // The released post leaves the private list: 23 - 1 = 22.
        assertTrue("left the list", d.until(() -> page.moments.size() == 22, 10000));
    }

    @Test
    public void ownerDeletesPostFromHisHomeAndItLeavesTheSquareTab() {
        post(me, "留着", true);
        SquareEndpoints.Moment gone = post(me, "删掉", true);
        FeedListFragment square = d.squareTab(d.logIn("13800000001", "secret1"));
        SquareRecommendFragment page = (SquareRecommendFragment) page(myHome(square, "删掉"), 0);
        assertTrue(d.until(() -> AppDriver.rowWith(page.recyclerView, "删掉") != null, 10000));

        AppDriver.rowWith(page.recyclerView, "删掉").findViewById(R.id.iv_square_more).performClick();
        d.settle();
        d.tapInDialog(R.id.ll_square_delete);
        assertTrue("deleted on the server", d.until(() -> SquareEndpoints.state(d.server).find(gone.moment_id) == null, 10000));
        assertTrue("row gone", d.until(() -> page.squareList.size() == 1 && AppDriver.rowWith(page.recyclerView, "删掉") == null, 10000));
        assertEquals("留着", page.squareList.get(0).getContent());
        // The square tab's adapter also drops the deleted post, leaving 留着 alone.
        assertTrue("gone from the square tab", d.until(() -> square.adapter.items.size() == 1, 10000));
    }

    @Test
    public void ownerDeletesTwoPostsQuicklyAndBothLeave() {
        SquareEndpoints.Moment older = post(me, "先发", true);
        SquareEndpoints.Moment newer = post(me, "后发", true);
        FeedListFragment square = d.squareTab(d.logIn("13800000001", "secret1"));
        SquareRecommendFragment page = (SquareRecommendFragment) page(myHome(square, "后发"), 0);
        assertTrue(d.until(() -> AppDriver.rowWith(page.recyclerView, "先发") != null, 10000));

        // both deletes are tapped before the first reply comes back
        AppDriver.rowWith(page.recyclerView, "后发").findViewById(R.id.iv_square_more).performClick();
        d.dialog().findViewById(R.id.ll_square_delete).performClick();
        AppDriver.rowWith(page.recyclerView, "先发").findViewById(R.id.iv_square_more).performClick();
        d.dialog().findViewById(R.id.ll_square_delete).performClick();
        assertTrue("deleted on the server", d.until(() -> SquareEndpoints.state(d.server).find(older.moment_id) == null
                && SquareEndpoints.state(d.server).find(newer.moment_id) == null, 10000));
        // Both rows must leave the list, not just the one whose reply came back first.
        assertTrue("both rows gone", d.until(() -> page.squareList.isEmpty(), 10000));
    }

    @Test
    public void forwardedPostIsStored() {
        SquareEndpoints.Moment original = post(author, "值得一看", true);
        FeedListFragment square = d.squareTab(d.logIn("13800000001", "secret1"));
        assertTrue(d.until(() -> AppDriver.shownRow(square.recyclerView.getRecyclerView(), "值得一看") != null, 10000));
        AppDriver.shownRow(square.recyclerView.getRecyclerView(), "值得一看").performClick();
        CommentNewActivity detail = d.waitFor(CommentNewActivity.class, 10000);
        // The detail's first comment model holds the post; its holder is set once that row is
        // bound.
        assertTrue("post shown", d.until(() -> detail.commentModels.get(0).commentHolder != null, 10000));

        d.tap(R.id.dynamicTransmit);
        assertTrue("kind chooser", d.until(() -> d.dialog() != null, 10000));
        ((ViewGroup) d.dialog().findViewById(R.id.root_list_view)).getChildAt(0).performClick();
        NewDynamicReleaseActivity release = d.waitFor(NewDynamicReleaseActivity.class, 10000);
        d.type(R.id.editText, "转给大家");
        d.tap(R.id.rightText);
        // The release screen finishing is the sign that the forward was posted.
        assertTrue("posted", d.until(release::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        assertEquals(2, st.moments.size());
        // The repost is stored after the original: it belongs to me, points at the original
        // through forward_id and carries the typed words.
        SquareEndpoints.Moment repost = st.moments.get(1);
        assertEquals(me.user_id, repost.user_id);
        assertEquals(original.moment_id, repost.forward_id);
        assertEquals("转给大家", repost.content);
    }
}
