/*
 * Holds a user's editable profile data, seven strings plus a list of background entries, and moves
 * it through a Parcel. The parcel order is avatar, backgroundList, nickName, birthday, singnature,
 * voice, gender, hubby, which differs from the declaration order. The Parcel constructor and
 * writeToParcel both follow that sequence, so a change to one must be made in the other.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 编辑资料接口返回
 */
public class EditUserInfo implements Parcelable {

    private String avatar;
    private String nickName;
    private String gender;
    private String birthday;
    private String hubby;
    private String singnature;
    private String voice;
    /**
     * A null list is written as a null marker, and createStringArrayList returns null for it, not
     * an empty list.
     */
    private List<String> backgroundList;

    public EditUserInfo() {
    }

    /**
     * Strings are matched by position only. gender and hubby, written last, must also be read
     * last; otherwise values swap between string fields without any error.
     */
    public EditUserInfo(Parcel in) {
        avatar = in.readString();
        backgroundList = in.createStringArrayList();
        nickName = in.readString();
        birthday = in.readString();
        singnature = in.readString();
        voice = in.readString();
        gender = in.readString();
        hubby = in.readString();
    }

    public static final Creator<EditUserInfo> CREATOR = new Creator<EditUserInfo>() {
        @Override
        public EditUserInfo createFromParcel(Parcel in) {
            return new EditUserInfo(in);
        }

        @Override
        public EditUserInfo[] newArray(int size) {
            return new EditUserInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<String> getBackgroundList() {
        return backgroundList;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getHubby() {
        return hubby;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSingnature() {
        return singnature;
    }

    public String getVoice() {
        return voice;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundList(List<String> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHubby(String hubby) {
        this.hubby = hubby;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSingnature(String singnature) {
        this.singnature = singnature;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeStringList(backgroundList);
        dest.writeString(nickName);
        dest.writeString(birthday);
        dest.writeString(singnature);
        dest.writeString(voice);
        dest.writeString(gender);
        dest.writeString(hubby);
    }
}
