/*
 * Groups four string lists and passes them between Android components through a Parcel.
 * writeToParcel and the Parcel constructor handle the lists in the same order, use, is, love,
 * refuse, and the two must stay aligned for each list to return to its own field.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelBean implements Parcelable {
    private List<String> use;
    private List<String> is;
    private List<String> love;
    private List<String> refuse;

    public List<String> getIs() {
        return is;
    }

    public List<String> getLove() {
        return love;
    }

    public List<String> getRefuse() {
        return refuse;
    }

    public List<String> getUse() {
        return use;
    }

    public void setIs(List<String> is) {
        this.is = is;
    }

    public void setLove(List<String> love) {
        this.love = love;
    }

    public void setRefuse(List<String> refuse) {
        this.refuse = refuse;
    }

    public void setUse(List<String> use) {
        this.use = use;
    }

    public LabelBean() {
    }

    /**
     * Returns 0 because only string lists are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.use);
        dest.writeStringList(this.is);
        dest.writeStringList(this.love);
        dest.writeStringList(this.refuse);
    }

    public LabelBean(Parcel in) {
        // A null list written by writeStringList comes back as null, and an empty list comes back
        // as a new empty ArrayList. Callers still need to check for null.
        this.use = in.createStringArrayList();
        this.is = in.createStringArrayList();
        this.love = in.createStringArrayList();
        this.refuse = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LabelBean> CREATOR = new Parcelable.Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
