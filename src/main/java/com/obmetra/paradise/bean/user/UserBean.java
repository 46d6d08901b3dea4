/*
 * Holds a user's uid, session_key, wy_password, gender and reg_type as strings and passes four of
 * them through a Parcel. writeToParcel writes uid, session_key, wy_password and gender, and the
 * Parcel constructor reads those four back in the same order. reg_type is not in the parcel, so an
 * instance rebuilt from a Parcel has reg_type null until setReg_type is called.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户数据
 */
public class UserBean implements Parcelable{

    private String uid;

    private String session_key;

    private String wy_password;

    private String gender;

    private String reg_type;

    public UserBean() {
    }

    /**
     * Reads only the four parcelled strings, by position. reg_type keeps its default null.
     */
    public UserBean(Parcel in) {
        uid = in.readString();
        session_key = in.readString();
        wy_password = in.readString();
        gender = in.readString();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Returns the same CREATOR object as the public static field, for callers that reach it
     * through a getter.
     */
    public static Creator<UserBean> getCREATOR() {
        return CREATOR;
    }

    public String getGender() {
        return gender;
    }

    public String getReg_type() {
        return reg_type;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getUid() {
        return uid;
    }

    public String getWy_password() {
        return wy_password;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setReg_type(String reg_type) {
        this.reg_type = reg_type;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWy_password(String wy_password) {
        this.wy_password = wy_password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four strings, in the order the Parcel constructor reads them. A new parcelled field must go
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(session_key);
        dest.writeString(wy_password);
        dest.writeString(gender);
    }
}
