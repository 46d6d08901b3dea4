/*
 * Gson model of an owned ornament. It adds string fields for id, wear status, status text and
 * install state to the name, image and action type inherited from ShopItem.
 */
package shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * An ornament the user owns: its id and whether it is worn ("1") or not ("0").
 */
public class ShopExtendedProductItem extends ShopItem {
    @SerializedName("id")
    private String id;
    @SerializedName("wear_status")
    private String wearStatus;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("install_state")
    private String installState;

    public String getId() {
        return id;
    }

    public String getInstallState() {
        return installState;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getWearStatus() {
        return wearStatus;
    }

    /**
     * Changes only this object's wear status; nothing here sends the change back to the server.
     */
    public void setWearStatus(String wearStatus) {
        this.wearStatus = wearStatus;
    }
}
