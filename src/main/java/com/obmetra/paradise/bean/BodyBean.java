/*
 * Parcelable pair of a text and an int resid.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyBean implements Parcelable {
    public BodyBean(String text, int resid) {
        this.text = text;
        this.resid = resid;

    }

    private String text;
    private int resid;

    public int getResid() {
        return resid;
    }

    public String getText() {
        return text;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public void setText(String text) {
        this.text = text;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written text first, then resid; the Parcel constructor must read them in
        // that same order or the values are misread.
        dest.writeString(text);
        dest.writeInt(resid);
    }

    public static final Parcelable.Creator<BodyBean> CREATOR = new Parcelable.Creator<BodyBean>() {
        @Override
        public BodyBean createFromParcel(Parcel in) {
            return new BodyBean(in);
        }

        @Override
        public BodyBean[] newArray(int size) {
            return new BodyBean[size];
        }
    };

    /**
     * Leaves text null and resid 0.
     */
    public BodyBean() {
    }

    public BodyBean(Parcel in) {
        this.text = in.readString();
        this.resid = in.readInt();


    }
}
