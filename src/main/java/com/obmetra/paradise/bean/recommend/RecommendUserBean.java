/*
 * Holds five lists of user entries and moves them between Android components through a Parcel.
 * Each entry is a nested parcelable with nine string fields, written and read in one fixed
 * sequence. The outer object writes its lists in a fixed sequence too. Each list hands its
 * elements to ListBean's own writeToParcel and, on the way back, to ListBean.CREATOR. The getters
 * and setters store and return the list references directly, so callers share the lists with this
 * object. Unpacking must follow the same order as packing, or values land in the wrong fields.
 */
package com.obmetra.paradise.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendUserBean implements Parcelable {
	/**
	 * Any of the five lists may be null, for example when its setter was never called.
	 * writeTypedList records a null list as a length of -1 and createTypedArrayList turns that
	 * back into null, so null survives the round trip.
	 */
	private List<ListBean> video;
	private List<ListBean> voice;
	private List<ListBean> star;
	private List<ListBean> complex;
	private List<ListBean> new_star;

	public List<ListBean> getComplex() {
		return complex;
	}
	public List<ListBean> getNew_star() {
		return new_star;
	}
	public List<ListBean> getStar() {
		return star;
	}
	public List<ListBean> getVideo() {
		return video;
	}
	public List<ListBean> getVoice() {
		return voice;
	}
	public void setComplex(List<ListBean> complex) {
		this.complex = complex;
	}
	public void setNew_star(List<ListBean> new_star) {
		this.new_star = new_star;
	}
	public void setStar(List<ListBean> star) {
		this.star = star;
	}
	public void setVideo(List<ListBean> video) {
		this.video = video;
	}
	public void setVoice(List<ListBean> voice) {
		this.voice = voice;
	}
	public RecommendUserBean() {
	}

	/**
	 * Returns 0 because only strings and lists of string-holding entries are written, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * One user entry whose nine strings may each be null, since Parcel.writeString and readString
	 * carry null through unchanged.
	 */
	public static class ListBean implements Parcelable {
		private String user_id;
		private String nickname;
		private String avatar;
		private String is_vip;
		private String is_auth;
		private String position;
		private String birthday;
		private String gender;
		private String signature;
		public String getAvatar() {
			return avatar;
		}
		public String getBirthday() {
			return birthday;
		}
		public String getGender() {
			return gender;
		}
		public String getIs_auth() {
			return is_auth;
		}
		public String getIs_vip() {
			return is_vip;
		}
		public String getNickname() {
			return nickname;
		}
		public String getPosition() {
			return position;
		}
		public String getSignature() {
			return signature;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}
		public void setGender(String gender) {
			this.gender = gender;
		}
		public void setIs_auth(String is_auth) {
			this.is_auth = is_auth;
		}
		public void setIs_vip(String is_vip) {
			this.is_vip = is_vip;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		public void setSignature(String signature) {
			this.signature = signature;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.user_id);
			dest.writeString(this.nickname);
			dest.writeString(this.avatar);
			dest.writeString(this.is_vip);
			dest.writeString(this.is_auth);
			dest.writeString(this.position);
			dest.writeString(this.birthday);
			dest.writeString(this.gender);
			dest.writeString(this.signature);
		}
		public ListBean() {
		}
		/**
		 * Rebuilds an entry by reading strings in exactly the sequence writeToParcel wrote them.
		 * If the two drift apart, a value such as the nickname ends up in user_id without any
		 * error being raised.
		 */
		public ListBean(Parcel in) {
			this.user_id = in.readString();
			this.nickname = in.readString();
			this.avatar = in.readString();
			this.is_vip = in.readString();
			this.is_auth = in.readString();
			this.position = in.readString();
			this.birthday = in.readString();
			this.gender = in.readString();
			this.signature = in.readString();
		}
		/**
		 * Used by createTypedArrayList in the outer constructor to rebuild each element of the
		 * five lists.
		 */
		public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
			@Override
			public ListBean createFromParcel(Parcel source) {
				return new ListBean(source);
			}
			@Override
			public ListBean[] newArray(int size) {
				return new ListBean[size];
			}
		};
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.video);
		dest.writeTypedList(this.voice);
		dest.writeTypedList(this.star);
		dest.writeTypedList(this.complex);
		dest.writeTypedList(this.new_star);
	}

	/**
	 * Reads the lists back in the order they were written. For a video list of three entries, the
	 * parcel holds a count of 3, and createTypedArrayList calls ListBean.CREATOR three times and
	 * returns a new ArrayList of three entries.
	 */
	public RecommendUserBean(Parcel in) {
		this.video = in.createTypedArrayList(ListBean.CREATOR);
		this.voice = in.createTypedArrayList(ListBean.CREATOR);
		this.star = in.createTypedArrayList(ListBean.CREATOR);
		this.complex = in.createTypedArrayList(ListBean.CREATOR);
		this.new_star = in.createTypedArrayList(ListBean.CREATOR);
	}

	/**
	 * Lets the framework rebuild this object from a Parcel, for example when it is read from
	 * Intent extras. newArray supplies typed arrays of the requested size.
	 */
	public static final Parcelable.Creator<RecommendUserBean> CREATOR = new Parcelable.Creator<RecommendUserBean>() {
		@Override
		public RecommendUserBean createFromParcel(Parcel source) {
			return new RecommendUserBean(source);
		}
		@Override
		public RecommendUserBean[] newArray(int size) {
			return new RecommendUserBean[size];
		}
	};
}
