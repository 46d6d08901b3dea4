/*
 * Tests the pair screen (TogetherActivity) of two users linked by an IntimateEndpoints.Close
 * record that setUp puts straight into the store, with a as user_id and b as target_id. Only a
 * logs in, so only a's password is stored encrypted. open waits for the home's intimate avatar and
 * taps it, then shown waits for the screen's action and story rows. Gold is held as strings on the
 * store's users; tests set a's gold before logging in and then check the balances, the close's
 * likes and bills, and the closes map.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.IntimateEndpoints;
import server.Store;

/** Job 25: a pair's together screen, from a partner's home (the other's, from the home tab; one's own, from the me tab): their two faces, a like, a gift paid from gold; the release menu. */
@RunWith(RobolectricTestRunner.class)
public class TogetherJobTest {
    private AppDriver driver;
    private Store.User a;
    private Store.User b;
    private IntimateEndpoints.Close close;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        Store store = driver.server.store();
        b = store.addUser("13900000032", "secret2");
        b.nickname = "乙";
        a = store.addUser("13900000031", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        a.nickname = "甲";
        // A's code was bound by B (IntimateJobTest goes through that)
        close = new IntimateEndpoints.Close();
        // close_id is the key under which the record sits in the closes map; release must empty
        // that map.
        close.close_id = "7";
        close.user_id = a.user_id;
        close.target_id = b.user_id;
        close.create_time = "2026-12-01";
        IntimateEndpoints.intimate(store).closes.put(close.close_id, close);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The pair's screen from the home's intimate avatar. */
    private TogetherActivity open(UserHomeActivity home) {
        // The intimate icon is polled until visible, then 1 s of scheduled work is run before the
        // avatar is tapped.
        assertTrue(driver.until(() -> home.binding.headUser.ivIntimate.getVisibility() == View.VISIBLE, 5000));
        driver.run(1000);
        home.binding.headUser.ivIntimateAvatar.performClick();
        return shown();
    }

    private TogetherActivity shown() {
        TogetherActivity screen = driver.waitFor(TogetherActivity.class, 5000);
        RecyclerView rows = screen.getMBind().recycler.getRecyclerView();
        // Row 0 is the action row with the like and gift buttons, row 1 the story row; both must
        // exist before any test reads them.
        assertTrue("the action and story rows", driver.until(() -> rows.getChildCount() >= 2, 5000));
        return screen;
    }

    @Test
    public void onBsPageAGivesALikeAndARose() {
        a.gold = "100";
        // B's home (from the home tab) shows B's partner; a tap on that avatar opens the pair's screen
        TogetherActivity screen = open(ProfileSession.userHome(driver, driver.logIn(a.phone, "secret1"), "乙"));
        // On b's page b shows on the left and a, the partner, on the right.
        assertEquals("乙", screen.getMBind().getHeader().leftNickname.getText().toString());
        assertEquals("甲", screen.getMBind().getHeader().rightNickname.getText().toString());
        RecyclerView rows = screen.getMBind().recycler.getRecyclerView();
        // The story row is built from the close's create_time and ends with a newline.
        assertEquals("2026-12-01 成为亲密关系\n", ((TextView) rows.getChildAt(1)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.praise).performClick();
        // The like is first checked on the close record by a's id, then on the presenter's first
        // item, so both the server and the row are covered.
        assertTrue("liked", driver.until(() -> close.likes.contains(a.user_id), 5000));
        assertTrue("the row shows it", driver.until(() -> ((intimate2.IntimatePresenter) screen.mIntimatePresenterImp).items.get(0).isIs_like(), 5000));

        driver.run(1000);
        rows.getChildAt(0).findViewById(R.id.giftButton).performClick();
        assertTrue("the gift panel", driver.until(() -> driver.dialog() != null
                && driver.dialog().findViewById(R.id.recycler_cookie) != null, 5000));
        RecyclerView gifts = driver.dialog().findViewById(R.id.recycler_cookie);
        // The panel lists four gifts; item 1 is the rose, at 10 gold.
        assertTrue(driver.until(() -> gifts.getChildCount() == 4, 5000));
        // The panel's bottom shows a's balance as read from the store.
        assertEquals("100", ((TextView) driver.dialog().findViewById(R.id.tv_bottom_num)).getText().toString());
        gifts.getChildAt(1).findViewById(R.id.rl_send_gift).performClick();
        // Worked: a pays 10, so 100 becomes 90, and b's gold then reads 10.
        assertTrue("a rose (10) is paid to B", driver.until(() -> "90".equals(a.gold), 5000));
        assertEquals("10", b.gold);
        assertTrue("the gift row", driver.until(() -> driver.shows("送出 10 乐币的礼物"), 5000));
    }

    @Test
    public void shortGoldSendsNothingAndOnlyTheOwnerReleases() {
        a.gold = "5";
        MainActivity main = driver.logIn(a.phone, "secret1");
        UserHomeActivity bsHome = ProfileSession.userHome(driver, main, "乙");
        TogetherActivity onB = open(bsHome);
        RecyclerView rows = onB.getMBind().recycler.getRecyclerView();
        rows.getChildAt(0).findViewById(R.id.giftButton).performClick();
        assertTrue(driver.until(() -> driver.dialog() != null
                && driver.dialog().findViewById(R.id.recycler_cookie) != null, 5000));
        RecyclerView gifts = driver.dialog().findViewById(R.id.recycler_cookie);
        assertTrue(driver.until(() -> gifts.getChildCount() == 4, 5000));
        gifts.getChildAt(1).findViewById(R.id.rl_send_gift).performClick();
        // With 5 gold the 10-gold rose cannot be paid; after 1.5 s the balance is unchanged and
        // the close has no bill.
        driver.run(1500);
        assertEquals("5", a.gold);
        assertTrue(close.bills.isEmpty());
        // The release menu must have no visible items on the other partner's page.
        assertFalse("no menu on the other's page", onB.getMBind().toolbar.getMenu().hasVisibleItems());
        // Both screens are finished so the main screen is back on top before one's own home is
        // opened.
        onB.finish();
        bsHome.finish();
        driver.settle();

        TogetherActivity own = open(ProfileSession.myHome(driver, main));
        assertTrue("the menu on one's own page", driver.until(() -> own.getMBind().toolbar.getMenu().hasVisibleItems(), 5000));
        own.getMBind().toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        assertTrue(driver.until(() -> driver.dialog() != null
                && driver.dialog().findViewById(R.id.releaseIntimate) != null, 5000));
        driver.tapInDialog(R.id.releaseIntimate);
        // Releasing removes the close from the store, and the screen then closes itself.
        assertTrue("released", driver.until(() -> IntimateEndpoints.intimate(driver.server.store()).closes.isEmpty(), 5000));
        assertTrue("the screen closes", driver.until(own::isFinishing, 5000));
    }
}
