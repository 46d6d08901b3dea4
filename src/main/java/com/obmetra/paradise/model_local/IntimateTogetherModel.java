/*
 * Holds one row of a list whose kind is set by itemType (an action, a message or a cookies entry),
 * together with its text, count, time, user id, avatar, paging id, like flag and an attached user
 * entity. Callers fill it through setters. It can travel between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.obmetra.paradise.model_local;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.intimate.GiftBean;

public class IntimateTogetherModel implements Parcelable {

    /**
     * The three row kinds; the ITEM_TYPE annotation lets lint flag any other int.
     */
    public static final int ITEM_TYPE_ACTION = 1;
    public static final int ITEM_TYPE_MESSAGE = 2;
    public static final int ITEM_TYPE_COOKIES = 3;


    public static final Creator<IntimateTogetherModel> CREATOR = new Creator<IntimateTogetherModel>() {
        @Override
        public IntimateTogetherModel createFromParcel(Parcel in) {
            return new IntimateTogetherModel(in);
        }

        @Override
        public IntimateTogetherModel[] newArray(int size) {
            return new IntimateTogetherModel[size];
        }
    };

    /**
     * Starts at 0 when never set, which is none of the three ITEM_TYPE values.
     */
    @ITEM_TYPE
    private int itemType;
    private String message;
    private String cookiesCount;
    private String time;
    private String uid;
    private String avatar;
    private String loadMoreId;
    private GiftBean.UserListEntity userInfo;

    private boolean is_like;

    @ITEM_TYPE
    public int getItemType() {
        return itemType;
    }

    public void setItemType(@ITEM_TYPE int itemType) {
        this.itemType = itemType;
    }

    public String getMessage() {
        // A null message comes back as an empty string, though the field itself stays null.
        return StringUtils.nullToEmpty(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCookiesCount() {
        return cookiesCount;
    }

    public void setCookiesCount(String cookiesCount) {
        this.cookiesCount = cookiesCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoadMoreId() {
        return loadMoreId;
    }

    public void setLoadMoreId(String loadMoreId) {
        this.loadMoreId = loadMoreId;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public GiftBean.UserListEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GiftBean.UserListEntity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, since adding a field on one side
        // only shifts every later read.
        dest.writeInt(this.itemType);
        dest.writeString(this.message);
        dest.writeString(this.cookiesCount);
        dest.writeString(this.time);
        dest.writeString(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.loadMoreId);
        // The flag goes out as a byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        // Uses Java serialization rather than Parcelable, so GiftBean.UserListEntity has to be
        // Serializable.
        dest.writeSerializable(this.userInfo);
    }

    public IntimateTogetherModel() {
    }

    public IntimateTogetherModel(Parcel in) {
        this.itemType = in.readInt();
        this.message = in.readString();
        this.cookiesCount = in.readString();
        this.time = in.readString();
        this.uid = in.readString();
        this.avatar = in.readString();
        this.loadMoreId = in.readString();
        this.is_like = in.readByte() != 0;
        this.userInfo = (GiftBean.UserListEntity) in.readSerializable();
    }

    @IntDef({
            ITEM_TYPE_ACTION,
            ITEM_TYPE_MESSAGE,
            ITEM_TYPE_COOKIES})
    public @interface ITEM_TYPE {

    }
}
