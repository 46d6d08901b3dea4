/*
 * Holds a live-comment push payload: an alert with a title and subtitle, a badge count and a sound
 * name. It and its nested AlertEntity are Parcelable, so the payload can serve as the A parameter
 * of MiPushBaseModel.
 */
package com.obmetra.paradise.bean.mipush_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushLiveCommentsModel implements Parcelable {

    /**
     * alert : {"title":"新的评论","subtitle":"直播评论"}
     * badge : 1
     * sound : 唯一的设置。定义本地的sound文件名字，文件必须在bundle
     */

    private AlertEntity alert;
    private int badge;
    private String sound;

    public AlertEntity getAlert() {
        return alert;
    }

    public int getBadge() {
        return badge;
    }

    public String getSound() {
        return sound;
    }

    public void setAlert(AlertEntity alert) {
        this.alert = alert;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public static final Creator<PushLiveCommentsModel> CREATOR = new Creator<PushLiveCommentsModel>() {
        @Override
        public PushLiveCommentsModel createFromParcel(Parcel in) {
            return new PushLiveCommentsModel(in);
        }

        @Override
        public PushLiveCommentsModel[] newArray(int size) {
            return new PushLiveCommentsModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the alert's class name and contents, or a null marker when alert
        // is null. It must therefore be read back first with readParcelable, before badge and
        // sound.
        dest.writeParcelable(alert, flags);
        dest.writeInt(badge);
        dest.writeString(sound);
    }

    /**
     * Empty constructor for building the model field by field through the setters.
     */
    public PushLiveCommentsModel() {
    }

    public PushLiveCommentsModel(Parcel parcel) {
        // AlertEntity's own class loader resolves the class name written with the alert, and a
        // null alert comes back as null.
        this.alert = (AlertEntity) parcel.readParcelable(AlertEntity.class.getClassLoader());
        this.badge = parcel.readInt();
        this.sound = parcel.readString();
    }

    /**
     * Alert text of the push. It is parceled as title then subtitle, and the Parcel constructor
     * reads them in that same order.
     */
    public static class AlertEntity implements Parcelable {

        /**
         * title : 新的评论
         * subtitle : 直播评论
         */

        private String title;
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static final Creator<AlertEntity> CREATOR = new Creator<AlertEntity>() {
            @Override
            public AlertEntity createFromParcel(Parcel in) {
                return new AlertEntity(in);
            }

            @Override
            public AlertEntity[] newArray(int size) {
                return new AlertEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subtitle);
        }

        public AlertEntity() {
        }

        public AlertEntity(Parcel parcel) {
            this.title = parcel.readString();
            this.subtitle = parcel.readString();
        }
    }
}
