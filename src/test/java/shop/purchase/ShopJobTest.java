package shop.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obmetra.paradise.module.shop.ShoppingOrnamentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.buy.BuyActivity;
import server.CallPayEndpoints;
import server.Store;

/**
 * Buying in the shop (job 24): the ornament shop opens from the server's notice after a login on
 * the login screen (it links shoppingwear://), lists the server's ornaments and buys one through
 * its purchase dialog: short of gold the buy is refused and the dialog's button leads to recharge;
 * with the gold the item is paid, owned there and worn, and a second owned frame takes its place;
 * owned medals picked there are saved as worn.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {
    private AppDriver d;
    private Store.User me;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Stored with the encrypted form of secret1, the password openShop logs in with.
        me = d.server.store().addUser("13900000041", PasswordSecurityUtils.getEncryptedPassword("secret1"));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Logs in, taps the server's notice linking the shop of kind type, and returns the shop. */
    private ShoppingOrnamentActivity openShop(String type, String title) {
        // The link carries the shop kind, its title and origin=0 as key=value pairs joined by &.
        d.logInAndTapNotice(me.phone, "secret1", "shoppingwear://type=" + type + "&title=" + title + "&origin=0");
        return d.waitFor(ShoppingOrnamentActivity.class, 5000);
    }

    private void tapCell(ShoppingOrnamentActivity shop, int position) {
        // Settling before the click lets the list bind its rows, and settling after it lets the
        // click's work run.
        d.settle();
        AppDriver.row(shop.productList, position).performClick();
        d.settle();
    }

    /** Buys the first frame: the purchase dialog's confirm, then its answer (the product name line). */
    private Dialog buyFirstFrame(ShoppingOrnamentActivity shop, String answer) {
        tapCell(shop, 0);
        shop.buyButton.performClick();
        d.settle();
        Dialog dialog = d.dialog();
        assertEquals("确定购买", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        // The first frame costs 30 and is permanent; the gold sums in the first test rest on this
        // price.
        assertEquals("30乐币 永久", ((TextView) dialog.findViewById(R.id.limitAndTips)).getText().toString());
        d.tapInDialog(R.id.confirm);
        // The same dialog shows the answer: its productName line changes to answer, so the poll
        // reads the dialog object captured above.
        assertTrue(answer, d.until(() -> answer.contentEquals(((TextView) dialog.findViewById(R.id.productName)).getText()), 5000));
        return dialog;
    }

    @Test
    public void aFrameShortOfGoldLeadsToRechargeABoughtOneIsOwnedAndWorn() {
        me.gold = "10";
        // frame2 is already owned, so after the purchase the owned tab holds two frames.
        CallPayEndpoints.owned(d.server.store()).put(me.user_id, new ArrayList<>(Arrays.asList("frame2")));
        ShoppingOrnamentActivity shop = openShop("1", "头像框");
        // Two frames are listed: row 1 is the 50-gold frame, and row 0 is the 30-gold frame bought
        // below.
        assertTrue(d.until(() -> shop.shownItems.size() == 2, 5000));
        assertEquals("月光头像框", shop.shownItems.get(1).getName());
        d.settle();
        assertEquals("50乐币", ((TextView) AppDriver.row(shop.productList, 1).findViewById(R.id.price)).getText().toString());

        Dialog refused = buyFirstFrame(shop, "购买失败");
        // 10 gold against a price of 30 leaves 30 - 10 = 20 short, and the gold stays at 10.
        assertEquals("乐币不足，还差20乐币", ((TextView) refused.findViewById(R.id.limitAndTips)).getText().toString());
        assertEquals("10", me.gold);
        // On the refused dialog the same confirm button leads to BuyActivity; finishing it returns
        // to the shop.
        d.tapInDialog(R.id.confirm);
        d.waitFor(BuyActivity.class, 5000).finish();
        d.waitFor(ShoppingOrnamentActivity.class, 5000);

        me.gold = "50"; // recharged meanwhile
        Dialog paid = buyFirstFrame(shop, "购买成功");
        // 50 - 30 = 20 after the paid purchase.
        assertEquals("20", me.gold);
        d.tapInDialog(R.id.confirm);
        assertTrue(!paid.isShowing());

        shop.tabPossess.performClick();
        // The owned tab lists frame2 and the frame just bought.
        assertTrue("the bought frame is owned in the shop", d.until(() -> shop.shownItems.size() == 2, 5000));
        tapCell(shop, 0);
        assertEquals("佩戴", shop.wearButton.getText().toString());
        shop.wearButton.performClick();
        assertTrue(d.until(() -> "取下".contentEquals(shop.wearButton.getText()), 5000));
        assertEquals("佩戴成功", d.lastToast());
        // The bought first frame is stored on the server as frame1, the only worn frame.
        assertEquals(Arrays.asList("frame1"), CallPayEndpoints.worn(d.server.store()).get(me.user_id));

        // a second frame takes the first one's place
        tapCell(shop, 1);
        shop.wearButton.performClick();
        // Wearing the owned frame2 replaces frame1, so the worn list holds frame2 alone, not both.
        assertTrue(d.until(() -> CallPayEndpoints.worn(d.server.store()).get(me.user_id).equals(Arrays.asList("frame2")), 5000));
    }

    @Test
    public void theOwnedMedalsPickedAreSavedAsWorn() {
        CallPayEndpoints.owned(d.server.store()).put(me.user_id, new ArrayList<>(Arrays.asList("medal1")));
        ShoppingOrnamentActivity shop = openShop("3", "勋章");
        d.settle();
        shop.tabPossess.performClick();
        assertTrue(d.until(() -> shop.shownItems.size() == 1, 5000));
        tapCell(shop, 0);
        // For medals (type 3), a visible save button stores the picked medals.
        assertEquals(View.VISIBLE, shop.saveButton.getVisibility());
        shop.saveButton.performClick();
        assertTrue(d.until(() -> Arrays.asList("medal1").equals(CallPayEndpoints.worn(d.server.store()).get(me.user_id)), 5000));
        assertEquals("保存成功", d.lastToast());
    }
}
