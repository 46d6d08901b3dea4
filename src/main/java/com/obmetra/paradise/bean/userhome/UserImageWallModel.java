/*
 * Holds one entry of a user's image wall, filled by Gson from the JSON keys named in the
 * @SerializedName annotations. One extra flag, isShowAddButton, lives only on the client and has
 * no annotated key.
 */
package com.obmetra.paradise.bean.userhome;

import com.google.gson.annotations.SerializedName;

public class UserImageWallModel {

    @SerializedName("wall_id")
    private String wallId;
    @SerializedName("video_cover")
    private String videoCover;
    @SerializedName("play")
    private String play;
    @SerializedName("length")
    private String length;
    @SerializedName("price")
    private String price;
    @SerializedName("is_pay")
    private boolean isPay;
    @SerializedName("is_red")
    private String isRed;

    /**
     * Defaults to false, so an entry built from JSON is shown as a normal wall item unless code
     * sets the flag, for example on a placeholder entry.
     */
    private boolean isShowAddButton = false;

    public boolean isShowAddButton() {
        return isShowAddButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        isShowAddButton = showAddButton;
    }

    public String getWallId() {
        return wallId;
    }

    public void setWallId(String wallId) {
        this.wallId = wallId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * isIsPay/setIsPay and isPay/setPay both read and write the same isPay field, so either pair
     * can be used and they always agree.
     */
    public boolean isIsPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }
}
