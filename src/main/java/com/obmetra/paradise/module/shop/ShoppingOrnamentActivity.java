/*
 * Shows one kind of ornament in a two-tab list. The screen's state is an OrnamentPanelData that
 * onCreate builds from the intent and hands to OrnamentShopPresenter. presenter.view is set to
 * this activity, whose showPanel, refreshAdapter, showWearPreview and showToast redraw the screen.
 * The tabs and the wear and save buttons only call the presenter. The adapter reads shownItems,
 * which showPanel fills, and asks the presenter for the current panel type to choose its cell
 * type.
 */
package com.obmetra.paradise.module.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;

import java.util.ArrayList;
import java.util.List;

import app.shop.viewholder.OwnedMedalViewHolder;
import app.shop.viewholder.ShopProductViewHolder;
import ornament.shop.presenter.OrnamentShopPresenter;
import shop.model.BuyableItem;
import shop.model.OrnamentItemData;
import shop.model.OrnamentPanelData;
import shop.model.ShopExtendedProductItem;
import shop.model.ShopItem;
import shop.ornament.OrnamentMarker;
import shop.purchase.GiftPurchaseDialog;

/**
 * The ornament shop (shoppingwear://type=..&title=..&origin=..): one kind of ornament, its goods on
 * sale and the ones the user owns; a pick is bought, worn or taken off (origin 1: handed back);
 * owned medals are picked (up to three) and saved as the ones worn.
 */
