/*
 * Carries a single media_id string across Parcel boundaries, and getOrder_id and setOrder_id read
 * and write that field.
 */
package com.obmetra.paradise.chat.group.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupPayMediaBean implements Parcelable {

    public GroupPayMediaBean() {
    }

    /**
     * Reads exactly the one string that writeToParcel writes. Adding a field means changing both
     * methods in the same order.
     */
    public GroupPayMediaBean(Parcel in) {
        media_id = in.readString();
    }

    public static final Creator<GroupPayMediaBean> CREATOR = new Creator<GroupPayMediaBean>() {
        @Override
        public GroupPayMediaBean createFromParcel(Parcel in) {
            return new GroupPayMediaBean(in);
        }

        @Override
        public GroupPayMediaBean[] newArray(int size) {
            return new GroupPayMediaBean[size];
        }
    };

    public String getOrder_id() {
        return media_id;
    }

    public void setOrder_id(String media_id) {
        this.media_id = media_id;
    }

    private String media_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(media_id);

    }

}
