package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.P;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.buy.BuyActivity;
import navigation.ProfileNavigator;
import server.CallPayEndpoints;
import server.Store;

/**
 * Recharge (job 22): the recharge page the app opens lists the gold goods; paying the chosen goods
 * makes an order for the pay SDK, which (a stand-in) leaves it unpaid, so no gold comes; only the
 * pay channel's notice (the test's own call) pays it, and the page then shows the new gold. The VIP
 * page lists the VIP packages the same way; an unpaid package makes no VIP.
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

    private BuyActivity openRecharge(FragmentActivity host) {
        ProfileNavigator.openRecharge(host);
        d.settle();
        return d.waitFor(BuyActivity.class, 5000);
    }

    @Test
    public void aRechargeStaysUnpaidUntilThePayChannelPaysIt() {
        Store.User me = ProfileSession.signIn(d, "13900000031");
        me.gold = "5";
        ProfileSession.open(d, FragmentActivity.class);
        FragmentActivity host = d.waitFor(FragmentActivity.class, 5000);
        host.setTheme(R.style.AppTheme);

        BuyActivity page = openRecharge(host);
        assertFalse(page.vip);
        RecyclerView goods = page.buyView.goodsRecycler;
        assertTrue(d.until(() -> goods.getChildCount() == 2 && "5".contentEquals(page.goldText.getText()), 5000));
        goods.getChildAt(1).performClick();
        d.settle();
        assertEquals("gold300", page.presenter.getGoods().getProductId());
        assertNotNull(page.presenter.getPayType());

        d.tap(R.id.bt_buy_pay);
        CallPayEndpoints.PayState payments = CallPayEndpoints.payments(d.server.store());
        assertTrue("an order for the pay SDK", d.until(() -> P.lastOrder != null && payments.orders.size() == 1, 5000));
        CallPayEndpoints.PayOrder order = payments.orders.values().iterator().next();
        assertTrue(P.lastOrder.contains("\"order_id\":\"" + order.id + "\""));
        assertFalse(order.paid);
        assertEquals("unpaid: no gold", "5", me.gold);

        CallPayEndpoints.notifyPaid(d.server.store(), order.id);
        assertEquals("305", me.gold);
        page.finish();
        d.settle();
        BuyActivity again = openRecharge(host);
        assertTrue(d.until(() -> "305".contentEquals(((TextView) again.findViewById(R.id.tv_buy_gold)).getText()), 5000));
    }

    @Test
    public void aVipPackageStaysUnpaidAndMakesNoVip() {
        Store.User me = ProfileSession.signIn(d, "13900000032");
        ProfileSession.open(d, FragmentActivity.class);
        FragmentActivity host = d.waitFor(FragmentActivity.class, 5000);
        host.setTheme(R.style.AppTheme);

        ProfileNavigator.openVip(host);
        d.settle();
        BuyActivity page = d.waitFor(BuyActivity.class, 5000);
        assertTrue(page.vip);
        RecyclerView goods = page.buyView.goodsRecycler;
        assertTrue("the VIP packages", d.until(() -> goods.getChildCount() == 2, 5000));
        goods.getChildAt(1).performClick();
        d.settle();
        assertEquals("vip90", page.presenter.getGoods().getProductId());

        d.tap(R.id.bt_buy_pay);
        CallPayEndpoints.PayState payments = CallPayEndpoints.payments(d.server.store());
        assertTrue("an order for the pay SDK", d.until(() -> P.lastOrder != null && payments.orders.size() == 1, 5000));
        assertFalse(payments.orders.values().iterator().next().paid);
        assertEquals("unpaid: no VIP", "0", me.is_vip);
        assertFalse(me.extra.containsKey("vipDays"));
    }
}
