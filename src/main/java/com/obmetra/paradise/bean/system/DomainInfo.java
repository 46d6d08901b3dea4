/*
 * Keeps three domain Strings, init_domain, download_domain and download_file, behind getters and
 * setters, and lets them travel between components as a Parcelable.
 */
package com.obmetra.paradise.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * init_domain;	init 信息接口域名
 * download_domain;	图片视频下载域名
 */
public class DomainInfo implements Parcelable{

    private String init_domain;
    private String download_domain;
    private String download_file;

    public String getDownload_domain() {
        return download_domain;
    }

    public String getDownload_file() {
        return download_file;
    }

    public String getInit_domain() {
        return init_domain;
    }

    public void setDownload_domain(String download_domain) {
        this.download_domain = download_domain;
    }

    public void setDownload_file(String download_file) {
        this.download_file = download_file;
    }

    public void setInit_domain(String init_domain) {
        this.init_domain = init_domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only init_domain and download_domain are written, in that order; download_file stays out of
     * the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.init_domain);
        dest.writeString(this.download_domain);
    }

    public DomainInfo() {
    }

    /**
     * Reads the two Strings in the order written, so download_file is null in every rebuilt copy.
     */
    public DomainInfo(Parcel in) {
        this.init_domain = in.readString();
        this.download_domain = in.readString();
    }

    /**
     * createFromParcel routes each parcel to DomainInfo(Parcel).
     */
    public static final Creator<DomainInfo> CREATOR = new Creator<DomainInfo>() {
        @Override
        public DomainInfo createFromParcel(Parcel source) {
            return new DomainInfo(source);
        }

        @Override
        public DomainInfo[] newArray(int size) {
            return new DomainInfo[size];
        }
    };
}
