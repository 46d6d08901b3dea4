/*
 * Gson model of the purchase answer. A field missing from the JSON stays false.
 */
package pay;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a comic purchase: bought, or the comic is for VIPs.
 */
public class PayStatus {
    @SerializedName("is_buy")
    private boolean purchased;
    @SerializedName("need_vip")
    private boolean needVip;

    public boolean isPurchased() {
        return purchased;
    }

    public boolean needsVip() {
        return needVip;
    }
}
