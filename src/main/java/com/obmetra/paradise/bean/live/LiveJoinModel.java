/*
 * Holds the three string values described in the field comment below and passes them through a
 * Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveJoinModel implements Parcelable {

    /**
     * liveId : 主播录制返回的直播ID
     * targetId : 主播用户ID
     * live_type : 直播类型
     */
    private String liveId;
    private String targetId;
    /**
     * live_type is a string, so this class places no constraint on its values.
     */
    private String live_type;

    public static final Parcelable.Creator<LiveJoinModel> CREATOR = new Parcelable.Creator<LiveJoinModel>() {
        @Override
        public LiveJoinModel createFromParcel(Parcel source) {
            return new LiveJoinModel(source);
        }

        @Override
        public LiveJoinModel[] newArray(int size) {
            return new LiveJoinModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveJoinModel() {

    }

    public String getLiveId() {
        return liveId;
    }

    public String getLive_type() {
        return live_type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes liveId, targetId, then live_type, and the Parcel constructor reads them back in
        // the same order. Because all three are strings, swapping two lines on one side would swap
        // the values without any error.
        dest.writeString(this.liveId);
        dest.writeString(this.targetId);
        dest.writeString(this.live_type);
    }

    public LiveJoinModel(Parcel in) {
        this.liveId = in.readString();
        this.targetId = in.readString();
        this.live_type = in.readString();
    }
}
