/*
 * Holds a boolean result and an int relation and parcels them in that order, with the boolean
 * stored as one byte.
 */
package com.obmetra.paradise.bean.user.focus;

import android.os.Parcel;
import android.os.Parcelable;

public class FocusBean implements Parcelable{
    @Override
    public int describeContents() {
        return 0;
    }

    private boolean result;
    /**
     * relation is a bare int; nothing here limits its range, so any int value is kept and
     * parcelled as is.
     */
    private int relation;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeInt(this.relation);
    }

    /**
     * Reads the byte and then the int, mirroring writeToParcel; a nonzero byte means true.
     */
    public FocusBean(Parcel in) {
        this.result = in.readByte() != 0;
        this.relation = in.readInt();
    }

    public static final Creator<FocusBean> CREATOR = new Creator<FocusBean>() {
        @Override
        public FocusBean createFromParcel(Parcel source) {
            return new FocusBean(source);
        }

        @Override
        public FocusBean[] newArray(int size) {
            return new FocusBean[size];
        }
    };

    public FocusBean(){}
}
