/*
 * Holds a chat target's messaging settings: its im_switch status, the message kinds it allows, a
 * greeting price and a list of price options. Only the nested PriceMapDTO entries are Parcelable,
 * so they can be written to a Parcel on their own but the outer bean cannot.
 */
package com.obmetra.paradise.bean.message_session_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradisecore.P_ENU;

import java.util.List;

public class ChatStatusBean {
    /**
     * im_switch :
     * map : ["text","image","gift","location"]
     * hi_price : 0
     * price_map : [{"id":7,"text":"","price":0,"select":0},{"id":25,"text":"","price":0,"select":0},{"id":140,"text":"","price":0,"select":0},{"id":240,"text":"","price":0,"select":0},{"id":400,"text":"","price":0,"select":0}]
     */

    @SerializedName("hi_price")
    private String hiPrice;
    /**
     * There is no SerializedName here, so the key this maps to is the field name itself,
     * im_switch. The annotation marks it as a SESSION_TARGET_STATUS value.
     */
    @P_ENU.SESSION_TARGET_STATUS
    private String im_switch;
    /**
     * Message kinds the target accepts, such as text, image, gift or location in the sample above.
     */
    private List<String> map;
    /**
     * Each entry pairs an id with a text, a price and a select value. In the sample the ids are 7,
     * 25, 140, 240 and 400, and every price is zero.
     */
    @SerializedName("price_map")
    private List<PriceMapDTO> priceMap;

    public String getHiPrice() {
        return hiPrice;
    }

    public String getIm_switch() {
        return im_switch;
    }

    public List<String> getMap() {
        return map;
    }

    public List<PriceMapDTO> getPriceMap() {
        return priceMap;
    }

    public void setHiPrice(String hiPrice) {
        this.hiPrice = hiPrice;
    }

    public void setIm_switch(String im_switch) {
        this.im_switch = im_switch;
    }

    public void setMap(List<String> map) {
        this.map = map;
    }

    public void setPriceMap(List<PriceMapDTO> priceMap) {
        this.priceMap = priceMap;
    }

    public static class PriceMapDTO implements Parcelable {
        /**
         * id : 7
         * text :
         * price : 0
         * select : 0
         */

        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text;
        @SerializedName("price")
        private int price;
        @SerializedName("select")
        private int select;

        /**
         * Builds entries through the Parcel constructor; newArray only allocates an empty array of
         * the given size.
         */
        public static final Creator<PriceMapDTO> CREATOR = new Creator<PriceMapDTO>() {
            @Override
            public PriceMapDTO createFromParcel(Parcel in) {
                return new PriceMapDTO(in);
            }

            @Override
            public PriceMapDTO[] newArray(int size) {
                return new PriceMapDTO[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getPrice() {
            return price;
        }

        public int getSelect() {
            return select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        /**
         * Reads id, text, price and select in the exact order writeToParcel writes them.
         * Reordering or adding a field on one side without the other shifts every later read.
         */
        public PriceMapDTO(Parcel parcel) {
            id = parcel.readInt();
            text = parcel.readString();
            price = parcel.readInt();
            select = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(text);
            dest.writeInt(price);
            dest.writeInt(select);
        }
    }
}
