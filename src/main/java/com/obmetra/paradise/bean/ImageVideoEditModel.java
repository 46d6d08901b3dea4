/*
 * Holds one entry of a video list. Seven string fields are filled from JSON by Gson under the keys
 * in their SerializedName annotations. Two local booleans, isAddButton and choose, have no such
 * key. The object moves between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor must visit the fields in one shared order, and CREATOR joins them for Parcel readers
 * such as ImageVideoEditRootModel's createTypedArrayList.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageVideoEditModel implements Parcelable{

    /**
     * These two flags carry no SerializedName, so Gson could only match them under their own field
     * names. They do travel through the Parcel, as its first two bytes.
     */
    private boolean isAddButton = false;
    private boolean choose = false;


    @SerializedName("wall_id")
    private String wallId;
    @SerializedName("video_cover")
    private String videoCover;
    @SerializedName("is_red")
    private String isRed;
    @SerializedName("length")
    private String length;
    @SerializedName("price")
    private String price;
    @SerializedName("play")
    private String play;
    @SerializedName("status")
    private String status;


    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getWallId() {
        return wallId;
    }

    public void setWallId(String wallId) {
        this.wallId = wallId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false. The reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isAddButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        // The strings follow in declaration order. writeString accepts null and readString gives
        // null back, so unset fields survive the round trip.
        dest.writeString(this.wallId);
        dest.writeString(this.videoCover);
        dest.writeString(this.isRed);
        dest.writeString(this.length);
        dest.writeString(this.price);
        dest.writeString(this.play);
        dest.writeString(this.status);
    }

    public ImageVideoEditModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: two flag bytes, then wallId through status.
     * A new field must go in at the same position in both methods, or every later read shifts onto
     * the wrong value.
     */
    public ImageVideoEditModel(Parcel in) {
        this.isAddButton = in.readByte() != 0;
        this.choose = in.readByte() != 0;
        this.wallId = in.readString();
        this.videoCover = in.readString();
        this.isRed = in.readString();
        this.length = in.readString();
        this.price = in.readString();
        this.play = in.readString();
        this.status = in.readString();
    }

    /**
     * Parcel finds this public static field by its name CREATOR to rebuild instances and typed
     * arrays.
     */
    public static final Creator<ImageVideoEditModel> CREATOR = new Creator<ImageVideoEditModel>() {
        @Override
        public ImageVideoEditModel createFromParcel(Parcel source) {
            return new ImageVideoEditModel(source);
        }

        @Override
        public ImageVideoEditModel[] newArray(int size) {
            return new ImageVideoEditModel[size];
        }
    };
}
