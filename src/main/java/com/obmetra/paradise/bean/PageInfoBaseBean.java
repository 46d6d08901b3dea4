/*
 * Carries one "page_info" string taken from JSON by Gson. It can pass between Android components
 * as a Parcel holding just that string.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageInfoBaseBean implements Parcelable {

    @SerializedName("page_info")
    private String page_info;

    public String getPage_info() {
        return page_info;
    }

    public void setPage_info(String page_info) {
        this.page_info = page_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null page_info is written as null, and the constructor reads it back as null.
        dest.writeString(this.page_info);
    }

    public PageInfoBaseBean() {
    }

    public PageInfoBaseBean(Parcel in) {
        this.page_info = in.readString();
    }

    public static final Creator<PageInfoBaseBean> CREATOR = new Creator<PageInfoBaseBean>() {
        @Override
        public PageInfoBaseBean createFromParcel(Parcel source) {
            return new PageInfoBaseBean(source);
        }

        @Override
        public PageInfoBaseBean[] newArray(int size) {
            return new PageInfoBaseBean[size];
        }
    };
}
