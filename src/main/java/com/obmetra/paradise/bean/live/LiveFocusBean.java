/*
 * Holds a boolean result and a relation string and passes them through a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveFocusBean implements Parcelable {

    private boolean result;
    /**
     * relation is a free string; this class gives no meaning to its values.
     */
    private String relation;

    public static final Parcelable.Creator<LiveFocusBean> CREATOR = new Parcelable.Creator<LiveFocusBean>() {
        @Override
        public LiveFocusBean createFromParcel(Parcel source) {
            return new LiveFocusBean(source);
        }

        @Override
        public LiveFocusBean[] newArray(int size) {
            return new LiveFocusBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveFocusBean() {

    }

    public String getRelation() {
        return relation;
    }

    public boolean isResult() {
        return result;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result is written as one byte, 1 or 0, before relation. The Parcel constructor reads the
        // byte first and maps any nonzero value to true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeString(this.relation);
    }

    public LiveFocusBean(Parcel in) {
        this.result = in.readByte() != 0;
        this.relation = in.readString();
    }
}
