/*
 * Holds a count, a level and an isCanChoose flag, set through the three-argument constructor or
 * read from a Parcel. The fields are public and also reachable through getters and setters. The
 * parcel form is two ints followed by one flag byte.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntimateModel implements Parcelable{
    // 数量
    public int count;
    // 等级
    public int level;
    public boolean isCanChoose;

    /**
     * Stores the values as given; any int, including zero or a negative number, is accepted.
     */
    public IntimateModel(int count, int level, boolean isCanChoose) {
        this.count = count;
        this.level = level;
        this.isCanChoose = isCanChoose;
    }

    public boolean isCanChoose() {
        return isCanChoose;
    }

    public void setCanChoose(boolean canChoose) {
        isCanChoose = canChoose;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.level);
        // The flag is written as a single byte, 1 or 0, after the two ints.
        dest.writeByte(this.isCanChoose ? (byte) 1 : (byte) 0);
    }

    public IntimateModel() {
    }

    /**
     * Must read int, int, byte in the order writeToParcel wrote them. Reading a different width
     * would misalign every later value.
     */
    public IntimateModel(Parcel in) {
        this.count = in.readInt();
        this.level = in.readInt();
        this.isCanChoose = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IntimateModel> CREATOR = new Parcelable.Creator<IntimateModel>() {
        @Override
        public IntimateModel createFromParcel(Parcel source) {
            return new IntimateModel(source);
        }

        @Override
        public IntimateModel[] newArray(int size) {
            return new IntimateModel[size];
        }
    };
}
