/*
 * Holds app-wide selection state in one shared instance: a Hobby, a SelectFilter, a square_circle
 * int and a living flag. getInstance creates that instance lazily, and setInstance can replace it.
 * The class is Parcelable, so the whole state can be written to a Parcel and rebuilt through
 * CREATOR. setInstance then lets such a rebuilt copy become the shared one.
 */
package com.obmetra.paradise.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.Hobby;
import com.obmetra.paradise.bean.SelectFilter;

public class VersionsControl  implements Parcelable {

    private boolean  isLiving = false;

    private  static VersionsControl instance ;

    Hobby hobby;

    private  int square_circle;

    SelectFilter selectFilter;

    /**
     * The private constructor starts with fresh Hobby and SelectFilter objects, square_circle 0
     * and isLiving false. The Parcel constructor is public, so instances also come from
     * unparcelling.
     */
    private  VersionsControl(){

        this. hobby = new Hobby();
        this.selectFilter = new    SelectFilter();
    }

    public  static VersionsControl getInstance(){


        if(instance == null){

            instance = new    VersionsControl();
        }

        return  instance;
    }

    /**
     * Replaces the shared instance, for example with one read back from a Parcel. Passing null
     * makes the next getInstance build a fresh default.
     */
    public static void setInstance(    VersionsControl instance) {
        VersionsControl.instance = instance;
    }


    public    SelectFilter getSelectFilter() {
        return selectFilter;
    }

    public void setHobby(Hobby hobby) {
        this.hobby = hobby;
    }

    public Hobby getHobby(){

        return hobby;
    }

    public void setSelectFilter(    SelectFilter    selectFilter) {
        this.selectFilter = selectFilter;
    }


    public int getSquare_circle() {

        return square_circle;
    }

    public void setSquare_circle(int square_circle) {
        this.square_circle = square_circle;
    }


    public void setLiving(boolean living) {
        isLiving = living;
    }

    public boolean isLiving() {
        return isLiving;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor: hobby, selectFilter, square_circle,
        // then isLiving as one byte (1 true, 0 false). Hobby and SelectFilter must themselves be
        // Parcelable to be written this way.
        dest.writeParcelable(this.hobby, flags);
        dest.writeParcelable(this.selectFilter, flags);
        dest.writeInt(this.square_circle);
        dest.writeByte(this.isLiving ? (byte) 1 : (byte) 0);
    }

    public VersionsControl(Parcel in) {
        // Nested objects are read with their own class loaders so their CREATORs can be found. A
        // null that was written comes back as null.
        this.hobby = in.readParcelable(Hobby.class.getClassLoader());
        this.selectFilter = in.readParcelable(SelectFilter.class.getClassLoader());
        this.square_circle = in.readInt();
        this.isLiving = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VersionsControl> CREATOR = new Parcelable.Creator<VersionsControl>() {
        @Override
        public VersionsControl createFromParcel(Parcel source) {
            return new    VersionsControl(source);
        }

        @Override
        public    VersionsControl[] newArray(int size) {
            return new    VersionsControl[size];
        }
    };
}
