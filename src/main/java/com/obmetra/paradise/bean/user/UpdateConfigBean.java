/*
 * Holds five integer settings and moves them through a Parcel: detail, chat, comment, income,
 * subscription. These are ConfigBean's fields without total. Because ConfigBean's parcel starts
 * with total and this one starts with detail, a parcel written by one class cannot be read by the
 * other. The Parcel constructor reads the ints in writeToParcel's order.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateConfigBean implements Parcelable {

    private int detail;
    private int chat;
    private int comment;
    private int income;
    private int subscription;

    public UpdateConfigBean() {
    }

    /**
     * Five readInt calls in the order writeToParcel writes. A field left unset after the
     * no-argument constructor is written as 0 and read back as 0.
     */
    public UpdateConfigBean(Parcel in) {
        detail = in.readInt();
        chat = in.readInt();
        comment = in.readInt();
        income = in.readInt();
        subscription = in.readInt();
    }

    public static final Creator<UpdateConfigBean> CREATOR = new Creator<UpdateConfigBean>() {
        @Override
        public UpdateConfigBean createFromParcel(Parcel in) {
            return new UpdateConfigBean(in);
        }

        @Override
        public UpdateConfigBean[] newArray(int size) {
            return new UpdateConfigBean[size];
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(detail);
        dest.writeInt(chat);
        dest.writeInt(comment);
        dest.writeInt(income);
        dest.writeInt(subscription);
    }
}
