/*
 * Carries four string values, two call values and two switches, and passes them between Android
 * components as a Parcelable, writing and reading them in one fixed order.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAndVoiceInfoBean implements Parcelable {
    public VideoAndVoiceInfoBean() {
    }

    /**
     * All four are plain strings and nothing here parses them, so any numeric or on/off reading
     * happens where they are used.
     */
    private String call_video;
    private String call_voice;
    private String video_switch;
    private String voice_switch;

    public String getCall_video() {
        return call_video;
    }

    public void setCall_video(String call_video) {
        this.call_video = call_video;
    }

    public String getCall_voice() {
        return call_voice;
    }

    public void setCall_voice(String call_voice) {
        this.call_voice = call_voice;
    }

    public String getVideo_switch() {
        return video_switch;
    }

    public void setVideo_switch(String video_switch) {
        this.video_switch = video_switch;
    }

    public String getVoice_switch() {
        return voice_switch;
    }

    public void setVoice_switch(String voice_switch) {
        this.voice_switch = voice_switch;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order call_video, call_voice, video_switch, voice_switch is the format. The Parcel
     * constructor reads in the same sequence, so a change to one side must be made to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.call_video);
        dest.writeString(this.call_voice);
        dest.writeString(this.video_switch);
        dest.writeString(this.voice_switch);
    }

    public VideoAndVoiceInfoBean(Parcel in) {
        this.call_video = in.readString();
        this.call_voice = in.readString();
        this.video_switch = in.readString();
        this.voice_switch = in.readString();
    }

    /**
     * The platform requires this field under this exact name; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Creator<VideoAndVoiceInfoBean> CREATOR = new Creator<VideoAndVoiceInfoBean>() {
        @Override
        public VideoAndVoiceInfoBean createFromParcel(Parcel source) {
            return new VideoAndVoiceInfoBean(source);
        }

        @Override
        public VideoAndVoiceInfoBean[] newArray(int size) {
            return new VideoAndVoiceInfoBean[size];
        }
    };
}
