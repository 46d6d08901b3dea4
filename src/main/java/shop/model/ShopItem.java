package shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the shop (an ornament or a gift): its name and picture.
 */
public class ShopItem {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
