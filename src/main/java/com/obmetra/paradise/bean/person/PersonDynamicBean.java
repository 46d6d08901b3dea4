/*
 * Holds a user profile read from JSON and lets Android components pass it to each other as a
 * Parcel. The outer bean extends WearBaseModel and adds flat profile strings plus nested beans:
 * tag titles, extra profile info, medals, and a close-relation record with its own user entity.
 * Each nested bean is Parcelable too. writeToParcel lets the base class write first and then
 * writes each field in a fixed order. The Parcel constructor lets the base class read first and
 * then reads in exactly that order, so the two methods must always change together.
 */
package com.obmetra.paradise.bean.person;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.Hobby;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.bean.square.LableListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most values, including counts such as fans, gold, wealth and charm, are stored as Strings. This
 * class never parses or checks them, so any numeric handling is up to the code that reads them.
 * Only red_chance (int) and is_focus (boolean) have primitive types, and that changes how they are
 * parcelled below.
 */
public class PersonDynamicBean extends WearBaseModel implements Parcelable {

    /**
     * Starts as an empty HashMap, so getTag_info on a new bean returns a map rather than null
     * until setTag_info replaces it. writeToParcel never writes this field. A bean rebuilt from a
     * Parcel therefore runs this initializer again and gets a new empty map, whatever the sender
     * held.
     */
    private Map<String, TagInfoBean> tag_info = new HashMap<>();

    /**
     * Returns the bean's own map, not a copy, so a caller that puts or removes entries changes
     * this bean directly.
     */
    public Map<String, TagInfoBean> getTag_info() {
        return tag_info;
    }

    public void setTag_info(Map<String, TagInfoBean> tag_info) {
        this.tag_info = tag_info;
    }

    /**
     * Map value for tag_info holding only a title. Its parcel form is one string, written and read
     * by a single matching writeString/readString pair.
     */
    public static class TagInfoBean implements Parcelable {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        public TagInfoBean() {
        }

        /**
         * Reads the one string that writeToParcel wrote. A null title written by writeString comes
         * back as null, not as an empty string.
         */
        public TagInfoBean(Parcel in) {
            this.title = in.readString();
        }

        /**
         * The platform looks up this public static CREATOR field by reflection to rebuild
         * TagInfoBean, for example inside readParcelable or typed-list reads. Removing or renaming
         * it breaks unparcelling.
         */
        public static final Parcelable.Creator<TagInfoBean> CREATOR = new Parcelable.Creator<TagInfoBean>() {
            @Override
            public TagInfoBean createFromParcel(Parcel source) {
                return new TagInfoBean(source);
            }

            @Override
            public TagInfoBean[] newArray(int size) {
                return new TagInfoBean[size];
            }
        };
    }

    /**
     * 红包几率
     */
    private int red_chance;
    /**
     * Nested record that goes through the parcel as a Parcelable. It stays null unless the JSON or
     * setClose_info supplies one, and null is carried through the parcel as null.
     */
    private CloseInfo close_info;
    private String im_switch_img;
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String birthday;
    private String signature;
    private String is_auth;
    private String is_vip;
    private String status;
    private String color;
    private String weight;
    private String online;
    private String position;
    private String reg_time;
    private String voice;
    private String wealth;
    private String charm;
    private String wealth_level;
    private String charm_level;
    private String expire_time;
    private String hobby;
    /**
     * The only boolean field. It is parcelled as a single byte rather than a string, and it has
     * two getters that return the same value.
     */
    private boolean is_focus;
    private String channel;
    private String first;
    private String integral;
    private String gold;
    private String invite_code;
    private String call_video;
    private String call_voice;
    /**
     * Typed nested objects: tag_label and check_hobby are Parcelable types from other packages.
     * Their own writeToParcel and Parcel constructors decide their byte layout.
     */
    private LableListBean tag_label;
    private String auth_switch;
    private Hobby check_hobby;
    private String fans;
    private String focus;
    private String auth_video;
    private OtherInfoModel other_info;
    private String credit;
    private String credit_color;
    /**
     * Lists of strings are parcelled with writeStringList and createStringArrayList. A null list
     * comes back as null and an empty list as an empty list, so the reader can tell the two apart.
     */
    private List<String> background;
    private List<String> label;
    /**
     * Parcelled as a typed list using MedalData.CREATOR, so every element must be a MedalData and
     * no class names are written per element.
     */
    private List<MedalData> wear_title;
    private String d_uid;

