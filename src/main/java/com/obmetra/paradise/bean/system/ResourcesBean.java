/*
 * Holds the app's resource tables, each a string-to-string map, plus a nested system-account bean
 * with two strings. The four gift getters combine a base gift map with its matching backpack map
 * before returning it. Parceling writes every map through write as a count followed by key and
 * value pairs. The maps are read back through put in the same order, and the nested bean comes
 * last. A map that was null is written empty and read back as an empty map.
 */
package com.obmetra.paradise.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源文件
 */
public class ResourcesBean implements Parcelable {

    private Map<String, String> wealth;        //财富等级
    private Map<String, String> charm;          //魅力等级
    private Map<String, String> default_avatar;     //默认头像
    private Map<String, String> gift;               //礼物配置文件
    private Map<String, String> gift_send;              //礼物配置文件 - 严格版/聊天室消息发送图
    private Map<String, String> gift_im;                //礼物配置文件 - 严格版/静谧空间礼物
    private Map<String, String> gift_video;                //礼物配置文件 - 严格版/视频聊天礼物
    private SystemUserBean system_user;         //系统账号
    private Map<String, String> sm_moment;      //用户星图（甜蜜）
    private Map<String, String> card;               //房间座驾
    private Map<String, String> live;               //直播礼物
    private Map<String, String> hobby;                 //标签资源
    private Map<String, String> backpack_gift;      //个人背包
    private Map<String, String> backpack_send;      //个人背包
    private Map<String, String> backpack_im;      //个人背包
    private Map<String, String> backpack_video;      //个人背包

    /**
     * Only ten of the maps start empty; hobby, the four backpack maps and system_user stay null
     * until set or read from a parcel.
     */
    public ResourcesBean() {
        this.wealth = new HashMap<>();
        this.charm = new HashMap<>();
        this.default_avatar = new HashMap<>();
        this.gift = new HashMap<>();
        this.gift_send = new HashMap<>();
        this.gift_im = new HashMap<>();
        this.gift_video = new HashMap<>();
        this.sm_moment = new HashMap<>();
        this.card = new HashMap<>();
        this.live = new HashMap<>();
    }


