/*
 * Parcelable carrier for an int type, a CustomNotification and a JSON string, so all three can be
 * put into an Intent or Bundle together.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class CustomNotifMessageModel implements Parcelable {
    public int type;
    public CustomNotification customNotification;
    public String stringJson;

    public CustomNotifMessageModel(){}

    public int getType() {
        return type;
    }

    public CustomNotification getCustomNotification() {
        return customNotification;
    }

    public String getStringJson() {
        return stringJson;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCustomNotification(CustomNotification customNotification) {
        this.customNotification = customNotification;
    }

    public void setStringJson(String stringJson) {
        this.stringJson = stringJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(type);
        // writeSerializable uses Java serialization of the whole CustomNotification object graph,
        // so every object it references must also be serializable or writing fails at runtime.
        dest.writeSerializable(customNotification);
        dest.writeString(stringJson);
    }

    public static final Parcelable.Creator<CustomNotifMessageModel> CREATOR = new Parcelable.Creator<CustomNotifMessageModel>() {
        @Override
        public CustomNotifMessageModel createFromParcel(Parcel in) {
            return new CustomNotifMessageModel(in);
        }

        @Override
        public CustomNotifMessageModel[] newArray(int size) {
            return new CustomNotifMessageModel[size];
        }
    };

    /**
     * Reads type, notification and JSON in the order writeToParcel wrote them; changing one side
     * without the other misreads the parcel.
     */
    public CustomNotifMessageModel(Parcel in){

        this.type = in.readInt();
        this.customNotification = (CustomNotification) in.readSerializable();
        this.stringJson = in.readString();
    }
}
