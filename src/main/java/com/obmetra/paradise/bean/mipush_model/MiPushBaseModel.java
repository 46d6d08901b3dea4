/*
 * Wraps a push message: a numeric type, from and to strings, and two Parcelable payloads, data of
 * type T and aps of type A. Generics are erased at runtime, so writeToParcel stores each payload's
 * class name just before the payload. The Parcel constructor then uses that name to find a
 * ClassLoader for readParcelable.
 */
package com.obmetra.paradise.bean.mipush_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.StringUtils;

public class MiPushBaseModel<T extends Parcelable, A extends Parcelable> implements Parcelable {
    /**
     * type : 10002
     * from : ip+端口号
     * to : 样例
     * data : 透传信息
     * aps : {"title":"这个通知的标题","subtitle":"这个通知的二级标题","body":"通知的详细内容","badge":1,"sound":"唯一的设置。定义本地的sound文件名字，文件必须在bundle/library"}
     */

    @SerializedName("type")
    @MiPushEnuType.PUSH_ENU_TYPE
    private int type;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("data")
    private T data;
    @SerializedName("aps")
    private A aps;

    /**
     * This is raw-typed, so a parceled model comes back with unchecked T and A, and callers cast
     * the payloads to the types they expect.
     */
    public static final Creator<MiPushBaseModel> CREATOR = new Creator<MiPushBaseModel>() {
        @Override
        public MiPushBaseModel createFromParcel(Parcel in) {
            return new MiPushBaseModel<>(in);
        }

        @Override
        public MiPushBaseModel[] newArray(int size) {
            return new MiPushBaseModel[size];
        }
    };

    public T getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @MiPushEnuType.PUSH_ENU_TYPE
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: type, from, to, data's class
        // name, data, aps's class name, aps.
        dest.writeInt(type);
        dest.writeString(from);
        dest.writeString(to);

        // 先写入类名，读取时用它的ClassLoader还原泛型对象
        dest.writeString(StringUtils.nullToEmpty(data == null ? "" : data.getClass().getName()));
        dest.writeParcelable(data, flags);

        // A null aps writes an empty class name. On read, that name skips Class.forName, the
        // null marker is still read, and aps stays null.
        dest.writeString(StringUtils.nullToEmpty(aps == null ? "" : aps.getClass().getName()));
        dest.writeParcelable(aps, flags);
    }

    public MiPushBaseModel() {
    }

    public MiPushBaseModel(Parcel parcel) {
        this.type = parcel.readInt();
        this.from = parcel.readString();
        this.to = parcel.readString();
        String dataClassName = parcel.readString();
        try {
            // For example, a PushLiveModel payload is written as its class name followed by its
            // fields. Here Class.forName on that name supplies a loader that can find its CREATOR.
            // If the class is missing, the stack trace is printed and data stays null.
            data = parcel.readParcelable(dataClassName.isEmpty() ? null : Class.forName(dataClassName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        String className = parcel.readString();
        try {
            aps = parcel.readParcelable(className.isEmpty() ? null : Class.forName(className).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
