/*
 * Checks that buying goods on the purchase page only creates an order until the pay channel
 * confirms it. The recharge test opens the page from the me tab and picks the second gold goods.
 * It pays, then reads the order both from P.lastOrder and from the store's payment state. Gold
 * stays unchanged until CallPayEndpoints.notifyPaid runs; after it, a reopened page shows the new
 * amount. The VIP test reaches the same page with vip set, through the add entry of one's own
 * photo wall. It checks that an unpaid package leaves is_vip at "0".
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.P;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.buy.BuyActivity;
import server.CallPayEndpoints;
import server.Store;

/**
 * Recharge (job 22): the recharge page (the me tab's 充值中心) lists the gold goods; paying the chosen goods
 * makes an order for the pay SDK, which (a stand-in) leaves it unpaid, so no gold comes; only the
 * pay channel's notice (the test's own call) pays it, and the page then shows the new gold. The VIP
 * page (one's own home's photo wall offers it to a non-VIP) lists the VIP packages the same way; an unpaid package makes no VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The me tab's 充值中心 row, tapped: the recharge page. */
    private BuyActivity openRecharge(MainActivity main) {
        RecyclerView list = ProfileSession.meList(d, main);
        assertTrue("the me tab's 充值中心", d.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return AppDriver.tapShown(list, "充值中心");
        }, 10000));
        return d.waitFor(BuyActivity.class, 5000);
    }

    @Test
    public void aRechargeStaysUnpaidUntilThePayChannelPaysIt() {
        // Gold is kept as a string. The user is stored with the encrypted form of the password
        // that logIn later types.
        d.server.store().addUser("13900000031", PasswordSecurityUtils.getEncryptedPassword("secret1")).gold = "5";
        Store.User me = d.server.store().userByPhone("13900000031");
        MainActivity main = d.logIn("13900000031", "secret1");

        BuyActivity page = openRecharge(main);
        assertFalse(page.vip);
        RecyclerView goods = page.buyView.goodsRecycler;
        // Waits for both goods rows and for the gold label to show the store's "5", so the page
        // has finished loading before a row is tapped.
        assertTrue(d.until(() -> goods.getChildCount() == 2 && "5".contentEquals(page.goldText.getText()), 5000));
        // Child 1 is the second goods row; the presenter must then hold product gold300 and some
        // pay type before the pay button is tapped.
        goods.getChildAt(1).performClick();
        d.settle();
        assertEquals("gold300", page.presenter.getGoods().getProductId());
        assertNotNull(page.presenter.getPayType());

        d.tap(R.id.bt_buy_pay);
        CallPayEndpoints.PayState payments = CallPayEndpoints.payments(d.server.store());
        // P.lastOrder is the order string handed to the pay SDK. Exactly one server order must
        // exist, so the later iterator().next() picks that order.
        assertTrue("an order for the pay SDK", d.until(() -> P.lastOrder != null && payments.orders.size() == 1, 5000));
        CallPayEndpoints.PayOrder order = payments.orders.values().iterator().next();
        assertTrue(P.lastOrder.contains("\"order_id\":\"" + order.id + "\""));
        assertFalse(order.paid);
        assertEquals("unpaid: no gold", "5", me.gold);

        // The pay-channel notice the test sends itself; the store's gold goes from 5 to 305 for
        // the gold300 goods.
        CallPayEndpoints.notifyPaid(d.server.store(), order.id);
        assertEquals("305", me.gold);
        page.onBackPressed(); // the phone's back key
        assertTrue(d.until(() -> d.top() == main, 5000));
        // A new page is opened because the old one was closed with back; it must read the updated
        // gold from the server.
        BuyActivity again = openRecharge(main);
        assertTrue(d.until(() -> "305".contentEquals(((TextView) again.findViewById(R.id.tv_buy_gold)).getText()), 5000));
    }

    @Test
    public void aVipPackageStaysUnpaidAndMakesNoVip() {
        // one's own home (from the me tab): the photo wall's add entry asks a non-VIP to become one
        UserHomeActivity home = ProfileSession.myHome(d, "13900000032");
        Store.User me = d.server.store().userByPhone("13900000032");
        RecyclerView wall = home.binding.headUser.imageWallContainer;
        assertTrue("the wall's add entry", d.until(() -> wall.getAdapter().getItemCount() > 0, 5000));
        // For a non-VIP, row 0 of one's own wall is the add entry; tapping it raises a dialog
        // whose confirm opens the purchase page in VIP mode.
        AppDriver.row(wall, 0).performClick();
        assertTrue(d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_hint_sure) != null, 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        BuyActivity page = d.waitFor(BuyActivity.class, 5000);
        assertTrue(page.vip);
        RecyclerView goods = page.buyView.goodsRecycler;
        assertTrue("the VIP packages", d.until(() -> goods.getChildCount() == 2, 5000));
        // Child 1 of the VIP list is the second package, product vip90.
        goods.getChildAt(1).performClick();
        d.settle();
        assertEquals("vip90", page.presenter.getGoods().getProductId());

        d.tap(R.id.bt_buy_pay);
        CallPayEndpoints.PayState payments = CallPayEndpoints.payments(d.server.store());
        assertTrue("an order for the pay SDK", d.until(() -> P.lastOrder != null && payments.orders.size() == 1, 5000));
        assertFalse(payments.orders.values().iterator().next().paid);
        // With the order still unpaid, is_vip stays "0" and the store never gains a vipDays extra.
        assertEquals("unpaid: no VIP", "0", me.is_vip);
        assertFalse(me.extra.containsKey("vipDays"));
    }
}