    public List<MedalData> getWear_title() {
        return wear_title;
    }

    public void setWear_title(List<MedalData> wear_title) {
        this.wear_title = wear_title;
    }

    public String getInvite_token() {
        return invite_token;
    }

    public void setInvite_token(String invite_token) {
        this.invite_token = invite_token;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * The annotation value equals the field name. Under Gson's default field naming the JSON key
     * is the same either way, but the annotation keeps the key fixed if the Java field is renamed.
     */
    @SerializedName("invite_token")
    private String invite_token;
    @SerializedName("share_url")
    private String share_url;

    public String getNew_is_auth() {
        return new_is_auth;
    }

    public void setNew_is_auth(String new_is_auth) {
        this.new_is_auth = new_is_auth;
    }

    /**
     * Stored apart from is_auth. The two hold separate values and travel in different positions of
     * the parcel stream: is_auth early, new_is_auth last.
     */
    @SerializedName("new_is_auth")
    private String new_is_auth;

    public String getD_uid() {
        return d_uid;
    }

    public void setD_uid(String d_uid) {
        this.d_uid = d_uid;
    }

    public CloseInfo getClose_info() {
        return close_info;
    }

    public void setClose_info(CloseInfo close_info) {
        this.close_info = close_info;
    }

    public int getRed_chance() {
        return red_chance;
    }

    public void setRed_chance(int red_chance) {
        this.red_chance = red_chance;
    }

    public String getIm_switch_img() {
        return im_switch_img;
    }

    public void setIm_switch_img(String im_switch_img) {
        this.im_switch_img = im_switch_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public boolean isIs_focus() {
        return is_focus;
    }

    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    /**
     * Second accessor for is_focus with the same result as isIs_focus. Both read the field
     * directly and neither has side effects.
     */
    public boolean is_focus() {
        return is_focus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getCall_video() {
        return call_video;
    }

    public void setCall_video(String call_video) {
        this.call_video = call_video;
    }

    public String getCall_voice() {
        return call_voice;
    }

    public void setCall_voice(String call_voice) {
        this.call_voice = call_voice;
    }

    public LableListBean getTag_label() {
        return tag_label;
    }

    public void setTag_label(LableListBean tag_label) {
        this.tag_label = tag_label;
    }

    public String getAuth_switch() {
        return auth_switch;
    }

    public void setAuth_switch(String auth_switch) {
        this.auth_switch = auth_switch;
    }

    public Hobby getCheck_hobby() {
        return check_hobby;
    }

    public void setCheck_hobby(Hobby check_hobby) {
        this.check_hobby = check_hobby;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getAuth_video() {
        return auth_video;
    }

    public void setAuth_video(String auth_video) {
        this.auth_video = auth_video;
    }

    public OtherInfoModel getOther_info() {
        return other_info;
    }

    public void setOther_info(OtherInfoModel other_info) {
        this.other_info = other_info;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCredit_color() {
        return credit_color;
    }

    public void setCredit_color(String credit_color) {
        this.credit_color = credit_color;
    }

    public List<String> getBackground() {
        return background;
    }

    public void setBackground(List<String> background) {
        this.background = background;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class must write its data first because the Parcel constructor calls super(in)
        // before reading anything. If this call moved, every later read would start at the wrong
        // offset.
        super.writeToParcel(dest, flags);
        // Each write below is matched one-for-one, and in the same order, by a read in the Parcel
        // constructor. Parcel has no field names, so inserting, removing or reordering a line on
        // only one side shifts every value after it into the wrong field.
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.signature);
        dest.writeString(this.is_auth);
        dest.writeString(this.is_vip);
        dest.writeString(this.status);
        dest.writeString(this.color);
        dest.writeString(this.weight);
        dest.writeString(this.online);
        dest.writeString(this.position);
        dest.writeString(this.reg_time);
        dest.writeString(this.voice);
        dest.writeString(this.wealth);
        dest.writeString(this.charm);
        dest.writeString(this.wealth_level);
        dest.writeString(this.charm_level);
        dest.writeString(this.expire_time);
        dest.writeString(this.hobby);
        // Stores the boolean as byte 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.is_focus ? (byte) 1 : (byte) 0);
        dest.writeString(this.channel);
        dest.writeString(this.first);
        dest.writeString(this.integral);
        dest.writeString(this.gold);
        dest.writeString(this.invite_code);
        dest.writeString(this.call_video);
        dest.writeString(this.call_voice);
        // writeParcelable also records the concrete class name and writes a null marker when the
        // value is null. The reader therefore passes a class loader that can find LableListBean,
        // and it gets null back when null was written.
        dest.writeParcelable(this.tag_label, flags);
        dest.writeString(this.auth_switch);
        dest.writeParcelable(this.check_hobby, flags);
        dest.writeString(this.fans);
        dest.writeString(this.focus);
        dest.writeString(this.auth_video);
        // The background list is written here, before red_chance, even though red_chance is
        // declared first. The stream order is set only by these two methods, never by the order of
        // the field declarations.
        dest.writeStringList(this.background);
        // Written as a four-byte int, so it must be read with readInt at the same position.
        // Reading it with readString would shift all later values.
        dest.writeInt(this.red_chance);
        dest.writeStringList(this.label);
        dest.writeParcelable(this.other_info, flags);
        dest.writeString(this.credit);
        dest.writeString(this.credit_color);
        // writeTypedList stores the element count, or a null marker, and then each element's own
        // fields. The reader must therefore pass MedalData.CREATOR to rebuild the elements.
        dest.writeTypedList(this.wear_title);
        dest.writeParcelable(this.close_info, flags);
        dest.writeString(this.im_switch_img);
        // The four fields declared with annotations are written last, after im_switch_img. A new
        // field can be appended at the end here, but only if it is read at the end of the
        // constructor too.
        dest.writeString(this.invite_token);
        dest.writeString(this.share_url);
        dest.writeString(this.d_uid);
        dest.writeString(this.new_is_auth);
    }

    /**
     * Gives a new bean an initial Wear object through the inherited setter. This applies both to
     * beans built in code and to beans Gson creates through this no-argument constructor. The
     * Parcel constructor does not run this step, so there the Wear state depends only on what
     * super(in) restores.
     */
    public PersonDynamicBean() {
        this.setWear(new Wear());
    }

    public PersonDynamicBean(Parcel in) {
        // Must run first, because the base class's bytes come first in the stream written by
        // super.writeToParcel.
        super(in);
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.is_auth = in.readString();
        this.is_vip = in.readString();
        this.status = in.readString();
        this.color = in.readString();
        this.weight = in.readString();
        this.online = in.readString();
        this.position = in.readString();
        this.reg_time = in.readString();
        this.voice = in.readString();
        this.wealth = in.readString();
        this.charm = in.readString();
        this.wealth_level = in.readString();
        this.charm_level = in.readString();
        this.expire_time = in.readString();
        this.hobby = in.readString();
        // Mirrors the byte written for is_focus: 0 becomes false and any other value becomes true.
        this.is_focus = in.readByte() != 0;
        this.channel = in.readString();
        this.first = in.readString();
        this.integral = in.readString();
        this.gold = in.readString();
        this.invite_code = in.readString();
        this.call_video = in.readString();
        this.call_voice = in.readString();
        // The class loader lets readParcelable find LableListBean from the class name stored in
        // the stream. A null marker yields null without loading anything.
        this.tag_label = in.readParcelable(LableListBean.class.getClassLoader());
        this.auth_switch = in.readString();
        this.check_hobby = in.readParcelable(Hobby.class.getClassLoader());
        this.fans = in.readString();
        this.focus = in.readString();
        this.auth_video = in.readString();
        // Rebuilds a new ArrayList from the stream, or returns null if a null list was written.
        // The same holds for label two reads later.
        this.background = in.createStringArrayList();
        // Read here, between background and label, to match where writeToParcel put the int.
        this.red_chance = in.readInt();
        this.label = in.createStringArrayList();
        // Uses OtherInfoModel's own class loader, which matches the writeParcelable call for
        // other_info.
        this.other_info = in.readParcelable(OtherInfoModel.class.getClassLoader());
        this.credit = in.readString();
        this.credit_color = in.readString();
        // MedalData.CREATOR rebuilds each element through MedalData's Parcel constructor. If the
        // list was written as null, the result is null.
        this.wear_title = in.createTypedArrayList(MedalData.CREATOR);
        // Rebuilding close_info also rebuilds its nested CloseUserInfoEntity, through CloseInfo's
        // own Parcel constructor.
        this.close_info = in.readParcelable(CloseInfo.class.getClassLoader());
        this.im_switch_img = in.readString();
        this.invite_token = in.readString();
        this.share_url = in.readString();
        this.d_uid = in.readString();
        // This must remain the last read, matching the final writeString of new_is_auth. A read
        // beyond this point would reach bytes that do not belong to this bean.
        this.new_is_auth = in.readString();
    }

    /**
     * Public static CREATOR that the platform looks up when unparcelling PersonDynamicBean.
     * createFromParcel goes straight to the Parcel constructor, so the base-class read happens
     * there.
     */
    public static final Parcelable.Creator<PersonDynamicBean> CREATOR = new Parcelable.Creator<PersonDynamicBean>() {
        @Override
        public PersonDynamicBean createFromParcel(Parcel source) {
            return new PersonDynamicBean(source);
        }

        @Override
        public PersonDynamicBean[] newArray(int size) {
            return new PersonDynamicBean[size];
        }
    };

    /**
     * Four extra profile strings. They are parcelled in declaration order, and the Parcel
     * constructor reads them back in that same order.
     */
    public static class OtherInfoModel implements Parcelable {
        /**
         * Needed alongside the Parcel constructor so that code and Gson can create an empty
         * instance whose fields start as null.
         */
        public OtherInfoModel() {
        }

        private String constellation;
        private String occupation;
        private String orientation;
        private String status;

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every value is a string, so each null is written as null and read back as null. The
            // four calls must stay in the same order as the four reads in OtherInfoModel(Parcel).
            dest.writeString(this.constellation);
            dest.writeString(this.occupation);
            dest.writeString(this.orientation);
            dest.writeString(this.status);
        }

        public OtherInfoModel(Parcel in) {
            this.constellation = in.readString();
            this.occupation = in.readString();
            this.orientation = in.readString();
            this.status = in.readString();
        }

        /**
         * Used by readParcelable in the outer bean's Parcel constructor to rebuild other_info.
         * newArray only allocates an array of the requested size, filled with nulls.
         */
        public static final Parcelable.Creator<OtherInfoModel> CREATOR = new Parcelable.Creator<OtherInfoModel>() {
            @Override
            public OtherInfoModel createFromParcel(Parcel source) {
                return new OtherInfoModel(source);
            }

            @Override
            public OtherInfoModel[] newArray(int size) {
                return new OtherInfoModel[size];
            }
        };
    }

    /**
     * One entry of the outer wear_title list. It always travels through writeTypedList and
     * createTypedArrayList, so only this CREATOR and this constructor define its parcel layout.
     */
    public static class MedalData implements Parcelable {
        public MedalData() {
        }

        private String type;
        private String title_id;
        private String big_pic;
        private String title_name;
        private String current_title_level;

        public String getCurrent_title_level() {
            return current_title_level;
        }

        public void setCurrent_title_level(String current_title_level) {
            this.current_title_level = current_title_level;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle_id() {
            return title_id;
        }

        public void setTitle_id(String title_id) {
            this.title_id = title_id;
        }

        public String getBig_pic() {
            return big_pic;
        }

        public void setBig_pic(String big_pic) {
            this.big_pic = big_pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in reverse order of declaration, starting with current_title_level
            // and ending with type. The Parcel constructor reads in that same reverse order, so
            // the pairing holds. A new field must go into the same slot in both methods.
            dest.writeString(this.current_title_level);
            dest.writeString(this.title_name);
            dest.writeString(this.big_pic);
            dest.writeString(this.title_id);
            dest.writeString(this.type);
        }

        public MedalData(Parcel in) {
            // The first read takes the first string written, current_title_level, not type, even
            // though type is declared first.
            this.current_title_level = in.readString();
            this.title_name = in.readString();
            this.big_pic = in.readString();
            this.title_id = in.readString();
            this.type = in.readString();
        }

        /**
         * Passed explicitly to createTypedArrayList in the outer bean. Renaming or removing it
         * would break both that call and the platform's reflective lookup.
         */
        public static final Parcelable.Creator<MedalData> CREATOR = new Parcelable.Creator<MedalData>() {
            @Override
            public MedalData createFromParcel(Parcel source) {
                return new MedalData(source);
            }

            @Override
            public MedalData[] newArray(int size) {
                return new MedalData[size];
            }
        };
    }

    /**
     * Wraps a string close_id and a nested user entity. Both are written and read in the same
     * two-step order.
     */
    public static class CloseInfo implements Parcelable {
        private String close_id;
        private CloseUserInfoEntity close_user_info;

        public String getClose_id() {
            return close_id;
        }

        public void setClose_id(String close_id) {
            this.close_id = close_id;
        }

        public CloseUserInfoEntity getClose_user_info() {
            return close_user_info;
        }

        public void setClose_user_info(CloseUserInfoEntity close_user_info) {
            this.close_user_info = close_user_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.close_id);
            // The nested entity is written with its class name, or a null marker, so
            // CloseInfo(Parcel) can rebuild it, or return null, using CloseUserInfoEntity's class
            // loader.
            dest.writeParcelable(this.close_user_info, flags);
        }

        public CloseInfo() {
        }

        public CloseInfo(Parcel in) {
            this.close_id = in.readString();
            // Reads close_user_info after close_id, matching the write order. Using the nested
            // class's own loader ensures readParcelable can resolve the stored class name.
            this.close_user_info = in.readParcelable(CloseUserInfoEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<CloseInfo> CREATOR = new Parcelable.Creator<CloseInfo>() {
            @Override
            public CloseInfo createFromParcel(Parcel source) {
                return new CloseInfo(source);
            }

            @Override
            public CloseInfo[] newArray(int size) {
                return new CloseInfo[size];
            }
        };

        /**
         * A second user record inside CloseInfo made of 24 string fields. Some share names with
         * the outer bean's fields, but they are separate storage. It also has fields the outer
         * bean lacks, such as hide, province and the two anchor fields, and it lacks others, such
         * as wealth.
         */
        public static class CloseUserInfoEntity implements Parcelable {

            /**
             * All fields are plain Strings with no defaults, so every value starts as null until
             * Gson, a setter or the Parcel constructor fills it.
             */
            private String user_id;
            private String nickname;
            private String avatar;
            private String gender;
            private String birthday;
            private String signature;
            private String is_auth;
            private String is_vip;
            private String status;
            private String color;
            private String weight;
            private String online;
            private String wy_password;
            private String position;
            private String voice;
            private String channel;
            private String first;
            private String hobby;
            private String hide;
            private String video_anchor;
            private String voice_anchor;
            private String province;
            private String reg_time;
            private String expire_time;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(String is_auth) {
                this.is_auth = is_auth;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getWy_password() {
                return wy_password;
            }

            public void setWy_password(String wy_password) {
                this.wy_password = wy_password;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getHobby() {
                return hobby;
            }

            public void setHobby(String hobby) {
                this.hobby = hobby;
            }

            public String getHide() {
                return hide;
            }

            public void setHide(String hide) {
                this.hide = hide;
            }

            public String getVideo_anchor() {
                return video_anchor;
            }

            public void setVideo_anchor(String video_anchor) {
                this.video_anchor = video_anchor;
            }

            public String getVoice_anchor() {
                return voice_anchor;
            }

            public void setVoice_anchor(String voice_anchor) {
                this.voice_anchor = voice_anchor;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getReg_time() {
                return reg_time;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is separate from the outer bean's order. For example, wy_password
                // sits between online and position here, and CloseUserInfoEntity(Parcel) must keep
                // exactly this sequence of 24 reads.
                dest.writeString(this.user_id);
                dest.writeString(this.nickname);
                dest.writeString(this.avatar);
                dest.writeString(this.gender);
                dest.writeString(this.birthday);
                dest.writeString(this.signature);
                dest.writeString(this.is_auth);
                dest.writeString(this.is_vip);
                dest.writeString(this.status);
                dest.writeString(this.color);
                dest.writeString(this.weight);
                dest.writeString(this.online);
                dest.writeString(this.wy_password);
                dest.writeString(this.position);
                dest.writeString(this.voice);
                dest.writeString(this.channel);
                dest.writeString(this.first);
                dest.writeString(this.hobby);
                dest.writeString(this.hide);
                dest.writeString(this.video_anchor);
                dest.writeString(this.voice_anchor);
                dest.writeString(this.province);
                dest.writeString(this.reg_time);
                // expire_time is the last of the 24 writes, so it must also be the last read in
                // the Parcel constructor.
                dest.writeString(this.expire_time);
            }

            public CloseUserInfoEntity() {
            }

            public CloseUserInfoEntity(Parcel in) {
                // Reads the strings back in the exact order writeToParcel wrote them. One missing
                // or extra readString would shift every later field, for example putting province
                // into voice_anchor.
                this.user_id = in.readString();
                this.nickname = in.readString();
                this.avatar = in.readString();
                this.gender = in.readString();
                this.birthday = in.readString();
                this.signature = in.readString();
                this.is_auth = in.readString();
                this.is_vip = in.readString();
                this.status = in.readString();
                this.color = in.readString();
                this.weight = in.readString();
                this.online = in.readString();
                this.wy_password = in.readString();
                this.position = in.readString();
                this.voice = in.readString();
                this.channel = in.readString();
                this.first = in.readString();
                this.hobby = in.readString();
                this.hide = in.readString();
                this.video_anchor = in.readString();
                this.voice_anchor = in.readString();
                this.province = in.readString();
                this.reg_time = in.readString();
                this.expire_time = in.readString();
            }

            /**
             * Used through readParcelable in CloseInfo(Parcel), which passes this class's loader
             * so the stored class name resolves to this entity.
             */
            public static final Parcelable.Creator<CloseUserInfoEntity> CREATOR = new Parcelable.Creator<CloseUserInfoEntity>() {
                @Override
                public CloseUserInfoEntity createFromParcel(Parcel source) {
                    return new CloseUserInfoEntity(source);
                }

                @Override
                public CloseUserInfoEntity[] newArray(int size) {
                    return new CloseUserInfoEntity[size];
                }
            };
        }
    }


}
