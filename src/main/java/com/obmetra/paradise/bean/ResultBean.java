/*
 * Holds a result flag, an int is_broadcast, a nested Hobby and six strings. Only code and
 * read_switch carry SerializedName annotations; any Gson mapping of the others would use their
 * field names as spelled. As a Parcelable, it can be rebuilt through the constructor or refilled
 * in place through readFromParcel. Both must follow the order writeToParcel uses.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 返回结果
 */

public class ResultBean implements Parcelable {
    private boolean result;
    private Hobby hobby;
    private int is_broadcast;
    private String red;
    private String expired;
    private String anchor;
    private String image;
    @SerializedName("code")
    private String code;
    @SerializedName("read_switch")
    private String read_switch;

    public String getRead_switch() {
        return read_switch;
    }

    public void setRead_switch(String read_switch) {
        this.read_switch = read_switch;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public int getIs_broadcast() {
        return is_broadcast;
    }

    public void setIs_broadcast(int is_broadcast) {
        this.is_broadcast = is_broadcast;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public Hobby getHobby() {
        return hobby;
    }

    public void setHobby(Hobby hobby) {
        this.hobby = hobby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_broadcast);
        // writeParcelable records Hobby's class name before its contents, or a null marker if
        // hobby is null, so the read side has to supply a class loader.
        dest.writeParcelable(this.hobby, flags);
        dest.writeString(this.red);
        dest.writeString(this.expired);
        dest.writeString(this.anchor);
        dest.writeString(this.image);
        dest.writeString(this.code);
        dest.writeString(this.read_switch);
    }

    /**
     * Overwrites all nine fields of an existing instance, in the same order as writeToParcel, so
     * one object can be refilled without creating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.result = source.readByte() != 0;
        this.is_broadcast = source.readInt();
        // Hobby.class.getClassLoader() lets readParcelable load the class named in the stream.
        this.hobby = source.readParcelable(Hobby.class.getClassLoader());
        this.red = source.readString();
        this.expired = source.readString();
        this.anchor = source.readString();
        this.image = source.readString();
        this.code = source.readString();
        this.read_switch = source.readString();
    }

    public ResultBean() {
    }

    /**
     * Repeats readFromParcel's sequence exactly, so any change to the format must go into
     * writeToParcel, readFromParcel and this constructor together.
     */
    public ResultBean(Parcel in) {
        this.result = in.readByte() != 0;
        this.is_broadcast = in.readInt();
        this.hobby = in.readParcelable(Hobby.class.getClassLoader());
        this.red = in.readString();
        this.expired = in.readString();
        this.anchor = in.readString();
        this.image = in.readString();
        this.code = in.readString();
        this.read_switch = in.readString();
    }

    public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel source) {
            return new ResultBean(source);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };
}
