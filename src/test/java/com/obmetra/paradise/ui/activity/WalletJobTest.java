/*
 * Drives the points screen's exchange and withdraw tabs, and the withdraw screen, against the
 * in-process server. Each test logs in, then writes the server's Store.User fields directly
 * (points, verification flag). It does this before the points screen opens so that the first load
 * sees them. It then types and taps through views by id and checks toasts, view text and the
 * server's records. Waits go through d.until and d.waitFor because every screen change and request
 * completes asynchronously.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CallPayEndpoints;
import server.Store;

/**
 * The wallet (job 21) on the points screen: points become gold at the server's rate and no more
 * than the points allow; a withdraw goes to a bound Alipay account, needs a type and an amount
 * from 100 yuan up to what the points allow. The user logs in on the login screen; nothing in the
 * app opens the points screen (README), so it is started after the login.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Logs in as the user with phone; the server's account. */
    private Store.User logIn(String phone) {
        // The login screen's result is ignored. The returned object is the server's live record,
        // so later field writes change what the server answers.
        d.logIn(phone, "secret1");
        return d.server.store().userByPhone(phone);
    }

    private MyIntegralActivity openPoints() {
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        d.app.startActivity(new Intent(d.app, MyIntegralActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return d.waitFor(MyIntegralActivity.class, 5000);
    }

    @Test
    public void pointsBecomeGoldUpToWhatThePointsAllow() {
        Store.User me = logIn("13900000021");
        me.integral = "250";
        MyIntegralActivity screen = openPoints();
        assertTrue(d.until(() -> "250".contentEquals(screen.exchangeFragment.integralText.getText()), 5000));
        // The hint follows from the server's rate: 250 points give at most 25 gold, so one gold
        // costs 10 points.
        assertEquals("本次最多可兑换25", screen.exchangeFragment.cookieInput.getHint().toString());

        // Tapping with the amount empty is refused on the device before any request, so the toast
        // is checked at once without waiting.
        d.tap(R.id.bt_introduce);
        assertEquals("请输入正确的乐币数", d.lastToast());

        d.type(R.id.et_cookie, "30");
        d.tap(R.id.bt_introduce);
        // 30 gold would need 300 of the 250 points, and the refusal must leave the points
        // untouched.
        assertTrue(d.until(() -> "积分不足".equals(d.lastToast()), 5000));
        assertEquals("250", me.integral);

        d.type(R.id.et_cookie, "20");
        d.tap(R.id.bt_introduce);
        assertTrue(d.until(() -> "兑换成功".equals(d.lastToast()), 5000));
        // 20 gold costs 200 points, so 250 minus 200 leaves 50. The total shown on screen must
        // then catch up with the server.
        assertEquals("50", me.integral);
        assertEquals("20", me.gold);
        assertTrue(d.until(() -> "50".contentEquals(screen.exchangeFragment.integralText.getText()), 5000));
    }

    /** The points screen's withdraw tab (30000 points: 300 yuan) and its withdraw screen. */
    private IntroduceMoneyActivity openWithdraw(MyIntegralActivity points) {
        // Page 1 of the pager is the withdraw tab, and settle lets it lay out before its text is
        // read. 30000 points shown as 300 yuan means 100 points per yuan.
        points.viewPager.setCurrentItem(1);
        d.settle();
        assertTrue(d.until(() -> "积分可兑换300".contentEquals(points.withdrawFragment.toMoneyText.getText()), 5000));
        d.tap(R.id.rl_money);
        return d.waitFor(IntroduceMoneyActivity.class, 5000);
    }

    /** The user asks to withdraw money (yuan): the server takes it as the first withdrawal. */
    private CallPayEndpoints.Withdrawal submitWithdraw(String money) {
        d.type(R.id.et_money, money);
        d.tap(R.id.bt_submit_money);
        assertTrue(d.until(() -> "申请已提交".equals(d.lastToast()), 5000));
        // Only the first withdrawal is returned, so callers must start with an empty withdrawal
        // list.
        return CallPayEndpoints.wallet(d.server.store()).withdrawals.get(0);
    }

    @Test
    public void aWithdrawGoesToTheBoundAccountWithinTheRules() {
        Store.User me = logIn("13900000022");
        // is_auth "1" lets the withdraw pass the verification check. Without it the screen asks
        // for video verification instead, as the last test shows.
        me.integral = "30000";
        me.is_auth = "1";
        MyIntegralActivity points = openPoints();
        IntroduceMoneyActivity screen = openWithdraw(points);
        // maxMoney is the points' worth in yuan: 30000 / 100 = 300.
        assertEquals(300, screen.maxMoney);

        d.tap(R.id.tv_alipay_account);
        d.waitFor(AddAlipayActivity.class, 5000);
        d.type(R.id.et_alipay_num, "alice@example.com");
        d.type(R.id.et_alipay_name, "Alice");
        d.type(R.id.et_alipay_phone, "13900000022");
        d.tap(R.id.bt_save_ali);
        d.waitFor(IntroduceMoneyActivity.class, 5000);
        assertEquals("alice@example.com", ((TextView) d.view(R.id.tv_alipay_account)).getText().toString());

        // No type box is ticked yet, so the amount alone is refused with a prompt to choose a
        // type.
        d.type(R.id.et_money, "200");
        d.tap(R.id.bt_submit_money);
        assertTrue(d.until(() -> "请选择提现类型".equals(d.lastToast()), 5000));

        d.tap(R.id.cb_alipay);
        d.type(R.id.et_money, "50");
        d.tap(R.id.bt_submit_money);
        // 50 is below the 100 yuan floor.
        assertTrue(d.until(() -> "请输入正确的金额".equals(d.lastToast()), 5000));
        // 400 exceeds the 300 allowed. No toast is checked here, so after settling, only the
        // server's empty withdrawal list shows that nothing was sent.
        d.type(R.id.et_money, "400");
        d.tap(R.id.bt_submit_money);
        d.settle();
        assertTrue(CallPayEndpoints.wallet(d.server.store()).withdrawals.isEmpty());

        CallPayEndpoints.Withdrawal w = submitWithdraw("200");
        assertEquals(200, w.money);
        // Type "2" is what the Alipay box sends, against "1" for a bank card in the next test. 200
        // yuan take 20000 points, leaving 10000.
        assertEquals("2", w.type);
        assertEquals("10000", me.integral);
        d.waitFor(MyIntegralActivity.class, 5000);
        // Submitting closes the withdraw screen, and the same points screen instance must then
        // show the reduced total.
        assertTrue("the points shown again", d.until(() -> "10000".contentEquals(points.withdrawFragment.integralText.getText()), 5000));
    }

    /** A bank card bound from the withdraw screen (its bank picked from the server's list) takes a bank withdraw. */
    @Test
    public void aWithdrawGoesToABoundBankCard() {
        Store.User me = logIn("13900000024");
        me.integral = "30000";
        me.is_auth = "1";
        openWithdraw(openPoints());

        d.tap(R.id.tv_bank_account);
        d.waitFor(AddBankActivity.class, 5000);
        d.tap(R.id.iv_choose_bank);
        // The bank picker is a popup, reached through Robolectric's latest popup window. Item
        // position 1 must be 工商银行 in the server's bank list.
        ListView banks = shadowOf(d.app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        banks.performItemClick(null, 1, 1);
        assertEquals("工商银行", ((TextView) d.view(R.id.tv_bank_name)).getText().toString());
        d.type(R.id.et_bank_num, "6222000011112222");
        d.type(R.id.et_bank_person, "Dan");
        d.type(R.id.et_bank_phone, "13900000024");
        d.tap(R.id.bt_save_bank);
        d.waitFor(IntroduceMoneyActivity.class, 5000);
        assertEquals("6222000011112222", ((TextView) d.view(R.id.tv_bank_account)).getText().toString());

        d.tap(R.id.cb_bank);
        // 100 yuan is the smallest allowed amount. At 100 points per yuan it leaves 20000 of the
        // 30000 points.
        CallPayEndpoints.Withdrawal w = submitWithdraw("100");
        assertEquals(100, w.money);
        assertEquals("1", w.type);
        assertEquals("20000", me.integral);
    }

    @Test
    public void aWithdrawOfAnUnverifiedUserLeadsToVideoVerification() {
        Store.User me = logIn("13900000023");
        me.integral = "30000";
        openWithdraw(openPoints());
        // This user has no is_auth set, so the submit tap opens a hint dialog instead of sending
        // anything, even with no amount typed.
        d.tap(R.id.bt_submit_money);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertEquals("视频认证后可以提现", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        // 去认证: the router's videoauth:// route
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(VideoAuthActivity.class, 5000);
        // Following the dialog to the verification screen must still leave the server without any
        // withdrawal.
        assertTrue(CallPayEndpoints.wallet(d.server.store()).withdrawals.isEmpty());
    }
}
