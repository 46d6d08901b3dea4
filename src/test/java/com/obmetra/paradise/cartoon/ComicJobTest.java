/*
 * Tests the comic job through the app's screens. openFreeComic seeds the test server's store with
 * a free comic, a paid comic and a user holding 100 gold. It then logs in, follows the home floor
 * to the comic list and opens the free comic's chapters. One test goes on into a free chapter's
 * reader; the other returns to the list to try the paid comic. openFreeComic also sets the me and
 * paid fields that later assertions read, so it must run first.
 */
package com.obmetra.paradise.cartoon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.detail.CartoonActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.TopicEndpoints;

/**
 * Job 27, from the home tab's floor that the server's index links to comiclist:// after a login
 * on the login screen: a free comic's chapter list shows and a chapter its pages; a paid comic
 * asks for pay and, unpaid, stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicJobTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Store.User me;
    private TopicEndpoints.Comic paid;

    /** A free and a paid comic on the server; the comic list opened from the home tab, its first row tapped. */
    private RecyclerView openFreeComic() {
        Store store = driver.server.store();
        TopicEndpoints.TopicState st = TopicEndpoints.state(store);
        // The second argument is the price: 0 makes this comic free, and the 20 below is the sum
        // the pay dialog quotes.
        st.addComic("免费漫画", 0, "第1话 相遇", "第2话 重逢");
        paid = st.addComic("付费漫画", 20, "第1话 开始");
        me = store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        // 100 gold covers the price of 20, so the paid comic staying locked comes from the pay
        // answer, not from a lack of gold.
        me.gold = "100";

        assertTrue(driver.logInAndTapFloor("13900000001", "secret1", "comiclist://") instanceof ComicListActivity);
        assertTrue(driver.until(() -> driver.shows("免费漫画") && driver.shows("付费漫画"), 8000));

        // The comic list wraps its RecyclerView in a pull-to-load view, so the inner list is taken
        // to reach its rows.
        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.recycler)).getRecyclerView();
        AppDriver.row(list, 0).performClick();
        driver.waitFor(CartoonDetailActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("第1话 相遇") && driver.shows("第2话 重逢"), 8000));
        return list;
    }

    @Test
    public void aFreeChapterShowsItsPages() {
        openFreeComic();
        AppDriver.row(driver.view(R.id.recycler), 1).performClick();
        CartoonActivity reader = driver.waitFor(CartoonActivity.class, 5000);
        // The reader counts as loaded once its adapter holds exactly one item, the single page the
        // test chapter has.
        assertTrue(driver.until(() -> reader.recyclerView.getAdapter() != null
                && reader.recyclerView.getAdapter().getItemCount() == 1, 8000));
        assertTrue(driver.server.hits.containsKey("sm/cartoon/getContent"));
    }

    @Test
    public void chaptersShowAndAPaidComicAsksForPay() {
        RecyclerView list = openFreeComic();
        // Closing the detail screen returns to the comic list, whose rows are still bound, so the
        // list kept from openFreeComic can be tapped again.
        driver.top().finish();
        driver.waitFor(ComicListActivity.class, 5000);

        AppDriver.row(list, 1).performClick();
        assertTrue(driver.until(() -> driver.dialog() != null
                && ((TextView) driver.dialog().findViewById(R.id.tv_hint_text)).getText().toString().contains("支付 20 乐币"), 5000));
        driver.tapInDialog(R.id.tv_hint_sure);
        assertTrue(driver.until(() -> driver.server.hits.containsKey("sm/Cartoon/pay"), 5000));
        // the billing stand-in answers unpaid: the comic stays locked, the app offers VIP instead
        assertTrue(driver.until(() -> driver.dialog() != null
                && "成为VIP".contentEquals(((TextView) driver.dialog().findViewById(R.id.tv_hint_text)).getText()), 5000));
        assertTrue(driver.top() instanceof ComicListActivity);
        // The server recorded no purchase by this user, and no chapter content was ever fetched.
        assertFalse(paid.buyers.contains(me.user_id));
        assertFalse(driver.server.hits.containsKey("sm/cartoon/getContent"));
    }
}
