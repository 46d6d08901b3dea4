/*
 * Gson shape whose pay_url key holds an object mapped to WechatPayParams, not a URL string.
 */
package pay;

import com.google.gson.annotations.SerializedName;

public class PayUrlResponse {
    @SerializedName("pay_url")
    private WechatPayParams payUrl;

    public final WechatPayParams getPayUrl() {
        return payUrl;
    }
}
