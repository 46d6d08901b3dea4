/*
 * Carries the remaining red-packet chances and the flag for offering the paid post, and can travel
 * in an Intent or Bundle as a Parcelable. The parcel constructor reads the two fields in exactly
 * the order writeToParcel writes them, string first and flag second.
 */
package com.obmetra.paradise.bean.circle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the user may still publish today (red-packet chances).
 */
public class MomentConditionBean implements Parcelable {
    /**
     * Kept as the string received; callers that compare or count with it must parse it first and
     * handle null.
     */
    private String red_chance;
    /** Whether the release screen offers the paid (red) post. */
    private boolean display_red;

    public String getRed_chance() {
        return red_chance;
    }

    public boolean getDisplay_red() {
        return display_red;
    }

    public MomentConditionBean() {
    }

    protected MomentConditionBean(Parcel in) {
        this.red_chance = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, because writeToParcel writes it
        // that way.
        this.display_red = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.red_chance);
        dest.writeInt(this.display_red ? 1 : 0);
    }

    public static final Creator<MomentConditionBean> CREATOR = new Creator<MomentConditionBean>() {
        @Override
        public MomentConditionBean createFromParcel(Parcel source) {
            return new MomentConditionBean(source);
        }

        @Override
        public MomentConditionBean[] newArray(int size) {
            return new MomentConditionBean[size];
        }
    };
}
