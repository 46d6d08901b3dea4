/*
 * Second RoomModel subclass that adds no fields and writes the same parcel layout as its parent.
 * Its own CREATOR returns VoideRoomModel instances when the data is read back.
 */
package com.obmetra.paradise.bean.live;

/**
 * 语聊房房间实体类
 * */
public class VoideRoomModel extends RoomModel{
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public VoideRoomModel() {
    }

    public VoideRoomModel(android.os.Parcel in) {
        super(in);
    }

    public static final Creator<VoideRoomModel> CREATOR = new Creator<VoideRoomModel>() {
        @Override public VoideRoomModel createFromParcel(android.os.Parcel source) {
            return new VoideRoomModel(source);
        }

        @Override public VoideRoomModel[] newArray(int size) {
            return new VoideRoomModel[size];
        }
    };
}
