/*
 * Holds a boolean result and a text tip and parcels them, the tip first and then the result as a
 * single byte.
 */
package com.obmetra.paradise.bean.user.focus;

import android.os.Parcel;
import android.os.Parcelable;

public class BlackTipBean implements Parcelable {
    private boolean result;
    private String tip;

    public BlackTipBean() {
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tip before result, the reverse of declaration order; the Parcel constructor follows
     * this write order, not the field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tip);
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    public BlackTipBean(Parcel in) {
        this.tip = in.readString();
        // Any nonzero byte reads back as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.result = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BlackTipBean> CREATOR = new Parcelable.Creator<BlackTipBean>() {
        @Override
        public BlackTipBean createFromParcel(Parcel source) {
            return new BlackTipBean(source);
        }

        @Override
        public BlackTipBean[] newArray(int size) {
            return new BlackTipBean[size];
        }
    };
}
