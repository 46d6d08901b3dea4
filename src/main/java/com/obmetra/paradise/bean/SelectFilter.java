/*
 * Extends VersionControlName and holds six label strings, all, m_s, w_s, m_m, w_m and un, each
 * paired with a fixed text in a matching old_ field. Each getter returns the superclass's getName
 * called with the current value and its old_ partner. Only the six current values are written to
 * the Parcel. The old_ texts come from field initializers, which run in both constructors, so they
 * are present after unparceling too.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择筛选条件
 */
public class SelectFilter extends VersionControlName implements Parcelable {

     /**
      * These six fields are package-private and have no setters here, so they are set directly by
      * classes in the same package or read from a Parcel.
      */
     String all;
     String m_s;
     String w_s;
     String m_m;
     String w_m;
     String un;

    /**
     * These fixed texts are never written to the Parcel. Each is paired with the field of the same
     * suffix in the getters below.
     */
    String old_all = "查看所有";
    String old_m_s = "王者之风";
    String old_w_s = "傲娇女帝";
    String old_m_m = "无邪正太";
    String old_w_m = "天真萝莉";
    String old_un = "还未确定";


    /**
     * Calls getName with the pair all and old_all. The five getters that follow use the same
     * pattern with their own pairs.
     */
    public String getAll(String replaceName) {
        return getName(all,old_all);
    }

    public String getM_s(String replaceName) {
        return getName(m_s,old_m_s);
    }

    public String getW_s(String replaceName) {
        return getName(w_s,old_w_s);
    }

    public String getM_m(String replaceName) {
        return getName(m_m,old_m_m);
    }

    public String getW_m(String replaceName) {
        return getName(w_m,old_w_m);
    }


    public String getUn(String replaceNmae) {
        return getName(un,old_un);
    }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  // Writes only the six current labels, in declaration order.
  dest.writeString(this.all);
  dest.writeString(this.m_s);
  dest.writeString(this.w_s);
  dest.writeString(this.m_m);
  dest.writeString(this.w_m);
  dest.writeString(this.un);
 }

 public SelectFilter() {
 }

 /**
  * Field initializers run before this body, so the old_ texts are already set when the six labels
  * are read back in write order.
  */
 public SelectFilter(Parcel in) {
  this.all = in.readString();
  this.m_s = in.readString();
  this.w_s = in.readString();
  this.m_m = in.readString();
  this.w_m = in.readString();
  this.un = in.readString();
 }

 public static final Creator<SelectFilter> CREATOR = new Creator<SelectFilter>() {
  @Override
  public SelectFilter createFromParcel(Parcel source) {
   return new SelectFilter(source);
  }

  @Override
  public SelectFilter[] newArray(int size) {
   return new SelectFilter[size];
  }
 };
}
