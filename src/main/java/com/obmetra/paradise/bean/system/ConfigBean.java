/*
 * Holds app configuration that Gson fills from JSON, with @SerializedName binding keys such as
 * "fk" onto seed, and moves it between components as a Parcelable. The outer bean nests two
 * Parcelables: SystemUserBean with two Strings and CreditBean with eight ints. Both are written
 * through writeParcelable and read back with their class loaders. writeToParcel, the
 * ConfigBean(Parcel) constructor and readFromParcel share one field order that leaves size and
 * praise out. getSeed and isTestLink pass their Strings through StringUtils.nullToEmpty before
 * returning or comparing them.
 */
package com.obmetra.paradise.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class ConfigBean implements Parcelable {
    private SystemUserBean system_uid;
    private List<Integer> size;
    private boolean live_voice;
    private boolean live_video;
    private CreditBean credit;
    /**
     * Keys and values are both Strings. The map never enters the parcel, so a bean rebuilt by
     * ConfigBean(Parcel) has it null.
     */
    @SerializedName("praise")
    private Map<String, String> praise;
    /**
     * Plain int, 0 when never set.
     */
    private int env;
    private String room_id;
    private boolean group_switch;
    private String test_link;
    private List<String> ml;
    /**
     * Gson reads this field from the key "fk", so the Java name seed and its accessors can differ
     * from the JSON without breaking the mapping.
     */
    @SerializedName("fk")
    private String seed;
    @SerializedName("up")
    private String up;
    @SerializedName("c_s_s")
    private String c_s_s;
    @SerializedName("c_s_u")
    private String c_s_u;

    /**
     * Declared last but parceled right after seed and ahead of up; parcel position follows
     * writeToParcel, not declaration order.
     */
    @SerializedName("f_f_k")
    private String f_f_k;

    public String getC_s_s() {
        return c_s_s;
    }

    public String getC_s_u() {
        return c_s_u;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public int getEnv() {
        return env;
    }

    public String getF_f_k() {
        return f_f_k;
    }

    public boolean getGroup_switch() {
        return group_switch;
    }

    /**
     * May be null when no list was set or a null list was parceled, so callers must check before
     * iterating.
     */
    @Nullable
    public List<String> getMl() {
        return ml;
    }

    public Map<String, String> getPraise() {
        return praise;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSeed() {
        return StringUtils.nullToEmpty(seed);
    }

    public List<Integer> getSize() {
        return size;
    }

    public SystemUserBean getSystem_uid() {
        return system_uid;
    }

    public String getTest_link() {
        return test_link;
    }

    public String getUp() {
        return up;
    }

    public boolean isLive_video() {
        return live_video;
    }

    public boolean isLive_voice() {
        return live_voice;
    }

    /**
     * True only when test_link, after StringUtils.nullToEmpty, equals exactly "1". Values such as
     * "true" or " 1" give false because equals compares character by character.
     */
    public boolean isTestLink() {
        return StringUtils.nullToEmpty(test_link).equals("1");
    }

    /**
     * Reads back in the order writeToParcel wrote, as ConfigBean(Parcel) does. size and praise are
     * not in the parcel, so they keep their values.
     */
    public void readFromParcel(Parcel source) {
        // Each nested bean is read with its own class's loader so readParcelable can find its
        // CREATOR; a null written by writeParcelable reads back as null.
        system_uid = source.readParcelable(SystemUserBean.class.getClassLoader());
        live_voice = source.readByte() != 0;
        live_video = source.readByte() != 0;
        credit = source.readParcelable(CreditBean.class.getClassLoader());
        env = source.readInt();
        room_id = source.readString();
        group_switch = source.readByte() != 0;
        test_link = source.readString();
        // A null list written as length -1 comes back null, and an empty one comes back empty.
        ml = source.createStringArrayList();
        seed = source.readString();
        f_f_k = source.readString();
        up = source.readString();
        c_s_s = source.readString();
        c_s_u = source.readString();
    }

    public void setC_s_s(String c_s_s) {
        this.c_s_s = c_s_s;
    }

    public void setC_s_u(String c_s_u) {
        this.c_s_u = c_s_u;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setF_f_k(String f_f_k) {
        this.f_f_k = f_f_k;
    }

    public void setGroup_switch(boolean group_switch) {
        this.group_switch = group_switch;
    }

    public void setLive_video(boolean live_video) {
        this.live_video = live_video;
    }

    public void setLive_voice(boolean live_voice) {
        this.live_voice = live_voice;
    }

    public void setMl(List<String> ml) {
        this.ml = ml;
    }

    public void setPraise(Map<String, String> praise) {
        this.praise = praise;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setSize(List<Integer> size) {
        this.size = size;
    }

    public void setSystem_uid(SystemUserBean system_uid) {
        this.system_uid = system_uid;
    }

    public void setTest_link(String test_link) {
        this.test_link = test_link;
    }

    public void setUp(String up) {
        this.up = up;
    }

    /**
     * Returns 0 since no file descriptors are written, only nested beans, bytes, an int, Strings
     * and a list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format for both ConfigBean(Parcel) and readFromParcel, so a field
     * added or moved here has to be mirrored in both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested bean's class name before its content so the reader can
        // pick its CREATOR; a null bean is written as a null marker.
        dest.writeParcelable(this.system_uid, flags);
        dest.writeByte((byte) (this.live_voice ? 1 : 0));
        dest.writeByte((byte) (this.live_video ? 1 : 0));
        dest.writeParcelable(this.credit, flags);
        dest.writeInt(this.env);
        dest.writeString(this.room_id);
        dest.writeByte(this.group_switch ? (byte) 1 : (byte) 0);
        dest.writeString(this.test_link);
        dest.writeStringList(this.ml);
        // Writes the raw field rather than getSeed, so a null seed stays null across the parcel.
        dest.writeString(this.seed);
        dest.writeString(this.f_f_k);
        dest.writeString(this.up);
        dest.writeString(this.c_s_s);
        dest.writeString(this.c_s_u);
    }

    public ConfigBean() {
    }

    /**
     * size and praise are not read here, so both stay null in a rebuilt bean.
     */
    public ConfigBean(Parcel in) {
        this.system_uid = in.readParcelable(SystemUserBean.class.getClassLoader());
        this.live_voice = in.readByte() != 0;
        this.live_video = in.readByte() != 0;
        this.credit = in.readParcelable(CreditBean.class.getClassLoader());
        this.env = in.readInt();
        this.room_id = in.readString();
        this.group_switch = in.readByte() != 0;
        this.test_link = in.readString();
        this.ml = in.createStringArrayList();
        this.seed = in.readString();
        this.f_f_k = in.readString();
        this.up = in.readString();
        this.c_s_s = in.readString();
        this.c_s_u = in.readString();
    }

    /**
     * Parcel reads use createFromParcel to rebuild a ConfigBean from data written by
     * writeToParcel.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    /**
     * Nested under system_uid. Its parcel holds secretary then subscribe, and the reader must take
     * them in that order.
     */
    public static class SystemUserBean implements Parcelable {
        private String secretary;

        private String subscribe;

        public String getSecretary() {
            return secretary;
        }

        public String getSubscribe() {
            return subscribe;
        }

        public void setSecretary(String secretary) {
            this.secretary = secretary;
        }

        public void setSubscribe(String subscribe) {
            this.subscribe = subscribe;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.secretary);
            dest.writeString(this.subscribe);
        }

        public SystemUserBean() {
        }

        public SystemUserBean(Parcel in) {
            this.secretary = in.readString();
            this.subscribe = in.readString();
        }

        public static final Creator<SystemUserBean> CREATOR = new Creator<SystemUserBean>() {
            @Override
            public SystemUserBean createFromParcel(Parcel source) {
                return new SystemUserBean(source);
            }

            @Override
            public SystemUserBean[] newArray(int size) {
                return new SystemUserBean[size];
            }
        };
    }

    /**
     * Eight int values, each 0 when never set. Its parcel format is those eight ints in the order
     * writeToParcel lists them.
     */
    public static class CreditBean implements Parcelable {

        private int dynamicCredit;
        private int commentCredit;
        private int IMCredit;
        private int liveCredit;
        private int filterCredit;
        private int withdrawCredit;
        /**
         * DemandCredit and ForwardCredit start with a capital, so their setters assign without
         * this: the parameter names differ only in case.
         */
        private int DemandCredit;
        private int ForwardCredit;

        public int getCommentCredit() {
            return commentCredit;
        }

        public int getDemandCredit() {
            return DemandCredit;
        }

        public int getDynamicCredit() {
            return dynamicCredit;
        }

        public int getFilterCredit() {
            return filterCredit;
        }

        public int getForwardCredit() {
            return ForwardCredit;
        }

        public int getIMCredit() {
            return IMCredit;
        }

        public int getLiveCredit() {
            return liveCredit;
        }

        public int getWithdrawCredit() {
            return withdrawCredit;
        }

        public void setCommentCredit(int commentCredit) {
            this.commentCredit = commentCredit;
        }

        public void setDemandCredit(int demandCredit) {
            DemandCredit = demandCredit;
        }

        public void setDynamicCredit(int dynamicCredit) {
            this.dynamicCredit = dynamicCredit;
        }

        public void setFilterCredit(int filterCredit) {
            this.filterCredit = filterCredit;
        }

        public void setForwardCredit(int forwardCredit) {
            ForwardCredit = forwardCredit;
        }

        public void setIMCredit(int IMCredit) {
            this.IMCredit = IMCredit;
        }

        public void setLiveCredit(int liveCredit) {
            this.liveCredit = liveCredit;
        }

        public void setWithdrawCredit(int withdrawCredit) {
            this.withdrawCredit = withdrawCredit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // CreditBean(Parcel) reads the same eight ints in this exact order; swapping two lines
            // here would exchange those values in every copy.
            dest.writeInt(this.dynamicCredit);
            dest.writeInt(this.commentCredit);
            dest.writeInt(this.IMCredit);
            dest.writeInt(this.liveCredit);
            dest.writeInt(this.filterCredit);
            dest.writeInt(this.withdrawCredit);
            dest.writeInt(this.DemandCredit);
            dest.writeInt(this.ForwardCredit);
        }

        public CreditBean() {
        }

        public CreditBean(Parcel in) {
            this.dynamicCredit = in.readInt();
            this.commentCredit = in.readInt();
            this.IMCredit = in.readInt();
            this.liveCredit = in.readInt();
            this.filterCredit = in.readInt();
            this.withdrawCredit = in.readInt();
            this.DemandCredit = in.readInt();
            this.ForwardCredit = in.readInt();
        }

        public static final Creator<CreditBean> CREATOR = new Creator<CreditBean>() {
            @Override
            public CreditBean createFromParcel(Parcel source) {
                return new CreditBean(source);
            }

            @Override
            public CreditBean[] newArray(int size) {
                return new CreditBean[size];
            }
        };
    }
}
