/*
 * RoomModel subclass that adds no fields and parcels exactly like its parent. Its own CREATOR
 * makes an unparceled instance come back as this type rather than as a plain RoomModel.
 */
package com.obmetra.paradise.bean.live;

//视频房间模型的定义
public class VideoRoomModel extends RoomModel {

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public VideoRoomModel() {
    }

    public VideoRoomModel(android.os.Parcel in) {
        super(in);
    }

    public static final Creator<VideoRoomModel> CREATOR = new Creator<VideoRoomModel>() {
        @Override public VideoRoomModel createFromParcel(android.os.Parcel source) {
            return new VideoRoomModel(source);
        }

        @Override public VideoRoomModel[] newArray(int size) {
            return new VideoRoomModel[size];
        }
    };
}
