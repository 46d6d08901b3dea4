/*
 * Carries one banner and can be passed between Android components as a Parcelable. The Parcel
 * constructor reads type, linkUrl, url and image in exactly the order writeToParcel writes them.
 * linkUrl is the only field renamed through Gson's SerializedName, so the JSON key link_url fills
 * it, while the other fields map by their own names.
 */
package com.obmetra.paradise.bean.system;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One banner: an image and where a tap leads (type 1 a route link, type 2 a web url).
 */
public class BannerBean implements Parcelable {
    private String type;
    /**
     * The annotation, not the Java name, sets the JSON key, so link_url must stay even if the
     * field is renamed.
     */
    @SerializedName("link_url")
    private String linkUrl;
    private String url;
    private String image;

    public String getType() {
        return type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public BannerBean() {
    }

    /**
     * Public, and its read order must match writeToParcel, or the strings land in the wrong
     * fields.
     */
    public BannerBean(Parcel in) {
        this.type = in.readString();
        this.linkUrl = in.readString();
        this.url = in.readString();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.linkUrl);
        dest.writeString(this.url);
        dest.writeString(this.image);
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
