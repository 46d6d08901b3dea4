/*
 * Gson model that adds the buy id, the tips, the price and the flag image to ShopItem's fields.
 * Each is null when missing from the JSON.
 */
package shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * A shop item on sale: the id sm/shop/buy takes and the limit and price tips shown before buying.
 */
public class BuyableItem extends ShopItem {
    @SerializedName("id")
    private String id;
    @SerializedName("limit_tips")
    private String limitTips;
    /**
     * Kept as the server's string, not parsed into a number.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("flag")
    private String flagUrl;

    public String getId() {
        return id;
    }

    public String getLimitTips() {
        return limitTips;
    }

    public String getPrice() {
        return price;
    }

    public String getFlagUrl() {
        return flagUrl;
    }
}
