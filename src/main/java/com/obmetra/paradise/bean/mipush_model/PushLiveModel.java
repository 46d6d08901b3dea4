/*
 * Holds a live push payload: a user id, a live id and a live type, all as strings. Its Parcelable
 * form lets it serve as the T payload of MiPushBaseModel.
 */
package com.obmetra.paradise.bean.mipush_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushLiveModel implements Parcelable {
    private String user_id;
    private String live_id;
    private String live_type;

    public String getLive_id() {
        return live_id;
    }

    public String getLive_type() {
        return live_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static final Creator<PushLiveModel> CREATOR = new Creator<PushLiveModel>() {
        @Override
        public PushLiveModel createFromParcel(Parcel in) {
            return new PushLiveModel(in);
        }

        @Override
        public PushLiveModel[] newArray(int size) {
            return new PushLiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as user_id, live_id, live_type. The Parcel constructor reads them in the same
        // order, so any added field must go in the same place on both sides.
        dest.writeString(user_id);
        dest.writeString(live_id);
        dest.writeString(live_type);
    }

    /**
     * Empty constructor for filling the fields through the setters.
     */
    public PushLiveModel() {
    }

    public PushLiveModel(Parcel parcel) {
        this.user_id = parcel.readString();
        this.live_id = parcel.readString();
        this.live_type = parcel.readString();
    }
}
