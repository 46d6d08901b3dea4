/*
 * Carries luck and gold as ints and is_vip and order_id as strings, and offers two ways to fill an
 * instance from a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveGiftSendBean implements Parcelable {

    private int luck;
    private int gold;
    /**
     * is_vip is a string rather than a boolean, so callers must compare its text themselves.
     */
    private String is_vip;
    private String order_id;

    public static final Parcelable.Creator<LiveGiftSendBean> CREATOR = new Parcelable.Creator<LiveGiftSendBean>() {
        @Override
        public LiveGiftSendBean createFromParcel(Parcel source) {
            return new LiveGiftSendBean(source);
        }

        @Override
        public LiveGiftSendBean[] newArray(int size) {
            return new LiveGiftSendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveGiftSendBean() {

    }

    public int getGold() {
        return gold;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public int getLuck() {
        return luck;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Reads the same four values as the Parcel constructor, in the order writeToParcel writes
     * them, but into an existing object. A change to the field order must be made in all three
     * methods.
     */
    public void readFromParcel(Parcel source) {
        this.luck = source.readInt();
        this.gold = source.readInt();
        this.is_vip = source.readString();
        this.order_id = source.readString();
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints, then two strings. Reading them in another order would interpret string
        // data as ints.
        dest.writeInt(this.luck);
        dest.writeInt(this.gold);
        dest.writeString(this.is_vip);
        dest.writeString(this.order_id);
    }

    public LiveGiftSendBean(Parcel in) {
        this.luck = in.readInt();
        this.gold = in.readInt();
        this.is_vip = in.readString();
        this.order_id = in.readString();
    }
}
