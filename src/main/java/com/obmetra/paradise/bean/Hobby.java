/*
 * Parcelable set of name labels chosen by sex. Each getter passes one current value and one
 * fallback, an old_ field preset with fixed text, to getName from VersionControlName. sex starts
 * at -1 and must be set through setSex before the getters run; otherwise an error is logged and
 * the getter still goes on. The parcel layout puts this class's fields after whatever
 * VersionControlName writes.
 */
package com.obmetra.paradise.bean;

import logging.ErrorLogger;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.StringUtils;

public class Hobby extends VersionControlName implements Parcelable {

    /**
     * Keeps the preset old_ texts and a sex of -1.
     */
    public Hobby() {}

    private String old_m_s = "王者之风";
    private String old_m_m = "无邪正太";
    private String old_w_s = "傲娇女帝";
    private String old_w_m = "天真萝莉";
    private String old_un  = "还未确定";

    private String m_s;
    private String m_m;
    private String w_s;
    private String w_m;
    private String un;
    /**
     * -1 marks unset. 1 selects the m_ pair, and any other value, including -1, selects the w_
     * pair.
     */
    private int    sex = -1;

    public String getM(String form) {
        // Only logs and does not stop, so an unset sex falls into the else branch and uses w_m
        // with old_w_m.
        if (sex == -1) ErrorLogger.logError(getClass(), "sex must init in Hobby");
        if (sex == 1)
            return getName(m_m, old_m_m);
        else
            return getName(w_m, old_w_m);
    }

    public String getS(String form) {
        if (sex == -1) ErrorLogger.logError(getClass(), "sex must init in Hobby");
        if (sex == 1)
            return getName(m_s, old_m_s);
        else
            return getName(w_s, old_w_s);
    }

    public String getUn(String form) {
        if (sex == -1) ErrorLogger.logError(getClass(), "sex must init in Hobby");
        // un is shared by both sexes, so sex is checked here only for the log.
        return getName(un, old_un);
    }

    public boolean isVerify() {
        // True when at least one of m_s, m_m or un is non-empty after null is turned into an empty
        // string.
        return StringUtils.nullToEmpty(m_s).length() > 0
                || StringUtils.nullToEmpty(m_m).length() > 0
                || StringUtils.nullToEmpty(un).length() > 0;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes first and Hobby(Parcel) calls super(in) first, so the subclass fields
        // always follow the parent's data; the eleven writes below must match the constructor's
        // reads one for one.
        super.writeToParcel(dest, flags);
        dest.writeString(old_m_s);
        dest.writeString(old_m_m);
        dest.writeString(old_w_s);
        dest.writeString(old_w_m);
        dest.writeString(old_un);
        dest.writeString(m_s);
        dest.writeString(m_m);
        dest.writeString(w_s);
        dest.writeString(w_m);
        dest.writeString(un);
        dest.writeInt(sex);
    }
    public Hobby(Parcel in) {
        super(in);
        old_m_s = in.readString();
        old_m_m = in.readString();
        old_w_s = in.readString();
        old_w_m = in.readString();
        old_un = in.readString();
        m_s = in.readString();
        m_m = in.readString();
        w_s = in.readString();
        w_m = in.readString();
        un = in.readString();
        sex = in.readInt();
    }
    public static final Parcelable.Creator<Hobby> CREATOR = new Parcelable.Creator<Hobby>() {
        @Override
        public Hobby createFromParcel(Parcel in) { return new Hobby(in); }
        @Override
        public Hobby[] newArray(int size) { return new Hobby[size]; }
    };
}
