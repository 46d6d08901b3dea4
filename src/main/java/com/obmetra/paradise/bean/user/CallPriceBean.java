/*
 * Carries two price lists, one for video and one for voice, each holding VideoBean tiers with a
 * level, a price, a url and a checked flag. The outer bean writes both lists with writeTypedList,
 * which hands each element to VideoBean.writeToParcel. It reads them back through
 * VideoBean.CREATOR, so the two classes must agree on the element format. The video list is always
 * written and read before the voice list.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallPriceBean implements Parcelable {

    private List<VideoBean> video;

    private List<VideoBean> voice;

    public CallPriceBean() {
    }

    public CallPriceBean(Parcel in) {
        // createTypedArrayList returns null when the list was written as null. A bean whose video
        // list was never set therefore comes back with null, not an empty list.
        video = in.createTypedArrayList(VideoBean.CREATOR);
        voice = in.createTypedArrayList(VideoBean.CREATOR);
    }

    public static final Creator<CallPriceBean> CREATOR = new Creator<CallPriceBean>() {
        @Override
        public CallPriceBean createFromParcel(Parcel in) {
            return new CallPriceBean(in);
        }

        @Override
        public CallPriceBean[] newArray(int size) {
            return new CallPriceBean[size];
        }
    };

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<VideoBean> getVoice() {
        return voice;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public void setVoice(List<VideoBean> voice) {
        this.voice = voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(video);
        dest.writeTypedList(voice);
    }

    public static class VideoBean implements Parcelable {
        /** The checked state a tap on an unlocked tier starts from. */
        public static final int UNLOCK_CHECKED = 0;
        private String url;
        private int level;
        private int price;
        /**
         * isCheck can be changed through setCheck and is included in the parcel. A selection set
         * before parcelling is therefore kept in the rebuilt copy.
         */
        private boolean isCheck;

        public VideoBean() {
        }

        /**
         * The parcel order is level, price, url, isCheck, which differs from the declaration
         * order. writeToParcel must keep that same sequence. The boolean comes back from a single
         * byte, and any non-zero value is read as true.
         */
        public VideoBean(Parcel in) {
            level = in.readInt();
            price = in.readInt();
            url = in.readString();
            isCheck = in.readByte() != 0;
        }

        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel in) {
                return new VideoBean(in);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };

        public int getLevel() {
            return level;
        }

        public int getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(level);
            dest.writeInt(price);
            dest.writeString(url);
            // The flag is stored as one byte: 1 for true, 0 for false. The constructor turns it
            // back into a boolean with a != 0 test.
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }
    }
}
