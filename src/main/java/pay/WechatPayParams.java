/*
 * Gson-mapped payment parameters keyed by the JSON names in the annotations. All seven are
 * strings, and no accessor is declared here.
 */
package pay;

import com.google.gson.annotations.SerializedName;

public class WechatPayParams {
    @SerializedName("openID")
    private String openId;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("prepayId")
    private String prepayId;

    @SerializedName("nonceStr")
    private String nonceStr;

    @SerializedName("timeStamp")
    private String timeStamp;

    /**
     * package is a Java keyword, so the field is named pkg and the annotation keeps the JSON key.
     */
    @SerializedName("package")
    private String pkg;

    @SerializedName("sign")
    private String sign;
}
