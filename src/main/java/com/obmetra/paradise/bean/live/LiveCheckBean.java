/*
 * Holds room details plus a fee flag and a list of integer fee values, and copies them through a
 * Parcel so they can pass between Android components.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveCheckBean implements Parcelable {

    private String room_id;
    private String room_name;
    private String cover_url;

    private String background_url;
    /**
     * is_fee and fee_list are stored independently; nothing here keeps the list consistent with
     * the flag.
     */
    private boolean is_fee;
    private List<Integer> fee_list;

    public static final Parcelable.Creator<LiveCheckBean> CREATOR = new Parcelable.Creator<LiveCheckBean>() {
        @Override
        public LiveCheckBean createFromParcel(Parcel source) {
            return new LiveCheckBean(source);
        }

        @Override
        public LiveCheckBean[] newArray(int size) {
            return new LiveCheckBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveCheckBean() {

    }

    public String getBackground_url() {
        return background_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<Integer> getFee_list() {
        return fee_list;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public boolean is_fee() {
        return is_fee;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setFee_list(List<Integer> fee_list) {
        this.fee_list = fee_list;
    }

    public void setIs_fee(boolean is_fee) {
        this.is_fee = is_fee;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_id);
        dest.writeString(this.room_name);
        dest.writeString(this.cover_url);
        dest.writeString(this.background_url);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.is_fee ? (byte) 1 : (byte) 0);
        // writeList records each element with its type, so the list may hold only values a Parcel
        // can write, and Integer is one of them.
        dest.writeList(this.fee_list);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Adding a field means
     * inserting it at the same position on both sides.
     */
    public LiveCheckBean(Parcel in) {
        this.room_id = in.readString();
        this.room_name = in.readString();
        this.cover_url = in.readString();
        this.background_url = in.readString();
        this.is_fee = in.readByte() != 0;
        // A fresh list is always created before readList fills it, so a bean read from a Parcel
        // never has a null fee_list. For example, [10, 20] comes back as [10, 20], and a null list
        // comes back empty.
        this.fee_list = new ArrayList<Integer>();
        in.readList(this.fee_list, Integer.class.getClassLoader());
    }
}