public class ShoppingOrnamentActivity extends AppCompatActivity implements OrnamentMarker<OrnamentItemData> {
    public OrnamentShopPresenter presenter;
    public TextView titleView;
    public TextView tabBuy;
    public TextView tabPossess;
    public RecyclerView productList;
    public TextView selectedName;
    public TextView buyButton;
    public TextView wearButton;
    /** The owned medals' save: the medals picked (up to three) are what is worn. */
    public TextView saveButton;
    /**
     * Owned by the activity and shared with ItemAdapter; it is cleared and refilled in place,
     * never replaced.
     */
    public final List<ShopItem> shownItems = new ArrayList<>();
    public final ItemAdapter adapter = new ItemAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_ornament);
        titleView = findViewById(R.id.title);
        tabBuy = findViewById(R.id.tabBuy);
        tabPossess = findViewById(R.id.tabPossess);
        productList = findViewById(R.id.productList);
        selectedName = findViewById(R.id.productName);
        buyButton = findViewById(R.id.toBuy);
        wearButton = findViewById(R.id.wear);
        saveButton = findViewById(R.id.save);
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setAdapter(adapter);

        OrnamentPanelData state = new OrnamentPanelData();
        // The default when the type extra is missing or matches no PRODUCT_TYPE value.
        state.productType = OrnamentShopContract.PRODUCT_TYPE.HEAD_ORNAMENT;
        String type = getIntent().getStringExtra("type");
        // Each constant's getValue() is turned into text and compared with the extra, so the extra
        // must equal that text exactly; if two constants shared a value, the later one would win.
        for (OrnamentShopContract.PRODUCT_TYPE t : OrnamentShopContract.PRODUCT_TYPE.values()) {
            if ((t.getValue() + "").equals(type)) {
                state.productType = t;
            }
        }
        state.panelType = OrnamentShopContract.PANEL_TYPE.TO_BUY;
        // Only an origin extra of exactly "1" turns on pickForResult; a missing one leaves it off.
        state.pickForResult = "1".equals(getIntent().getStringExtra("origin"));
        titleView.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("title")));

        presenter = new OrnamentShopPresenter();
        // The state is handed over by reference, so the object built above is the one
        // presenter.state holds and the buy button reads.
        presenter.state = state;
        presenter.view = this;
        tabBuy.setOnClickListener(v -> presenter.setPanelType(OrnamentShopContract.PANEL_TYPE.TO_BUY));
        tabPossess.setOnClickListener(v -> presenter.setPanelType(OrnamentShopContract.PANEL_TYPE.POSSESS));
        buyButton.setOnClickListener(v -> {
            // Only a BuyableItem can be bought; with no pick, or a pick of another type, the click
            // does nothing.
            if (presenter.state.selectedItem instanceof BuyableItem) {
                GiftPurchaseDialog purchase = new GiftPurchaseDialog(this);
                // the result's button reports back: the shop lists what is owned now
                purchase.listener = (action, panelData) -> presenter.loadShop();
                purchase.show(OrnamentShopContract.BUTTON_ACTION.TO_BUY, new OrnamentPanelData(presenter.state.selectedItem), null);
            }
        });
        wearButton.setOnClickListener(v -> presenter.onPrimaryAction());
        saveButton.setOnClickListener(v -> presenter.saveWear());
        // The first showPanel runs with the state built above, before loadShop, so the buy tab
        // shows as selected at once.
        showPanel(state);
        presenter.loadShop();
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    /** Lists the goods on sale or the owned ornaments, as the panel says. */
    public void showPanel(OrnamentPanelData data) {
        boolean toBuy = data.panelType == OrnamentShopContract.PANEL_TYPE.TO_BUY;
        tabBuy.setSelected(toBuy);
        tabPossess.setSelected(!toBuy);
        // The adapter is not notified here; refreshAdapter does that. A null shopData or a null
        // list leaves the panel empty.
        shownItems.clear();
        if (data.shopData != null) {
            if (toBuy) {
                if (data.shopData.getBuyItems() != null) {
                    shownItems.addAll(data.shopData.getBuyItems());
                }
            } else if (data.shopData.getProducts() != null) {
                shownItems.addAll(data.shopData.getProducts());
            }
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /** The pick and its button: buy on sale, wear or take off an owned one. */
    public void showWearPreview(OrnamentPanelData data) {
        ShopItem item = data.selectedItem;
        // Owned means an extended product item shown outside the buy panel; the same item on the
        // buy panel counts as not owned.
        boolean owned = item instanceof ShopExtendedProductItem && data.panelType != OrnamentShopContract.PANEL_TYPE.TO_BUY;
        selectedName.setText(item == null ? "" : StringUtils.nullToEmpty(item.getName()));
        // At most one of buy and wear is visible, and with no pick both are hidden.
        buyButton.setVisibility(item instanceof BuyableItem && !owned ? View.VISIBLE : View.GONE);
        wearButton.setVisibility(owned ? View.VISIBLE : View.GONE);
        // Save shows only for medals on the owned panel, whatever the pick.
        saveButton.setVisibility(data.productType == OrnamentShopContract.PRODUCT_TYPE.MEDAL_ORNAMENT
                && data.panelType == OrnamentShopContract.PANEL_TYPE.POSSESS ? View.VISIBLE : View.GONE);
        if (owned) {
            // Dynamic ornaments have no worn state here: the label is the pick label when
            // pickForResult is on, otherwise the post label.
            if (data.productType == OrnamentShopContract.PRODUCT_TYPE.DYNAMIC_ORNAMENT) {
                wearButton.setText(data.pickForResult ? "选择" : "发动态");
            } else if (StringUtils.nullToEmpty(((ShopExtendedProductItem) item).getWearStatus()).equals("0")) {
                wearButton.setText("佩戴");
            } else {
                wearButton.setText("取下");
            }
        }
    }

    /** One cell a shop item: on sale its price, owned its state; the pick in its own colour. */
    public final class ItemAdapter extends RecyclerView.Adapter<ShopProductViewHolder> {
        @NonNull
        @Override
        public ShopProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
            // View type 0 is the buy panel's cell. Both holders inflate the same item_shop_product
            // layout, and OwnedMedalViewHolder is returned where a ShopProductViewHolder is
            // expected.
            return viewType == 0 ? new ShopProductViewHolder(cell) : new OwnedMedalViewHolder(cell);
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends on the presenter's current panel, not on the item, so every cell in
            // the list has the same type.
            return presenter.getPanelType() == OrnamentShopContract.PANEL_TYPE.TO_BUY ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull ShopProductViewHolder holder, int position) {
            holder.bind(position, shownItems.get(position), presenter);
        }

        @Override
        public int getItemCount() {
            return shownItems.size();
        }
    }
}
