/*
 * Holds a topic id and a name, both strings, with getters, setters and Parcelable support that
 * writes topic_id before name.
 */
package com.obmetra.paradise.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务标签
 */
public class TaskLabelBean implements Parcelable {
    private String topic_id;
    private String name;

    public TaskLabelBean() {
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic_id);
        dest.writeString(this.name);
    }

    /**
     * Reads topic_id and then name, matching the write order; because both are strings, swapping
     * either side would silently swap the two values.
     */
    public TaskLabelBean(Parcel in) {
        this.topic_id = in.readString();
        this.name = in.readString();
    }

    /**
     * Lets the framework rebuild labels; newArray yields an array of nulls.
     */
    public static final Creator<TaskLabelBean> CREATOR = new Creator<TaskLabelBean>() {
        @Override
        public TaskLabelBean createFromParcel(Parcel source) {
            return new TaskLabelBean(source);
        }

        @Override
        public TaskLabelBean[] newArray(int size) {
            return new TaskLabelBean[size];
        }
    };
}
