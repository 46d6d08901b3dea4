/*
 * Carries a video-authentication record between Android components by flattening it into a Parcel
 * and rebuilding it from one. writeToParcel writes eight fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two lists must change together: one field
 * out of place shifts every field after it. CREATOR is what the platform calls to run that
 * constructor. The setters and the no-argument constructor let other code fill an instance before
 * it is parcelled.
 */
package com.obmetra.paradise.bean.user.videoauth;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAuthBean implements Parcelable {

    private String content;
    private String text;
    private String status;
    private String auth_switch;
    private String task_text;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private long time;

    private String reward_id;
    private String welfare_status;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with time read as a long
     * between task_text and reward_id to match dest.writeLong there.
     */
    public VideoAuthBean(Parcel in) {
        content = in.readString();
        text = in.readString();
        status = in.readString();
        auth_switch = in.readString();
        task_text = in.readString();
        time = in.readLong();
        reward_id = in.readString();
        welfare_status = in.readString();
    }

    /**
     * Parcelable requires this static field, because the framework looks it up by name to rebuild
     * single instances and arrays when unparcelling.
     */
    public static final Creator<VideoAuthBean> CREATOR = new Creator<VideoAuthBean>() {
        @Override
        public VideoAuthBean createFromParcel(Parcel in) {
            return new VideoAuthBean(in);
        }

        @Override
        public VideoAuthBean[] newArray(int size) {
            return new VideoAuthBean[size];
        }
    };

    public VideoAuthBean() {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuth_switch() {
        return auth_switch;
    }

    public void setAuth_switch(String auth_switch) {
        this.auth_switch = auth_switch;
    }

    public String getTask_text() {
        return task_text;
    }

    public void setTask_text(String task_text) {
        this.task_text = task_text;
    }

    public String getReward_id() {
        return reward_id;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public String getWelfare_status() {
        return welfare_status;
    }

    public void setWelfare_status(String welfare_status) {
        this.welfare_status = welfare_status;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(text);
        dest.writeString(status);
        dest.writeString(auth_switch);
        dest.writeString(task_text);
        dest.writeLong(time);
        dest.writeString(reward_id);
        dest.writeString(welfare_status);
    }
}
