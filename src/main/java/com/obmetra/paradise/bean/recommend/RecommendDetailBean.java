/*
 * Carries a start value and a list of recommended users as a Parcelable, so the pair can be passed
 * between Android components; writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.obmetra.paradise.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendDetailBean implements Parcelable {

    private int start;
    private List<RecommendUserBean.ListBean> list;


    public int describeContents() {
        return 0;
    }

    public List<RecommendUserBean.ListBean> getList() {
        return this.list;
    }

    public int getStart() {
        return this.start;
    }

    public void setList(List<RecommendUserBean.ListBean> list) {
        this.list = list;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Writes start first, then the list through writeTypedList, which calls each ListBean's own
     * writeToParcel; a null list is written as a marker that createTypedArrayList reads back as
     * null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.start);
        parcel.writeTypedList(this.list);
    }

    public RecommendDetailBean() {
    }

    /**
     * Reads the int and then the typed list, in the same order writeToParcel wrote them; swapping
     * the two reads would misparse the stream.
     */
    public RecommendDetailBean(Parcel parcel) {
        this.start = parcel.readInt();
        this.list = parcel.createTypedArrayList(RecommendUserBean.ListBean.CREATOR);
    }

    public static final Creator<RecommendDetailBean> CREATOR = new Creator<RecommendDetailBean>() {
        public RecommendDetailBean createFromParcel(Parcel parcel) {
            return new RecommendDetailBean(parcel);
        }

        public RecommendDetailBean[] newArray(int i) {
            return new RecommendDetailBean[i];
        }
    };
}
