/*
 * Runs the block-then-unblock flow against the in-process server store. One account is added with
 * a nickname, and a second account logs in and opens that user's home. It blocks her through the
 * toolbar's more dialog and its confirm button, opens the blacklist screen directly, and unblocks
 * her with the row button. Block state is read straight from store.blocks, whose entries are
 * strings made of the blocker's id, '>' and the blocked user's id. Each test gets a fresh driver
 * in setUp and stops it in tearDown.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Job 19: a user blocked from her home is on the blacklist screen, which lists the users I blocked and unblocks one on its button. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        // A new driver for every test, so store contents, the logged-in session and open screens
        // from one test never reach the next.
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Clara blocked from her home (the toolbar's more, 拉黑, yes) is on my blacklist, whose button unblocks her. */
    @Test
    public void blockFromHerHomeAndUnblockFromTheBlacklist() {
        Store store = driver.server.store();
        Store.User other = store.addUser("13900000002", "secret2");
        other.nickname = "Clara";
        MainActivity main = driver.logIn("13900000001", "secret1");
        String me = store.userByPhone("13900000001").user_id;
        UserHomeActivity home = ProfileSession.userHome(driver, main, "Clara");

        // Fires the toolbar's more item without a real touch; settle lets the dialog appear before
        // tapInDialog looks inside it.
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        driver.settle();
        driver.tapInDialog(R.id.ll_black_user);
        driver.tapInDialog(R.id.tv_hint_sure);
        // The block request runs asynchronously, so the store is polled for up to 5000 ms for the
        // key built as the signed-in user's id, '>', then the blocked user's id.
        assertTrue(driver.until(() -> store.blocks.contains(me + ">" + other.user_id), 5000));
        assertTrue(driver.until(home::isFinishing, 5000));
        assertEquals("添加黑名单成功", driver.lastToast());

        // nothing in the app opens the blacklist (README)
        main.startActivity(new Intent(main, BlackUserActivity.class));
        BlackUserActivity screen = driver.waitFor(BlackUserActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("Clara"), 5000));

        // The screen's list sits inside a PullLoadMoreRecyclerView; row 0 is the only user this
        // account has blocked.
        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.pull_recycler)).getRecyclerView();
        AppDriver.row(list, 0).findViewById(R.id.bt_clear).performClick();

        // Waits for the adapter to be emptied first, so the store check that follows runs after
        // the unblock request has finished.
        assertTrue(driver.until(() -> screen.adapter.items.isEmpty(), 5000));
        assertFalse(store.blocks.contains(me + ">" + other.user_id));
        assertEquals(0, screen.adapter.getItemCount());
    }
}
