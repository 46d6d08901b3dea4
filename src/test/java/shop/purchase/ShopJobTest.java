package shop.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dratafen.route.Router;
import com.obmetra.paradise.module.shop.ShoppingOrnamentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.buy.BuyActivity;
import server.CallPayEndpoints;
import server.Store;
import shop.model.BuyableItem;
import shop.model.OrnamentPanelData;

/**
 * Buying in the shop (job 24) through its purchase dialog: short of gold the buy is refused and the
 * dialog's button leads to recharge; with the gold the item is paid and owned. The ornament shop
 * screen lists the server's ornaments and wears an owned one; one bought there is then listed as
 * owned and worn; owned medals picked there are saved as worn.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {
    private AppDriver d;
    private Store.User me;
    private FragmentActivity host;

    @Before
    public void setUp() {
        d = AppDriver.start();
        Store store = d.server.store();
        me = store.addUser("13900000041", "secret1");
        d.session(me);
        Intent intent = new Intent(d.app, FragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        host = d.waitFor(FragmentActivity.class, 5000);
        host.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private GiftPurchaseDialog buyFrame() {
        BuyableItem frame = new Gson().fromJson("{\"id\":\"frame1\",\"name\":\"星光头像框\",\"image\":\"\",\"limit_tips\":\"30乐币 永久\"}", BuyableItem.class);
        GiftPurchaseDialog dialog = new GiftPurchaseDialog(host);
        dialog.show(OrnamentShopContract.BUTTON_ACTION.TO_BUY, new OrnamentPanelData(frame), null);
        d.settle();
        assertEquals("确定购买", dialog.confirmButton.getText().toString());
        assertEquals("30乐币 永久", dialog.tipsView.getText().toString());
        dialog.confirmButton.performClick();
        return dialog;
    }

    @Test
    public void aBuyShortOfGoldIsRefusedAndLeadsToRechargeAPaidOneIsOwned() {
        me.gold = "10";
        GiftPurchaseDialog refused = buyFrame();
        assertTrue(d.until(() -> "购买失败".contentEquals(refused.productName.getText()), 5000));
        assertEquals("乐币不足，还差20乐币", refused.tipsView.getText().toString());
        assertEquals("10", me.gold);
        refused.confirmButton.performClick();
        d.waitFor(BuyActivity.class, 5000);

        d.top().finish();
        d.settle();
        me.gold = "50";
        GiftPurchaseDialog paid = buyFrame();
        assertTrue(d.until(() -> "购买成功".contentEquals(paid.productName.getText()), 5000));
        assertEquals("20", me.gold);
        assertEquals("frame1", CallPayEndpoints.owned(d.server.store()).get(me.user_id).get(0));
        ((TextView) paid.confirmButton).performClick();
        d.settle();
        assertTrue(!paid.dialog.isShowing());
    }

    private void tapCell(ShoppingOrnamentActivity shop, int position) {
        d.settle();
        shop.productList.findViewHolderForAdapterPosition(position).itemView.performClick();
        d.settle();
    }

    @Test
    public void theOrnamentShopListsTheServersOrnamentsAndWearsAnOwnedOne() {
        CallPayEndpoints.owned(d.server.store()).put(me.user_id, new ArrayList<>(Arrays.asList("frame1", "frame2")));
        Router.getInstance().route(host, "shoppingwear://type=1&title=头像框&origin=0").onAction();
        ShoppingOrnamentActivity shop = d.waitFor(ShoppingOrnamentActivity.class, 5000);
        assertTrue(d.until(() -> shop.shownItems.size() == 2, 5000));
        assertEquals("月光头像框", shop.shownItems.get(1).getName());
        d.settle();
        assertEquals("50乐币", ((TextView) shop.productList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price)).getText().toString());

        shop.tabPossess.performClick();
        tapCell(shop, 0);
        assertEquals("佩戴", shop.wearButton.getText().toString());
        shop.wearButton.performClick();
        assertTrue(d.until(() -> "取下".contentEquals(shop.wearButton.getText()), 5000));
        assertEquals("佩戴成功", d.lastToast());
        assertEquals(Arrays.asList("frame1"), CallPayEndpoints.worn(d.server.store()).get(me.user_id));

        // a second frame takes the first one's place
        tapCell(shop, 1);
        shop.wearButton.performClick();
        assertTrue(d.until(() -> CallPayEndpoints.worn(d.server.store()).get(me.user_id).equals(Arrays.asList("frame2")), 5000));
    }

    @Test
    public void anOrnamentBoughtInTheShopIsOwnedThereAndWorn() {
        me.gold = "50";
        Router.getInstance().route(host, "shoppingwear://type=1&title=头像框&origin=0").onAction();
        ShoppingOrnamentActivity shop = d.waitFor(ShoppingOrnamentActivity.class, 5000);
        assertTrue(d.until(() -> shop.shownItems.size() == 2, 5000));
        tapCell(shop, 0);
        shop.buyButton.performClick();
        d.settle();
        assertTrue("the buy dialog", d.dialog() != null && d.dialog().findViewById(R.id.confirm) != null);
        d.tapInDialog(R.id.confirm);
        assertTrue(d.until(() -> "20".equals(me.gold), 5000));
        d.tapInDialog(R.id.confirm);

        shop.tabPossess.performClick();
        assertTrue("the bought frame is owned in the shop", d.until(() -> shop.shownItems.size() == 1, 5000));
        tapCell(shop, 0);
        assertEquals("佩戴", shop.wearButton.getText().toString());
        shop.wearButton.performClick();
        assertTrue(d.until(() -> Arrays.asList("frame1").equals(CallPayEndpoints.worn(d.server.store()).get(me.user_id)), 5000));
    }

    @Test
    public void theOwnedMedalsPickedAreSavedAsWorn() {
        CallPayEndpoints.owned(d.server.store()).put(me.user_id, new ArrayList<>(Arrays.asList("medal1")));
        Router.getInstance().route(host, "shoppingwear://type=3&title=勋章&origin=0").onAction();
        ShoppingOrnamentActivity shop = d.waitFor(ShoppingOrnamentActivity.class, 5000);
        d.settle();
        shop.tabPossess.performClick();
        assertTrue(d.until(() -> shop.shownItems.size() == 1, 5000));
        tapCell(shop, 0);
        assertEquals(View.VISIBLE, shop.saveButton.getVisibility());
        shop.saveButton.performClick();
        assertTrue(d.until(() -> Arrays.asList("medal1").equals(CallPayEndpoints.worn(d.server.store()).get(me.user_id)), 5000));
        assertEquals("保存成功", d.lastToast());
    }
}
