package square3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

import server.SquareEndpoints;
import server.Store;
import ui.fragment.BaseFragment;

/**
 * A user's square pages in the user's home: the moment list (opened at one post) and the private
 * list page on from the server's posts; the owner deletes a post from the list; a
 * post is forwarded from its detail through the release screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePagesTest {
    private AppDriver d;
    private Store.User me;
    private Store.User author;

    @Before
    public void setUp() {
        d = AppDriver.start();
        me = d.server.store().addUser("13800000001", "secret1");
        author = d.server.store().addUser("13800000002", "secret2");
        d.session(me);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private SquareEndpoints.Moment post(Store.User user, String text, boolean released) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", text);
        form.put("type", "3");
        form.put("is_release", released ? "1" : "0");
        return SquareEndpoints.release(d.server, user.user_id, form);
    }

    /**
     * A user's home opened at a post (the home's pager: type 1 for another user's, type 4 for the
     * user's own), on the tab given.
     */
    private BaseFragment openHome(String targetUid, String momentId, int tab) {
        Intent intent = new Intent(d.app, UserHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("target_id", targetUid);
        intent.putExtra("moment_id", momentId);
        d.app.startActivity(intent);
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        home.binding.tabLayout.getTabAt(tab).select();
        d.settle();
        return home.squarePagerAdapter.currentFragment;
    }

    /** The user scrolls the list to its end. */
    private void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        d.settle();
    }

    @Test
    public void momentListOpensAtItsPostAndPagesOn() {
        String opened = null;
        for (int i = 1; i <= 25; i++) {
            SquareEndpoints.Moment m = post(author, "动态" + i, true);
            if (i == 3) {
                opened = m.moment_id;
            }
        }
        SquareRecommendFragment page = (SquareRecommendFragment) openHome(author.user_id, opened, 0);
        assertTrue("first page", d.until(() -> page.squareList.size() == 21, 10000));
        assertEquals("动态3", page.squareList.get(0).getContent());
        assertEquals("动态25", page.squareList.get(1).getContent());
        assertNotNull(AppDriver.rowWith(page.recyclerView, "动态25"));

        scrollToEnd(page.recyclerView);
        assertTrue("next page", d.until(() -> page.squareList.size() == 25, 10000));
        assertEquals("动态1", page.squareList.get(24).getContent());
        int threes = 0;
        for (SquareListBean bean : page.squareList) {
            threes += "动态3".equals(bean.getContent()) ? 1 : 0;
        }
        assertEquals("the opened post once", 1, threes);
    }

    @Test
    public void privateListPagesOnAndAPostIsMadePublic() {
        for (int i = 1; i <= 23; i++) {
            post(me, "私密" + i, false);
        }
        post(me, "公开", true);
        SquareListFragment2 page = (SquareListFragment2) openHome(me.user_id, null, 1);
        assertTrue("first page", d.until(() -> page.moments.size() == 20, 10000));
        assertNotNull(AppDriver.rowWith(page.recyclerView, "私密23"));

        scrollToEnd(page.recyclerView);
        assertTrue("next page", d.until(() -> page.moments.size() == 23, 10000));
        assertEquals("私密1", ((SquareListBean) page.moments.get(22)).getContent());

        // the owner makes the oldest one public: it leaves the private list
        String oldest = ((SquareListBean) page.moments.get(22)).getMoment_id();
        page.recyclerView.scrollToPosition(22);
        d.settle();
        AppDriver.rowWith(page.recyclerView, "私密1").findViewById(R.id.iv_square_more).performClick();
        d.settle();
        d.tapInDialog(R.id.ll_report_user);
        assertTrue("public on the server", d.until(() -> SquareEndpoints.state(d.server).find(oldest).released, 10000));
        assertTrue("left the list", d.until(() -> page.moments.size() == 22, 10000));
    }

    @Test
    public void ownerDeletesPostFromList() {
        post(me, "留着", true);
        SquareEndpoints.Moment gone = post(me, "删掉", true);
        SquareRecommendFragment page = (SquareRecommendFragment) openHome(me.user_id, null, 0);
        assertTrue(d.until(() -> AppDriver.rowWith(page.recyclerView, "删掉") != null, 10000));

        AppDriver.rowWith(page.recyclerView, "删掉").findViewById(R.id.iv_square_more).performClick();
        d.settle();
        d.tapInDialog(R.id.ll_square_delete);
        assertTrue("deleted on the server", d.until(() -> SquareEndpoints.state(d.server).find(gone.moment_id) == null, 10000));
        assertTrue("row gone", d.until(() -> page.squareList.size() == 1 && AppDriver.rowWith(page.recyclerView, "删掉") == null, 10000));
        assertEquals("留着", page.squareList.get(0).getContent());
    }

    @Test
    public void forwardedPostIsStored() {
        SquareEndpoints.Moment original = post(author, "值得一看", true);
        Intent intent = CommentNewActivity.intent(d.app, original.moment_id, author.user_id, CommentNewActivity.TYPE_DYNAMIC);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        CommentNewActivity detail = d.waitFor(CommentNewActivity.class, 10000);
        assertTrue("post shown", d.until(() -> detail.commentModels.get(0).commentHolder != null, 10000));

        d.tap(R.id.dynamicTransmit);
        assertTrue("kind chooser", d.until(() -> d.dialog() != null, 10000));
        ((ViewGroup) d.dialog().findViewById(R.id.root_list_view)).getChildAt(0).performClick();
        NewDynamicReleaseActivity release = d.waitFor(NewDynamicReleaseActivity.class, 10000);
        d.type(R.id.editText, "转给大家");
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(release::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        assertEquals(2, st.moments.size());
        SquareEndpoints.Moment repost = st.moments.get(1);
        assertEquals(me.user_id, repost.user_id);
        assertEquals(original.moment_id, repost.forward_id);
        assertEquals("转给大家", repost.content);
    }
}
