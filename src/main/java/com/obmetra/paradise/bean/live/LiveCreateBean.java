/*
 * Holds eleven string values for a created live room and copies them through a Parcel. These
 * include one push URL and three pull URLs, for HTTP, RTMP and HLS. Each field has a plain getter
 * and setter, and no method derives one value from another.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCreateBean implements Parcelable {

    /**
     * Every field is a string, including total_income, control and mic, so any numeric or flag
     * meaning is left to the code that reads them.
     */
    private String room_id;
    private String c_id;
    private String room_name;
    /**
     * push_url is stored apart from the three pull URLs; getters return each one exactly as
     * stored, with no format check.
     */
    private String push_url;
    private String http_pull_url;
    private String rtmp_pull_url;
    private String hls_pull_url;
    private String total_income;
    private String control;
    private String live_id;
    private String mic;

    public static final Parcelable.Creator<LiveCreateBean> CREATOR = new Parcelable.Creator<LiveCreateBean>() {
        @Override
        public LiveCreateBean createFromParcel(Parcel source) {
            return new LiveCreateBean(source);
        }

        @Override
        public LiveCreateBean[] newArray(int size) {
            return new LiveCreateBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public LiveCreateBean() {

    }

    public String getC_id() {
        return c_id;
    }

    public String getControl() {
        return control;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getMic() {
        return mic;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writeString calls in field order. Because every field has the same type, an order
        // mismatch with the Parcel constructor would not fail. It would quietly put values in the
        // wrong fields, for example push_url landing in room_name.
        dest.writeString(this.room_id);
        dest.writeString(this.c_id);
        dest.writeString(this.room_name);
        dest.writeString(this.push_url);
        dest.writeString(this.http_pull_url);
        dest.writeString(this.rtmp_pull_url);
        dest.writeString(this.hls_pull_url);
        dest.writeString(this.total_income);
        dest.writeString(this.control);
        dest.writeString(this.live_id);
        dest.writeString(this.mic);
    }

    /**
     * Mirrors writeToParcel line for line; a null string written there comes back as null here.
     */
    public LiveCreateBean(Parcel in) {
        this.room_id = in.readString();
        this.c_id = in.readString();
        this.room_name = in.readString();
        this.push_url = in.readString();
        this.http_pull_url = in.readString();
        this.rtmp_pull_url = in.readString();
        this.hls_pull_url = in.readString();
        this.total_income = in.readString();
        this.control = in.readString();
        this.live_id = in.readString();
        this.mic = in.readString();
    }
}
