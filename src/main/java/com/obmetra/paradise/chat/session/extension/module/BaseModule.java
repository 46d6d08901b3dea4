/*
 * Parcelable holder for a message envelope: sender, receiver and a ContentModule payload, so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must handle
 * from, to and data in the same order, because a Parcel is read back sequentially.
 */
package com.obmetra.paradise.chat.session.extension.module;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModule implements Parcelable {

    private String from;
    private String to;
    private ContentModule data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeParcelable(this.data, flags);
    }
    public BaseModule() {}
    public BaseModule(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        // The ContentModule class loader lets readParcelable find the payload's class. A null data
        // written by writeParcelable reads back as null.
        this.data = in.readParcelable(ContentModule.class.getClassLoader());
    }
    public static final Parcelable.Creator<BaseModule> CREATOR = new Parcelable.Creator<BaseModule>() {
        @Override
        public BaseModule createFromParcel(Parcel source) {
            return new BaseModule(source);
        }

        @Override
        public BaseModule[] newArray(int size) {
            return new BaseModule[size];
        }
    };

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ContentModule getDate() {
        return data;
    }

    public void setDate(ContentModule data) {
        this.data = data;
    }
}
