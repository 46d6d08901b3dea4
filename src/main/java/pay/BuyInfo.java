/*
 * Gson-mapped shape of a purchase listing: the user's gold balance, member info with an expiry
 * string, the pay channels and the products. Each product carries its own list of pay types, each
 * with an image. Fields are filled by the JSON keys named in the annotations, and the getters only
 * return them.
 */
package pay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyInfo {
    /**
     * Maps an object keyed by the strings "1" and "2" to two channel strings.
     */
    public static class PayChannels {
        @SerializedName("1")
        private String firstChannel;

        @SerializedName("2")
        private String secondChannel;
    }

    /**
     * Held as a String. Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("user_gold")
    private String userGold;

    @SerializedName("info")
    private MemberInfo info;

    @SerializedName("pay_list")
    private PayChannels payList;

    @SerializedName("list")
    private List<BuyItem> productList;

    public final String getUserGold() {
        return userGold;
    }

    public final MemberInfo getInfo() {
        return info;
    }

    public final List<BuyItem> getProductList() {
        return productList;
    }

    public static class MemberInfo {
        @SerializedName("over_date")
        private String overDate;

        public final String getOverDate() {
            return overDate;
        }
    }

    public static class BuyItem {
        @SerializedName("product_id")
        private String productId;

        @SerializedName("money")
        private String money;

        @SerializedName("title")
        private String title;

        /**
         * An int, so a missing key leaves the default 0 rather than null.
         */
        @SerializedName("product_type")
        private int productType;

        /**
         * Stays null when the key is absent, so callers iterating it must check first.
         */
        @SerializedName("pay_type_list")
        private List<PayType> payTypeList;

        public static class PayType {
            /**
             * A missing key also leaves 0 here.
             */
            @SerializedName("pay_type")
            private int payType;

            @SerializedName("pay_image")
            private String payImage;

            public final String getPayImage() {
                return payImage;
            }

            public final int getPayType() {
                return payType;
            }
        }

        public final String getMoney() {
            return money;
        }

        public final List<PayType> getPayTypeList() {
            return payTypeList;
        }

        public final String getProductId() {
            return productId;
        }

        public final int getProductType() {
            return productType;
        }

        public final String getTitle() {
            return title;
        }
    }
}
