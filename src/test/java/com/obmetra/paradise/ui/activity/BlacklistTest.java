package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Job 19: the blacklist screen lists the users I blocked and unblocks one on its button. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void unblockFromTheBlacklist() {
        Store store = driver.server.store();
        Store.User other = store.addUser("13900000002", "secret2");
        other.nickname = "小黑";
        Store.User me = ProfileSession.signIn(driver, "13900000001");
        store.blocks.add(me.user_id + ">" + other.user_id);
        server.ProfileEndpoints.state(store).blockIds.put(me.user_id + ">" + other.user_id, 1);

        ProfileSession.open(driver, BlackUserActivity.class);
        BlackUserActivity screen = driver.waitFor(BlackUserActivity.class, 5000);
        assertTrue(driver.until(() -> driver.shows("小黑"), 5000));

        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.pull_recycler)).getRecyclerView();
        AppDriver.row(list, 0).findViewById(R.id.bt_clear).performClick();

        assertTrue(driver.until(() -> screen.adapter.items.isEmpty(), 5000));
        assertFalse(store.blocks.contains(me.user_id + ">" + other.user_id));
        assertEquals(0, screen.adapter.getItemCount());
    }
}
