/*
 * Parcelable payload that pairs an arbitrary content object with an integer type. writeToParcel
 * writes content and then type, and the Parcel constructor reads them back in that same order.
 */
package com.obmetra.paradise.chat.session.extension.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentModule implements Parcelable{
    private Object content;
    private int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // content must be null or Parcelable: any other object makes this cast throw
        // ClassCastException. A null is written as a null marker that reads back as null.
        dest.writeParcelable( (Parcelable) content,flags );
        dest.writeInt( this.type );
    }
    public ContentModule() {}

    public ContentModule(Parcel in) {
        this.content = in.readParcelable( ContentModule.class.getClassLoader() );
        this.type = in.readInt();
    }

    public static final Creator<ContentModule> CREATOR = new Creator<ContentModule>() {
        @Override
        public ContentModule createFromParcel(Parcel source) {
            return new ContentModule(source);
        }

        @Override
        public ContentModule[] newArray(int size) {
            return new ContentModule[size];
        }
    };

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
