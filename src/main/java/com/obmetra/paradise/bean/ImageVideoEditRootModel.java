/*
 * Wraps a response that holds a list of ImageVideoEditModel entries, four summary strings, a
 * red_wall flag and a list of price strings, all mapped from JSON by Gson. As a Parcelable, it
 * writes the nested list through each element's own writeToParcel and rebuilds it with
 * ImageVideoEditModel.CREATOR, so the parcel formats of the two classes are chained. Only a Parcel
 * constructor is declared, so the class has no public no-argument constructor.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageVideoEditRootModel implements Parcelable {

    @SerializedName("video_count")
    private String videoCount;
    @SerializedName("red_count")
    private String redCount;
    @SerializedName("total_play")
    private String totalPlay;
    @SerializedName("total_pay")
    private String totalPay;
    /**
     * The element type lets Gson build one ImageVideoEditModel for each object in the "video_list"
     * array.
     */
    @SerializedName("video_list")
    private List<ImageVideoEditModel> videoList;


    @SerializedName("red_wall")
    private boolean red_wall;
    @SerializedName("price_list")
    private ArrayList<String> priceList;

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getRedCount() {
        return redCount;
    }

    public void setRedCount(String redCount) {
        this.redCount = redCount;
    }

    public String getTotalPlay() {
        return totalPlay;
    }

    public void setTotalPlay(String totalPlay) {
        this.totalPlay = totalPlay;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public List<ImageVideoEditModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ImageVideoEditModel> videoList) {
        this.videoList = videoList;
    }

    public boolean isRed_wall() {
        return red_wall;
    }

    public void setRed_wall(boolean red_wall) {
        this.red_wall = red_wall;
    }

    public ArrayList<String> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<String> priceList) {
        this.priceList = priceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoCount);
        dest.writeString(this.redCount);
        dest.writeString(this.totalPlay);
        dest.writeString(this.totalPay);
        // writeTypedList writes the size, then each element through its own writeToParcel, with no
        // class name. A null list is written as length -1, which createTypedArrayList turns back
        // into null.
        dest.writeTypedList(this.videoList);
        dest.writeByte(this.red_wall ? (byte) 1 : (byte) 0);
        // writeStringList also keeps null as null. On reading, createStringArrayList returns an
        // ArrayList, which matches the declared type of priceList.
        dest.writeStringList(this.priceList);
    }

    /**
     * Reads the seven values in the same order writeToParcel wrote them.
     */
    public ImageVideoEditRootModel(Parcel in) {
        this.videoCount = in.readString();
        this.redCount = in.readString();
        this.totalPlay = in.readString();
        this.totalPay = in.readString();
        // No class name is stored per element, so the CREATOR passed here must be the one for the
        // type that writeTypedList wrote.
        this.videoList = in.createTypedArrayList(ImageVideoEditModel.CREATOR);
        this.red_wall = in.readByte() != 0;
        this.priceList = in.createStringArrayList();
    }

    public static final Creator<ImageVideoEditRootModel> CREATOR = new Creator<ImageVideoEditRootModel>() {
        @Override
        public ImageVideoEditRootModel createFromParcel(Parcel source) {
            return new ImageVideoEditRootModel(source);
        }

        @Override
        public ImageVideoEditRootModel[] newArray(int size) {
            return new ImageVideoEditRootModel[size];
        }
    };
}
