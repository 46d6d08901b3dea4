package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/** Job 15's online list: the users the server has, and the user's own stealth switch. */
@RunWith(RobolectricTestRunner.class)
public class OnlineListTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void onlineListShowsOtherUsersAndStealthIsKeptByTheServer() {
        Store.User other = d.server.store().addUser("13900000402", "secret1");
        other.nickname = "Clara";
        other.signature = "Likes hiking";
        Store.User me = onlineList("13900000401");
        assertTrue("the other user's row", d.until(() -> d.shows("Clara"), 5000));
        assertTrue(d.shows("Likes hiking"));

        // stealth on: the first time the app explains it in a dialog; off again: a toast says so
        d.tap(R.id.iv_online_hide);
        // Stealth is stored as "1" or "0" under online:hide:<user id>; waiting on it proves the
        // tap reached the server.
        assertTrue(d.until(() -> "1".equals(d.server.store().bag.get("online:hide:" + me.user_id)), 5000));
        // The explaining dialog follows the first switch-on and is dismissed so the next tap
        // reaches the screen.
        assertTrue(d.until(() -> d.dialog() != null, 2000));
        d.dialog().dismiss();
        d.tap(R.id.iv_online_hide);
        assertTrue(d.until(() -> "隐身模式已关闭".equals(d.lastToast()), 5000));
        // Switching off stores "0" rather than removing the key.
        assertEquals("0", d.server.store().bag.get("online:hide:" + me.user_id));
    }

    @Test
    public void aFilterReloadsTheFirstPageIsMarkedWhenTheFilterOpensAgainAndItsAdvancedPartIsVipOnly() {
        String[] names = {"Ada", "Bea", "Cora", "Dina", "Eva", "Fay", "Gina"};
        for (int i = 0; i < names.length; i++) {
            // Phones end in 0 to 6, while the user who logs in ends in 9, so no phone is used
            // twice.
            d.server.store().addUser("1390000043" + i, "secret1").nickname = names[i];
        }
        Store.User me = onlineList("13900000439");
        assertTrue("the first page", d.until(() -> d.shows("Ada"), 5000));
        RecyclerView list = ((PullLoadMoreRecyclerView) d.top().findViewById(R.id.plmrOnline)).getRecyclerView();
        // Rows keep their own height, smaller than the list's, so more than one row fits.
        assertTrue("a row is shorter than the list", AppDriver.rowWith(list, "Ada").getHeight() < list.getHeight());

        // 只看女生 loads the list again from its first page
        d.tap(R.id.header_select);
        d.tapInDialog(R.id.optionTwo);
        // The server counts calls per path: 2 means the first load plus the reload that the filter
        // caused.
        assertTrue(d.until(() -> d.server.hits.get("Sm/meet/getMeetList") == 2, 5000));
        d.settle();
        // The reload starts again from the first page, so its first user shows again.
        assertTrue(d.shows("Ada"));

        // the filter opened again marks it
        d.tap(R.id.header_select);
        Dialog filter = d.dialog();
        // The reopened filter marks the option picked before, not the all option.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.checkTwo).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.checkAll).getVisibility());

        // the advanced filter: a non-VIP is asked to become one; saying yes opens the VIP page, the filter stays off
        ImageView check = filter.findViewById(R.id.authCheck);
        // For a non-VIP, the advanced option opens a hint dialog instead of turning the filter on.
        d.tapInDialog(R.id.vipOption);
        assertTrue(d.until(() -> d.dialog() != filter
                && "成为乐园VIP后可解锁高级筛选功能。".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText()), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue(d.until(() -> d.top() instanceof app.buy.BuyActivity, 5000));
        // The check image is still the unselected drawable, so the filter stayed off.
        assertEquals(R.drawable.not_selected1, shadowOf(check.getDrawable()).getCreatedFromResId());

        // a VIP gets it on at once
        me.is_vip = "1";
        // Clicked on the kept filter dialog's view; for a VIP the check turns to the selected
        // drawable.
        filter.findViewById(R.id.vipOption).performClick();
        assertTrue(d.until(() -> shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.selected1, 5000));
    }

    /** Logs in as phone and opens the online list from the home tab's floor that links it (online://). */
    private Store.User onlineList(String phone) {
        d.logInAndTapFloor(phone, "secret1", "online://");
        d.waitFor(OnLineActivity.class, 5000);
        // Returns the store's own user object, so tests can read its id and change it in place.
        return d.server.store().userByPhone(phone);
    }
}
