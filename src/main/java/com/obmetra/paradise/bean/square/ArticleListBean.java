/*
 * Carries one article's data as nine strings and lets it pass between Android components through a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR wraps that constructor for the framework. Counts and times are kept as text, so
 * callers parse them before doing arithmetic. Any of them can be null after a round trip.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleListBean implements Parcelable {

    private String article_id;
    private String title;
    private String cover;
    private String url;
    private String read_number;
    private String like_number;
    private String comment_number;
    private String online_time;
    private String time;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLike_number() {
        return like_number;
    }

    public void setLike_number(String like_number) {
        this.like_number = like_number;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getRead_number() {
        return read_number;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArticleListBean() {
    }

    /**
     * Returns 0 since only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeString(this.read_number);
        dest.writeString(this.like_number);
        dest.writeString(this.comment_number);
        dest.writeString(this.online_time);
        dest.writeString(this.time);
    }

    /**
     * Reads in the same order writeToParcel writes. If a new field is inserted in only one of the
     * two methods, every later value shifts by one slot; for example, url would receive the read
     * count.
     */
    public ArticleListBean(Parcel in) {
        this.article_id = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.url = in.readString();
        this.read_number = in.readString();
        this.like_number = in.readString();
        this.comment_number = in.readString();
        this.online_time = in.readString();
        this.time = in.readString();
    }

    /**
     * Rebuilds instances for the framework, for example when this bean is read from Intent extras
     * or as part of a typed list.
     */
    public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
        @Override
        public ArticleListBean createFromParcel(Parcel source) {
            return new ArticleListBean(source);
        }

        @Override
        public ArticleListBean[] newArray(int size) {
            return new ArticleListBean[size];
        }
    };
}
