/*
 * Holds one advertisement record whose fields Gson fills from JSON keys such as ad_id and
 * media_type, and which can be parceled between Android components. writeToParcel and the Parcel
 * constructor move pausedTime first, then six strings, then delay, in the same order. getDelay
 * returns the stored delay multiplied by 1000.
 */
package com.obmetra.paradise.bean.adverisbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdveristBean implements Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them, and each read must also match the
     * written type. A readString where a long was written would misread every later value.
     */
    public AdveristBean(Parcel in){

        pausedTime = in.readLong();

        adId = in.readString();

        media = in.readString();

        mediaType = in.readString();

        source = in.readString();

        url = in.readString();

        createTime = in.readString();

        delay = in.readLong();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdveristBean> CREATOR = new Creator<AdveristBean>() {
        @Override
        public AdveristBean createFromParcel(Parcel in) {
            return new AdveristBean(in);
        }

        @Override
        public AdveristBean[] newArray(int size) {
            return new AdveristBean[size];
        }
    };



    @SerializedName("ad_id")
    private String adId;
    @SerializedName("media")
    private String media;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("source")
    private String source;
    @SerializedName("url")
    private String url;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("delay")
    private long delay;
    /**
     * Has no SerializedName annotation. It starts at -1 and is parceled first, so a value set
     * through setPausedTime survives the trip.
     */
    private long pausedTime = -1L;

    public long getPausedTime() {
        return pausedTime;
    }

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    // stored delay is scaled by 1000 when read
    public long getDelay() {
        // For a stored delay of 5 this returns 5000. writeToParcel writes the raw field, so a
        // parcel round trip keeps 5 and does not multiply twice.
        return delay * 1000L;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Writes pausedTime, then the six strings, then delay; the Parcel constructor reads the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pausedTime);
        dest.writeString(this.adId);
        dest.writeString(this.media);
        dest.writeString(this.mediaType);
        dest.writeString(this.source);
        dest.writeString(this.url);
        dest.writeString(this.createTime);
        dest.writeLong(this.delay);
    }
}