    /**
     * Reads one map written by write: a count, then that many key and value strings. For a parcel
     * holding 2, "a", "x", "b", "y" the result is {a=x, b=y}. A repeated key keeps its later
     * value, and a count of 0 gives an empty map, never null. A negative count makes the HashMap
     * constructor throw IllegalArgumentException.
     */
    private Map<String, String> put(Parcel in) {
        int size = in.readInt();
        Map<String, String> localMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            localMap.put(key, value);
        }
        return localMap;
    }

    private void write(Parcel dest, Map<String, String> map) {
        // 未设置的资源按空表写入
        if (map == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(map.size());
        // Entries go out in the map's own iteration order; put only needs each key to be directly
        // followed by its value.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }


    public Map<String, String> getHobby() {
        return hobby;
    }

    public void setHobby(Map<String, String> hobby) {
        this.hobby = hobby;
    }

    public Map<String, String> getWealth() {
        return wealth;
    }

    public void setWealth(Map<String, String> wealth) {
        this.wealth = wealth;
    }

    public Map<String, String> getCharm() {
        return charm;
    }

    public void setCharm(Map<String, String> charm) {
        this.charm = charm;
    }

    public Map<String, String> getDefault_avatar() {
        return default_avatar;
    }

    public void setDefault_avatar(Map<String, String> default_avatar) {
        this.default_avatar = default_avatar;
    }

    /**
     * 礼物配置文件 需要加上个人背包
     */
    public Map<String, String> getGift() {
        // backpack_gift entries are copied into the stored gift map itself and overwrite any equal
        // keys. The merge therefore stays in gift after the call, a later writeToParcel writes the
        // merged map, and anyone holding the returned map sees later merges.
        if (gift != null) {
            if (backpack_gift != null) {
                gift.putAll(backpack_gift);
            }
            return gift;
        } else if (backpack_gift != null) {
            // With no base map, the backpack map itself is returned, not a copy.
            return backpack_gift;
        } else {
            // A fresh empty map is returned on each call and is not stored, so anything put into
            // it is lost.
            return new HashMap<>();
        }
    }

    public void setGift(Map<String, String> gift) {
        this.gift = gift;
    }

    public Map<String, String> getLive() {
        return live;
    }

    public void setLive(Map<String, String> live) {
        this.live = live;
    }


    /**
     * 礼物配置文件 - 严格版/聊天室消息发送图 加上个人背包
     */
    public Map<String, String> getGift_send() {
        // Same merge as getGift, with backpack_send folded into gift_send.
        if (gift_send != null) {
            if (backpack_send != null) {
                gift_send.putAll(backpack_send);
            }
            return gift_send;
        } else if (backpack_send != null) {
            return backpack_send;
        } else {
            return new HashMap<>();
        }
    }

    public void setGift_send(Map<String, String> gift_send) {
        this.gift_send = gift_send;
    }

    /**
     * 礼物配置文件 - 严格版/静谧空间礼物 加上个人背包
     */
    public Map<String, String> getGift_im() {
        // Same merge, with backpack_im folded into gift_im.
        if (gift_im != null) {
            if (backpack_im != null) {
                gift_im.putAll(backpack_im);
            }
            return gift_im;
        } else if (backpack_im != null) {
            return backpack_im;
        } else {
            return new HashMap<>();
        }
    }

    public void setGift_im(Map<String, String> gift_im) {
        this.gift_im = gift_im;
    }


    /**
     * 礼物配置文件 - 严格版/视频聊天 加上个人背包
     */
    public Map<String, String> getGift_video() {
        // Same merge, with backpack_video folded into gift_video.
        if (gift_video != null) {
            if (backpack_video != null) {
                gift_video.putAll(backpack_video);
            }
            return gift_video;
        } else if (backpack_video != null) {
            return backpack_video;
        } else {
            return new HashMap<>();
        }
    }

    public void setGift_video(Map<String, String> gift_video) {
        this.gift_video = gift_video;
    }

    public SystemUserBean getSystem_user() {
        return system_user;
    }

    public void setSystem_user(SystemUserBean system_user) {
        this.system_user = system_user;
    }

    public Map<String, String> getSm_moment() {
        return sm_moment;
    }

    public void setSm_moment(Map<String, String> sm_moment) {
        this.sm_moment = sm_moment;
    }

    public Map<String, String> getCard() {
        return card;
    }

    public void setCard(Map<String, String> card) {
        this.card = card;
    }

    public Map<String, String> getBackpack_gift() {
        return backpack_gift;
    }

    public void setBackpack_gift(Map<String, String> backpack_gift) {
        this.backpack_gift = backpack_gift;
    }

    public Map<String, String> getBackpack_im() {
        return backpack_im;
    }

    public void setBackpack_im(Map<String, String> backpack_im) {
        this.backpack_im = backpack_im;
    }

    public Map<String, String> getBackpack_send() {
        return backpack_send;
    }

    public void setBackpack_send(Map<String, String> backpack_send) {
        this.backpack_send = backpack_send;
    }

    public Map<String, String> getBackpack_video() {
        return backpack_video;
    }

    public void setBackpack_video(Map<String, String> backpack_video) {
        this.backpack_video = backpack_video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fifteen maps are written in this fixed order, and the Parcel constructor reads them
        // in the same order; adding or moving a field needs the same change on both sides.
        write(dest, this.wealth);
        write(dest, this.charm);
        write(dest, this.default_avatar);
        // gift and the other base maps are written as currently stored, so they include any
        // backpack entries the getters have already merged into them.
        write(dest, this.gift);
        write(dest, this.gift_send);
        write(dest, this.gift_im);
        write(dest, this.gift_video);
        write(dest, this.sm_moment);
        write(dest, this.card);
        write(dest, this.live);
        write(dest, this.hobby);
        write(dest, this.backpack_gift);
        write(dest, this.backpack_send);
        write(dest, this.backpack_im);
        write(dest, this.backpack_video);
        // The nested bean goes last; unlike the maps, a null system_user is read back as null.
        dest.writeParcelable(this.system_user, flags);

    }

    /**
     * Every map field comes back non-null here, including those the no-argument constructor leaves
     * null.
     */
    public ResourcesBean(Parcel in) {
        this.wealth = put(in);
        this.charm = put(in);
        this.default_avatar = put(in);
        this.gift = put(in);
        this.gift_send = put(in);
        this.gift_im = put(in);
        this.gift_video = put(in);
        this.sm_moment = put(in);
        this.card = put(in);
        this.live = put(in);
        this.hobby = put(in);
        this.backpack_gift = put(in);
        this.backpack_send = put(in);
        this.backpack_im = put(in);
        this.backpack_video = put(in);
        // Uses the nested class's loader so the framework can find SystemUserBean when rebuilding
        // it.
        this.system_user = in.readParcelable(SystemUserBean.class.getClassLoader());
    }

    /**
     * Framework hook that rebuilds a ResourcesBean through the Parcel constructor.
     */
    public static final Creator<ResourcesBean> CREATOR = new Creator<ResourcesBean>() {
        @Override
        public ResourcesBean createFromParcel(Parcel source) {
            return new ResourcesBean(source);
        }

        @Override
        public ResourcesBean[] newArray(int size) {
            return new ResourcesBean[size];
        }
    };

    /**
     * Holds the two strings stored under system_user and parcels them as plain strings, secretary
     * first and then subscribe, with null allowed for either.
     */
    public static class SystemUserBean implements Parcelable {
        private String secretary;
        private String subscribe;

        public SystemUserBean() {
        }

        public String getSecretary() {
            return secretary;
        }

        public void setSecretary(String secretary) {
            this.secretary = secretary;
        }

        public String getSubscribe() {
            return subscribe;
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


}
