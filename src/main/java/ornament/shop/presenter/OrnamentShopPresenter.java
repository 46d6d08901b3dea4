/*
 * Drives an ornament shop screen by keeping one OrnamentPanelData as shared state, loading shop
 * data from the server, tracking which items are selected or worn, and posting buy and wear
 * actions. loadShop fills state.shopData, rebuilds wear and selection from each product's wear
 * status, then asks the activity to redraw. The panel, position and selection methods only edit
 * that state locally and redraw. submitAction, saveWear and onPrimaryAction send requests whose
 * callbacks change wear status or action type in the same state, and often call loadShop again.
 * state and view must be set before these methods run, and view is cast to
 * ShoppingOrnamentActivity at every use.
 */
package ornament.shop.presenter;

import android.content.Intent;

import app.config.ApiUrls;

import shop.model.ActionResult;
import shop.model.OrnamentItemData;
import shop.model.OrnamentPanelData;
import shop.model.ShopExtendedProductItem;
import shop.model.ShopItem;
import shop.model.BuyableItem;

import com.google.gson.Gson;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.module.shop.ShoppingOrnamentActivity;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract.PRODUCT_TYPE;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import shop.ornament.OrnamentMarker;
import shop.ornament.OrnamentPanel;

public final class OrnamentShopPresenter implements OrnamentPanel<OrnamentItemData> {

    /**
     * Single shared model for the screen: shop data, panel and product type, selected item and
     * wear lists; every method and response callback reads and changes it in place.
     */
    public OrnamentPanelData state;

    /**
     * Screen being driven; most uses check it for null before casting.
     */
    public OrnamentMarker<OrnamentItemData> view;

    @Override
    public OrnamentShopContract.PANEL_TYPE getPanelType() {
        return state.panelType;
    }

    /**
     * Adds the product at position to the wear list unless three items are already worn: with two
     * worn the third is added, with three a toast asks the user to remove some and nothing
     * changes. An empty or null wear list skips the limit check.
     */
    @Override
    public void setPanelState(final int position) {
        OrnamentPanelData ornamentData = state;
        if (ListUtils.isEmpty(ornamentData.getWearItems())) {
            addToSelection(position);
            return;
        }
        // at most three ornaments can be worn together
        int limit = 3;
        if (ornamentData.getWearItems().size() >= limit) {
            if (view != null) {
                ((ShoppingOrnamentActivity) view).showToast("放不下了，请去掉一些");
            }
            return;
        }
        addToSelection(position);
    }

    /**
     * Makes the item at position the only selected item: the buy list and product list are both
     * cleared of selection, and position indexes the buy list in the TO_BUY panel and the product
     * list otherwise. The chosen item becomes state.selectedItem, which submitAction and
     * onPrimaryAction act on.
     */
    @Override
    public void setPanelPosition(final int position) {

        OrnamentPanelData ornamentData = state;
        ShopItem shopItem;
        if (ornamentData.panelType == OrnamentShopContract.PANEL_TYPE.TO_BUY) {
            deselectAll(ornamentData.shopData.getBuyItems());
            shopItem = (ShopItem) ornamentData.shopData.getBuyItems().get(position);
            List<ShopExtendedProductItem> list = ornamentData.shopData.getProducts();
            if (!ListUtils.isEmpty(list)) {
                for (int index = 0, size = list.size(); index < size; index++) {
                    list.get(index).selected = false;
                }
            }
        } else {
            List<ShopExtendedProductItem> list = ornamentData.shopData.getProducts();
            if (!ListUtils.isEmpty(list)) {
                for (int index = 0, size = list.size(); index < size; index++) {
                    list.get(index).selected = false;
                }
            }
            shopItem = (ShopItem) ornamentData.shopData.getProducts().get(position);
            deselectAll(ornamentData.shopData.getBuyItems());
        }

        shopItem.selected = true;
        ornamentData.selectedItem = shopItem;
        if (view != null) {
            ShoppingOrnamentActivity activity = (ShoppingOrnamentActivity) view;
            activity.showWearPreview(ornamentData);
            activity.refreshAdapter();
        }
    }

    @Override
    public OrnamentPanelData getPanelView() {
        return state;
    }

