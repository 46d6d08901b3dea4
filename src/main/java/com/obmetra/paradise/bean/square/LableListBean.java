/*
 * Holds four label lists and lets them travel between Android components as a Parcelable.
 * writeToParcel writes is, use, refuse and love in that order, and the Parcel constructor reads
 * them back in the same order, each entry going through LableBean's own writeToParcel and CREATOR.
 * LableBean adds a mutable checked flag, so a screen can mark selections and pass the whole set on
 * with the marks kept.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The four kinds of profile labels.
 */
public class LableListBean implements Parcelable {
    private List<LableBean> is;
    private List<LableBean> use;
    private List<LableBean> refuse;
    private List<LableBean> love;

    public List<LableBean> getIs() {
        return is;
    }

    public List<LableBean> getUse() {
        return use;
    }

    public List<LableBean> getRefuse() {
        return refuse;
    }

    public List<LableBean> getLove() {
        return love;
    }

    public LableListBean() {
    }

    /**
     * Must read the lists in exactly the order writeToParcel wrote them; swapping two lines would
     * silently put, for example, the use labels into refuse.
     */
    protected LableListBean(Parcel in) {
        this.is = in.createTypedArrayList(LableBean.CREATOR);
        this.use = in.createTypedArrayList(LableBean.CREATOR);
        this.refuse = in.createTypedArrayList(LableBean.CREATOR);
        this.love = in.createTypedArrayList(LableBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list differently from an empty one, and
        // createTypedArrayList turns it back into null, so a missing category stays null after the
        // trip.
        dest.writeTypedList(this.is);
        dest.writeTypedList(this.use);
        dest.writeTypedList(this.refuse);
        dest.writeTypedList(this.love);
    }

    public static final Creator<LableListBean> CREATOR = new Creator<LableListBean>() {
        @Override
        public LableListBean createFromParcel(Parcel source) {
            return new LableListBean(source);
        }

        @Override
        public LableListBean[] newArray(int size) {
            return new LableListBean[size];
        }
    };

    public static class LableBean implements Parcelable {
        private String name;
        private String label_id;
        /**
         * Defaults to false and is changed through setChecked; it is parcelled as one byte, 1 for
         * true and 0 for false.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public String getLabel_id() {
            return label_id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public LableBean() {
        }

        protected LableBean(Parcel in) {
            this.name = in.readString();
            this.label_id = in.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
            this.checked = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.label_id);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public static final Creator<LableBean> CREATOR = new Creator<LableBean>() {
            @Override
            public LableBean createFromParcel(Parcel source) {
                return new LableBean(source);
            }

            @Override
            public LableBean[] newArray(int size) {
                return new LableBean[size];
            }
        };
    }
}
