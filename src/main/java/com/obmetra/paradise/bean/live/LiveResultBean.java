/*
 * Wraps a single boolean result so it can be passed through a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveResultBean implements Parcelable {

    private boolean result;

    public static final Parcelable.Creator<LiveResultBean> CREATOR = new Parcelable.Creator<LiveResultBean>() {
        @Override
        public LiveResultBean createFromParcel(Parcel source) {
            return new LiveResultBean(source);
        }

        @Override
        public LiveResultBean[] newArray(int size) {
            return new LiveResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveResultBean() {

    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as one byte, 1 for true and 0 for false; the Parcel constructor turns any nonzero
        // byte back into true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    public LiveResultBean(Parcel in) {
        this.result = in.readByte() != 0;
    }
}
