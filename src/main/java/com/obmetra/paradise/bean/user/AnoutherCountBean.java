/*
 * Holds four count values, all kept as strings, and passes them between Android components through
 * a Parcel. When filled by Gson, each field matches the JSON key of the same name, except
 * groupCount, which is read from group_count. The Parcel constructor and writeToParcel handle the
 * fields in one fixed order: focus, fans, visitors, groupCount.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnoutherCountBean implements Parcelable{

    private String focus;
    private String fans;
    private String visitors;
    /**
     * Gson reads the JSON key group_count into this field. Without the annotation, Gson would look
     * for a key named groupCount instead.
     */
    @SerializedName("group_count")
    private String groupCount;

    public AnoutherCountBean() {
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so swapping two reads silently moves values between fields, for example putting
     * the fans count into focus.
     */
    public AnoutherCountBean(Parcel in) {
        focus = in.readString();
        fans = in.readString();
        visitors = in.readString();
        groupCount = in.readString();
    }

    public static final Creator<AnoutherCountBean> CREATOR = new Creator<AnoutherCountBean>() {
        @Override
        public AnoutherCountBean createFromParcel(Parcel in) {
            return new AnoutherCountBean(in);
        }

        @Override
        public AnoutherCountBean[] newArray(int size) {
            return new AnoutherCountBean[size];
        }
    };

    public String getFans() {
        return fans;
    }

    public String getFocus() {
        return focus;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public String getVisitors() {
        return visitors;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setGroupCount(String groupCount) {
        this.groupCount = groupCount;
    }

    public void setVisitors(String visitors) {
        this.visitors = visitors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format the Parcel constructor reads back. A null string is
        // written as null and read back as null, so unset counts stay null after the round trip.
        dest.writeString(focus);
        dest.writeString(fans);
        dest.writeString(visitors);
        dest.writeString(groupCount);
    }
}
