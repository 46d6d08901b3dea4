/*
 * Gson model for one shop entry. The annotated fields are filled from the matching JSON keys and
 * read through getters, and subclasses add their own keys.
 */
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
    /**
     * action_type becomes 0 when the key is absent, since an int field cannot be null.
     */
    @SerializedName("action_type")
    private int actionType;
    /** Picked in the shop's list (not from the server). */
    public transient boolean selected;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
