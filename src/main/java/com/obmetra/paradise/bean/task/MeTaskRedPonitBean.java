/*
 * Carries one integer, task, and parcels it as a single int so it can travel between Android
 * components; the no-argument constructor leaves it 0.
 */
package com.obmetra.paradise.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否有可领取的任务
 */
public class MeTaskRedPonitBean  implements Parcelable {
    private int task;

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public MeTaskRedPonitBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this single int back, so the two must stay in step if
        // fields are added.
        dest.writeInt(this.task);
    }

    public MeTaskRedPonitBean(Parcel in) {
        this.task = in.readInt();
    }

    public static final Creator<MeTaskRedPonitBean> CREATOR = new Creator<MeTaskRedPonitBean>() {
        @Override
        public MeTaskRedPonitBean createFromParcel(Parcel source) {
            return new MeTaskRedPonitBean(source);
        }

        @Override
        public MeTaskRedPonitBean[] newArray(int size) {
            return new MeTaskRedPonitBean[size];
        }
    };
}
