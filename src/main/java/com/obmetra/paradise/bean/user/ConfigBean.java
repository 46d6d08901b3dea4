/*
 * Holds six integer settings and passes them between components through a Parcel. writeToParcel
 * writes them in declaration order: total, detail, chat, comment, income, subscription. The Parcel
 * constructor reads them back in that same order, so a new field must be added at the same
 * position on both sides. Fields not set after the no-argument constructor stay 0 and travel as 0.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigBean implements Parcelable{

    private int total;
    private int detail;
    private int chat;
    private int comment;
    private int income;
    private int subscription;

    public ConfigBean() {
    }

    /**
     * Each readInt takes the next int slot written by writeToParcel. Reading one field more or
     * fewer misaligns every field after it.
     */
    public ConfigBean(Parcel in) {
        total = in.readInt();
        detail = in.readInt();
        chat = in.readInt();
        comment = in.readInt();
        income = in.readInt();
        subscription = in.readInt();
    }

    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel in) {
            return new ConfigBean(in);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    public int getChat() {
        return chat;
    }

    public int getComment() {
        return comment;
    }

    public int getDetail() {
        return detail;
    }

    public int getIncome() {
        return income;
    }

    public int getSubscription() {
        return subscription;
    }

    public int getTotal() {
        return total;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(detail);
        dest.writeInt(chat);
        dest.writeInt(comment);
        dest.writeInt(income);
        dest.writeInt(subscription);
    }
}
