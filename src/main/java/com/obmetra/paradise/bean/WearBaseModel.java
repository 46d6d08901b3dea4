/*
 * Gson fills wear and vip_image from keys of the same names, and Wear and Online nest the same
 * way. Each class writes its fields to a Parcel in one order, and its Parcel constructor reads
 * them back in that same order. Adding or moving a field means changing both sides together, or
 * every later field is read wrong. Wear and Online carry CREATORs so readParcelable can rebuild
 * them.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the user models that carry the user's worn ornaments ("wear") and VIP badge image. Subclasses parcel this
 * part first: writeToParcel calls super.writeToParcel, and the Parcel constructor calls super(in).
 */
public class WearBaseModel implements Parcelable {
    @SerializedName("wear")
    private Wear wear;
    @SerializedName("vip_image")
    private String vip_image;

    public String getVip_image() {
        return vip_image;
    }

    public Wear getWear() {
        return wear;
    }

    public void setWear(Wear wear) {
        this.wear = wear;
    }

    public WearBaseModel() {
    }

    protected WearBaseModel(Parcel in) {
        // readParcelable with Wear's class loader finds Wear.CREATOR; a null wear written by
        // writeParcelable comes back as null.
        this.wear = in.readParcelable(Wear.class.getClassLoader());
        this.vip_image = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: wear, then vip_image; a subclass writes its own
        // fields after calling this.
        dest.writeParcelable(this.wear, flags);
        dest.writeString(this.vip_image);
    }

    /**
     * The worn ornaments: head wear and effect, medal image urls, the online-list frame and the
     * moment background. Serializable too, for the models that are serialized whole.
     */
    public static class Wear implements Parcelable, Serializable {
        @SerializedName("head_wear")
        private String headWear;
        @SerializedName("effect")
        private String effect;
        @SerializedName("medal")
        private List<String> medal;
        @SerializedName("online")
        private Online online;
        @SerializedName("moment")
        private String moment;

        public String getHeadWear() {
            return headWear;
        }

        public String getEffect() {
            return effect;
        }

        public List<String> getMedal() {
            return medal;
        }

        public Online getOnline() {
            return online;
        }

        public String getMoment() {
            return moment;
        }

        public Wear() {
        }

        protected Wear(Parcel in) {
            this.headWear = in.readString();
            this.effect = in.readString();
            // createStringArrayList pairs with writeStringList and rebuilds a null list as null.
            this.medal = in.createStringArrayList();
            // Online.CREATOR is found through this class loader; a null online stays null.
            this.online = in.readParcelable(Online.class.getClassLoader());
            this.moment = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as Wear(Parcel): headWear, effect, medal, online, moment.
            dest.writeString(this.headWear);
            dest.writeString(this.effect);
            dest.writeStringList(this.medal);
            dest.writeParcelable(this.online, flags);
            dest.writeString(this.moment);
        }

        /**
         * Used by Parcel.readParcelable and by any Parcelable array or list of Wear.
         */
        public static final Creator<Wear> CREATOR = new Creator<Wear>() {
            @Override
            public Wear createFromParcel(Parcel source) {
                return new Wear(source);
            }

            @Override
            public Wear[] newArray(int size) {
                // Returns an array of nulls of the requested length for the framework to fill.
                return new Wear[size];
            }
        };
    }

    /**
     * The online-list frame: "a" is its nine-patch image url.
     */
    public static class Online implements Parcelable, Serializable {
        /**
         * Online is Serializable as well because Wear, which is serialized whole, holds one; a
         * non-serializable online would make Java serialization of Wear throw.
         */
        @SerializedName("a")
        private String a;

        public String getA() {
            return a;
        }

        public Online() {
        }

        protected Online(Parcel in) {
            this.a = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.a);
        }

        /**
         * Lets Wear(Parcel) rebuild the online frame through readParcelable.
         */
        public static final Creator<Online> CREATOR = new Creator<Online>() {
            @Override
            public Online createFromParcel(Parcel source) {
                return new Online(source);
            }

            @Override
            public Online[] newArray(int size) {
                return new Online[size];
            }
        };
    }
}
