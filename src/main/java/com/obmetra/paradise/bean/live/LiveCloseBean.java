/*
 * Carries three values, current_income and total_time as ints and enter_count as a string, and
 * passes them through a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCloseBean implements Parcelable {

    private int current_income;
    private String enter_count;
    private int total_time;

    public static final Parcelable.Creator<LiveCloseBean> CREATOR = new Parcelable.Creator<LiveCloseBean>() {
        @Override
        public LiveCloseBean createFromParcel(Parcel source) {
            return new LiveCloseBean(source);
        }

        @Override
        public LiveCloseBean[] newArray(int size) {
            return new LiveCloseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveCloseBean() {

    }

    public int getCurrent_income() {
        return current_income;
    }

    public String getEnter_count() {
        return enter_count;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setCurrent_income(int current_income) {
        this.current_income = current_income;
    }

    public void setEnter_count(String enter_count) {
        this.enter_count = enter_count;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, and the Parcel constructor reads the same sequence.
        // Changing enter_count to an int would need both sides updated together, or total_time
        // would be read from the wrong bytes.
        dest.writeInt(this.current_income);
        dest.writeString(this.enter_count);
        dest.writeInt(this.total_time);
    }

    public LiveCloseBean(Parcel in) {
        this.current_income = in.readInt();
        this.enter_count = in.readString();
        this.total_time = in.readInt();
    }
}
