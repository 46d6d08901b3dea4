/*
 * Gson model of one ornament kind in the shop. Either list is null when its key is missing, so
 * check before iterating.
 */
package shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of sm/shop/shop for one ornament kind: what the user owns and what is on sale.
 */
public class OrnamentItemData {
    @SerializedName("products")
    private List<ShopExtendedProductItem> products;
    @SerializedName("buy_items")
    private List<BuyableItem> buyItems;

    public List<ShopExtendedProductItem> getProducts() {
        return products;
    }

    public List<BuyableItem> getBuyItems() {
        return buyItems;
    }
}