    /**
     * Appends the product at position to wearItems only if it is not already there, creating the
     * list on first use, so a second tap on a worn product adds no duplicate. Buy-list selection
     * is cleared either way, but the view is redrawn only when an item was added.
     */
    public void addToSelection(final int position) {
        OrnamentPanelData ornamentData = state;
        ShopItem shopItem = (ShopItem) ornamentData.shopData.getProducts().get(position);
        deselectAll(ornamentData.shopData.getBuyItems());
        if (!ornamentData.getWearItems().contains(shopItem)) {
            if (ornamentData.wearItems == null) {
                ornamentData.wearItems = new ArrayList<>();
            }
            ornamentData.wearItems.add(shopItem);
            if (view != null) {
                ShoppingOrnamentActivity activity = (ShoppingOrnamentActivity) view;
                activity.showWearPreview(ornamentData);
                activity.refreshAdapter();
            }
        }
    }

    /**
     * Fetches the shop for state.productType and rebuilds local state from the reply; any unsaved
     * wear changes are lost because both wear lists are cleared first.
     */
    public void loadShop() {
        String url = ApiUrls.apiHost + "sm/shop/shop";
        OkHttpUtils.post()
                .addParams("type", state.productType.getValue() + "")
                .url(url)
                .build()
                .execute(new Callback<BaseModel<OrnamentItemData>>() {
                    @Override
                    public void onResponse(BaseModel<OrnamentItemData> o) {
                        BaseModel response = (BaseModel) o;
                        int code = response.getC();
                        String host = ApiUrls.apiHost;
                        // A non-200 code or a missing payload leaves state untouched.
                        if (code == 200 && response.getP() != null) {
                            OrnamentPanelData ornamentData = state;
                            ornamentData.shopData = (OrnamentItemData) response.getP();
                            if (ornamentData.wornItems != null) {
                                ornamentData.wornItems.clear();
                            }
                            if (ornamentData.wearItems != null) {
                                ornamentData.wearItems.clear();
                            }
                            List<ShopExtendedProductItem> list = ornamentData.shopData.getProducts();
                            // For medals each product with wear status "1" goes into both
                            // wearItems and wornItems, so several can be worn at once; other types
                            // keep a single selectedItem, and if several products report "1" the
                            // last one wins.
                            if (ornamentData.productType == OrnamentShopContract.PRODUCT_TYPE.MEDAL_ORNAMENT) {
                                for (ShopExtendedProductItem item : list) {
                                    if (StringUtils.nullToEmpty(item.getWearStatus()).equals("1")) {
                                        if (ornamentData.wearItems == null) {
                                            ornamentData.wearItems = new ArrayList<>();
                                        }
                                        ornamentData.wearItems.add(item);

                                        if (ornamentData.wornItems == null) {
                                            ornamentData.wornItems = new ArrayList<>();
                                        }
                                        ornamentData.wornItems.add(item);
                                    }
                                }
                            } else {
                                for (ShopExtendedProductItem item : list) {
                                    if (StringUtils.nullToEmpty(item.getWearStatus()).equals("1")) {
                                        ornamentData.selectedItem = item;
                                    }
                                }
                            }
                            // Dynamic ornaments start with the first product selected when the
                            // list is non-empty, overriding any worn item chosen above.
                            if (state.productType == OrnamentShopContract.PRODUCT_TYPE.DYNAMIC_ORNAMENT && !ListUtils.isEmpty(state.shopData.getProducts())) {
                                state.selectedItem = state.shopData.getProducts().get(0);
                                state.shopData.getProducts().get(0).selected = true;
                            }
                            ((ShoppingOrnamentActivity) view).showPanel(ornamentData);
                            ((ShoppingOrnamentActivity) view).refreshAdapter();
                            ((ShoppingOrnamentActivity) view).showWearPreview(ornamentData);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors are only logged with the request URL; the user sees no toast
                        // here.
                        if (e != null) {
                            String message = "请求异常url:" + call.request().url();
                            if (!StringUtils.isNullOrEmpty(message)) {
                                EDLog.log(2, "ShoppingOrnamentActivity", message);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the given action for the selected item to the buy endpoint; nothing is sent unless the
     * selection is a BuyableItem, and ClaimCallback handles the reply.
     */
    public void submitAction(String action) {
        ShopItem shopItem = state.selectedItem;
        if (shopItem instanceof BuyableItem) {
            BuyableItem buyableItem = (BuyableItem) shopItem;
            String url = ApiUrls.apiHost + "sm/shop/buy";
            OkHttpUtils.post()
                    .addParams("id", StringUtils.nullToEmpty(buyableItem.getId()))
                    .addParams("action", action)
                    .url(url)
                    .build()
                    .execute(new ClaimCallback(this));
        }
    }

    /**
     * Sends the whole wear list in one request with action "1"; the ids are serialized as a JSON
     * array, so items with ids 12 and 40 become ["12","40"] and an empty list becomes [].
     */
    public void saveWear() {
        OrnamentPanelData ornamentData = state;
        if (ornamentData == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        if (!ListUtils.isEmpty(ornamentData.getWearItems())) {
            for (int index = 0, size = ornamentData.getWearItems().size(); index < size; index++) {
                ids.add(StringUtils.nullToEmpty(((ShopExtendedProductItem) ornamentData.getWearItems().get(index)).getId()));
            }
        }
        String action = "1";
        String url = ApiUrls.apiHost + "sm/shop/wear";
        OkHttpUtils.post()
                .addParams("type", ornamentData.productType.getValue() + "")
                .addParams("ids", new Gson().toJson(ids))
                .addParams("action", action)
                .url(url)
                .build()
                .execute(new Callback<BaseModel<ActionResult>>() {
                    @Override
                    public void onResponse(BaseModel<ActionResult> o) {
                        BaseModel response = (BaseModel) o;
                        int code = response.getC();
                        String host = ApiUrls.apiHost;
                        if (code == 200) {
                            boolean result = ((ActionResult) response.getP()).isSuccess();
                            if (result) {
                                // Every product is first reset to "0" and then only the items in
                                // wearItems are set to "1", so local status matches what was
                                // saved.
                                unwearAll(OrnamentShopPresenter.this, OrnamentShopPresenter.this.state.shopData.getProducts());

                                OrnamentPanelData ornamentData = OrnamentShopPresenter.this.state;
                                for (int index = 0, size = ornamentData.getWearItems().size(); index < size; index++) {
                                    ((ShopExtendedProductItem) ornamentData.getWearItems().get(index)).setWearStatus("1");
                                }

                                ShoppingOrnamentActivity activity = (ShoppingOrnamentActivity) OrnamentShopPresenter.this.view;
                                activity.showToast("保存成功");
                                activity.refreshAdapter();
                                activity.showWearPreview(ornamentData);
                                // Whether or not the save succeeded, the shop is reloaded and the
                                // panel switches to POSSESS; setPanelType redraws only if the type
                                // actually changes, and loadShop redraws again when its reply
                                // arrives.
                                OrnamentShopPresenter.this.loadShop();
                                OrnamentShopPresenter.this.setPanelType(OrnamentShopContract.PANEL_TYPE.POSSESS);
                            } else {
                                OrnamentShopPresenter.this.loadShop();
                                OrnamentShopPresenter.this.setPanelType(OrnamentShopContract.PANEL_TYPE.POSSESS);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            if (view != null) {
                                ((ShoppingOrnamentActivity) view).showToast("出错了！请重试");
                            }
                        }
                    }
                });
    }

    /**
     * Clears the selected flag on every item; null or empty lists are ignored.
     */
    public static void deselectAll(final List<BuyableItem> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int index = 0, size = list.size(); index < size; index++) {
            list.get(index).selected = false;
        }
    }

    /**
     * Sets every product's wear status to "0" locally without contacting the server; null or empty
     * lists are ignored.
     */
    public static void unwearAll(OrnamentShopPresenter ornamentShopPresenter, final List<ShopExtendedProductItem> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int index = 0, size = list.size(); index < size; index++) {
            list.get(index).setWearStatus("0");
        }
    }

    /**
     * Switches panels such as TO_BUY and POSSESS and redraws panel, list and preview; setting the
     * current type again returns early with no redraw.
     */
    public void setPanelType(OrnamentShopContract.PANEL_TYPE type) {
        OrnamentPanelData ornamentData = state;
        if (ornamentData.panelType == type) {
            return;
        }
        ornamentData.panelType = type;

        if (view != null) {
            ((ShoppingOrnamentActivity) view).showPanel(ornamentData);
        }

        if (view != null) {
            ((ShoppingOrnamentActivity) view).refreshAdapter();
        }

        if (view != null) {
            ((ShoppingOrnamentActivity) view).showWearPreview(ornamentData);
        }
    }

    /**
     * Handles the main action for the selected item: does nothing in the TO_BUY panel, hands a
     * dynamic frame to another screen, and otherwise toggles the item's wear status on the server.
     */
    public void onPrimaryAction() {
        OrnamentPanelData ornamentData = state;
        if (ornamentData == null) {
            return;
        }
        if (ornamentData.panelType == OrnamentShopContract.PANEL_TYPE.TO_BUY) {
            return;
        }
        if (ornamentData.productType == OrnamentShopContract.PRODUCT_TYPE.DYNAMIC_ORNAMENT) {
            // a dynamic frame is either returned to the caller or used to start a new post
            if (view != null) {
                ShoppingOrnamentActivity activity = (ShoppingOrnamentActivity) view;
                ShopItem selectedItem = ornamentData.selectedItem;
                if (selectedItem instanceof ShopExtendedProductItem) {
                    ShopExtendedProductItem frameItem = (ShopExtendedProductItem) selectedItem;
                    OrnamentShopPresenter presenter = activity.presenter;
                    if (presenter != null) {
                        OrnamentPanelData panelData = presenter.state;
                        if (panelData != null) {
                            // When pickForResult is set, the frame id and name go back to the
                            // caller with result code 1111 and this screen finishes; otherwise a
                            // new post screen is started with the frame and this screen stays
                            // open.
                            if (panelData.pickForResult) {
                                Intent intent = new Intent();
                                intent.putExtra("DATA_WEAR_ID_KEY", frameItem.getId());
                                intent.putExtra("DATA_WEAR_NAME_KEY", frameItem.getName());
                                activity.setResult(1111, intent);
                                activity.finish();
                            } else {
                                String frameId = frameItem.getId();
                                String frameName = frameItem.getName();
                                Intent intent = new Intent();
                                intent.setClass(activity, NewDynamicReleaseActivity.class);
                                intent.putExtra("DYNAMIC_FRAME_ID", frameId);
                                intent.putExtra("DYNAMIC_FRAME_NAME", frameName);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
            }
            return;
        }
        // Without a selected ShopExtendedProductItem there is nothing to wear or take off.
        if (!(ornamentData.selectedItem instanceof ShopExtendedProductItem)) {
            return;
        }
        final ShopExtendedProductItem productItem = (ShopExtendedProductItem) ornamentData.selectedItem;
        List<String> ids = new ArrayList<>();
        ids.add(StringUtils.nullToEmpty(productItem.getId()));
        // toggles between wearing ("1") and taking off ("0")
        final String action = StringUtils.nullToEmpty(productItem.getWearStatus()).equals("0") ? "1" : "0";
        String url = ApiUrls.apiHost + "sm/shop/wear";
        OkHttpUtils.post()
                .addParams("type", ornamentData.productType.getValue() + "")
                .addParams("ids", new Gson().toJson(ids))
                .addParams("action", action)
                .url(url)
                .build()
                .execute(new Callback<BaseModel<ActionResult>>() {
                    @Override
                    public void onResponse(BaseModel<ActionResult> o) {
                        BaseModel response = (BaseModel) o;
                        int code = response.getC();
                        String host = ApiUrls.apiHost;
                        if (code == 200) {
                            boolean result = ((ActionResult) response.getP()).isSuccess();
                            if (result) {
                                // All products are reset to "0" and only this item takes the new
                                // status, so after a successful toggle at most this one product is
                                // marked worn.
                                unwearAll(OrnamentShopPresenter.this, OrnamentShopPresenter.this.state.shopData.getProducts());
                                ShoppingOrnamentActivity activity = (ShoppingOrnamentActivity) view;
                                if (action.equals("1")) {
                                    activity.showToast("佩戴成功");
                                } else {
                                    activity.showToast("取下成功");
                                }
                                productItem.setWearStatus(action);
                                activity.refreshAdapter();
                                activity.showWearPreview(state);
                            } else {
                                // A rejected toggle reloads the shop, replacing local status with
                                // the server's, and switches to the POSSESS panel.
                                loadShop();
                                setPanelType(OrnamentShopContract.PANEL_TYPE.POSSESS);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            if (view != null) {
                                ((ShoppingOrnamentActivity) view).showToast("出错了！请重试");
                            }
                        }
                    }
                });
    }
}
