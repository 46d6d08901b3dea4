/*
 * Holds a user's profile and account values and packs them into a Parcel so they can pass between
 * Android components. The values are one boolean focus flag, two string lists and many string
 * fields. The fields are declared in two groups, but the parcel layout follows writeToParcel: the
 * profile group first, then integral, gold and the other account values, ending with background.
 * The Parcel constructor reads in exactly that layout, so the two methods are a matched pair and
 * must be edited together. Setters store the list references they receive, and getters return them
 * without copying.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserSpaceBean implements Parcelable {
	/**
	 * These account values are declared first but written to the parcel after tag_label.
	 * Declaration order has no effect on the parcel layout.
	 */
	private String gold;
	private String wealth;
	private String charm;
	private String integral;
	private String wealth_level;
	private String charm_level;
	private String invite_code;
	private String call_video;
	private String call_voice;
	/**
	 * A null list stays null after createStringArrayList, and an empty list becomes a new empty
	 * ArrayList.
	 */
	private List<String> background;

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

	public List<String> getBackground() {
		return background;
	}

	public void setBackground(List<String> background) {
		this.background = background;
	}

	public String getCharm_level() {
		return charm_level;
	}

	public void setCharm_level(String charm_level) {
		this.charm_level = charm_level;
	}

	public String getWealth_level() {
		return wealth_level;
	}

	public void setWealth_level(String wealth_level) {
		this.wealth_level = wealth_level;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getCharm() {
		return charm;
	}

	public void setCharm(String charm) {
		this.charm = charm;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getWealth() {
		return wealth;
	}

	public void setWealth(String wealth) {
		this.wealth = wealth;
	}


	/**
	 * Profile group: writeToParcel emits these fields first, in declaration order.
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
	private String position;
	private String reg_time;
	private String voice;
	private String channel;
	private String first;
	private String hobby;
	private String expire_time;
	/**
	 * The only primitive field, so it defaults to false rather than null. It travels as a single
	 * byte instead of a string.
	 */
	private boolean is_focus;
	private String auth_video;
	private String red_chance;
	private List<String> tag_label;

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

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public boolean isIs_focus() {
		return is_focus;
	}

	public void setIs_focus(boolean is_focus) {
		this.is_focus = is_focus;
	}

	public String getAuth_video() {
		return auth_video;
	}

	public void setAuth_video(String auth_video) {
		this.auth_video = auth_video;
	}

	public String getRed_chance() {
		return red_chance;
	}

	public void setRed_chance(String red_chance) {
		this.red_chance = red_chance;
	}

	public List<String> getTag_label() {
		return tag_label;
	}

	public void setTag_label(List<String> tag_label) {
		this.tag_label = tag_label;
	}

	public UserSpaceBean() {
	}

	/**
	 * Returns 0 because only strings, string lists and one byte are written, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		dest.writeString(this.channel);
		dest.writeString(this.first);
		dest.writeString(this.hobby);
		dest.writeString(this.expire_time);
		// Packs the boolean as byte 1 for true and 0 for false, the form the constructor decodes.
		dest.writeByte(this.is_focus ? (byte) 1 : (byte) 0);
		dest.writeString(this.auth_video);
		dest.writeString(this.red_chance);
		dest.writeStringList(this.tag_label);
		// Account values start here, in the order integral, gold, wealth, charm, the two levels,
		// invite_code and the two call values. This differs from their declaration order, and the
		// constructor follows this order.
		dest.writeString(this.integral);
		dest.writeString(this.gold);
		dest.writeString(this.wealth);
		dest.writeString(this.charm);
		dest.writeString(this.wealth_level);
		dest.writeString(this.charm_level);
		dest.writeString(this.invite_code);
		dest.writeString(this.call_video);
		dest.writeString(this.call_voice);
		dest.writeStringList(this.background);

	}

	/**
	 * Reads the 33 values back in the order writeToParcel wrote them. Swapping two reads of the
	 * same type, such as gold and integral, raises no error but silently exchanges their values.
	 */
	public UserSpaceBean(Parcel in) {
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
		this.channel = in.readString();
		this.first = in.readString();
		this.hobby = in.readString();
		this.expire_time = in.readString();
		// Decodes the byte written for is_focus: 1 becomes true, 0 becomes false, and any other
		// nonzero value also becomes true.
		this.is_focus = in.readByte() != 0;
		this.auth_video = in.readString();
		this.red_chance = in.readString();
		this.tag_label = in.createStringArrayList();
		this.integral = in.readString();
		this.gold = in.readString();
		this.wealth = in.readString();
		this.charm = in.readString();
		this.wealth_level = in.readString();
		this.charm_level = in.readString();
		this.invite_code = in.readString();
		this.call_video = in.readString();
		this.call_voice = in.readString();
		this.background = in.createStringArrayList();
	}

	/**
	 * Lets the framework rebuild instances from a Parcel, for example when this bean is read from
	 * Intent extras. newArray supplies typed arrays of the given size.
	 */
	public static final Parcelable.Creator<UserSpaceBean> CREATOR = new Parcelable.Creator<UserSpaceBean>() {
		@Override
		public UserSpaceBean createFromParcel(Parcel source) {
			return new UserSpaceBean(source);
		}

		@Override
		public UserSpaceBean[] newArray(int size) {
			return new UserSpaceBean[size];
		}
	};
}
