/*
 * Holds one page of related users from a server reply. Each UserListBean is Parcelable, so a row
 * can be handed whole to another screen. Its constructor and writeToParcel must read and write the
 * fields in exactly the same order.
 */
package com.obmetra.paradise.bean.user.relation;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A page of related users (follows, fans, visitors, search results).
 */
public class RelationListBean {
    private List<UserListBean> userList;
    /**
     * The element type is left as Object, so callers must check what each element really is before
     * casting.
     */
    private List<Object> relation;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<Object> getRelation() {
        return relation;
    }

    public static class UserListBean implements Parcelable {
        private String avatar;
        private String nickname;
        private String user_id;
        /**
         * The only field with a setter, so a screen can change a user's relation in its list
         * without reloading the page.
         */
        private String relation;
        private List<String> title_list;
        private String birthday;
        private String is_auth;
        private String gender;
        private String is_vip;
        private String signature;
        private String wealth_level;
        private String charm_level;
        private String visitor_uid;
        private String id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getGender() {
            return gender;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getSignature() {
            return signature;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getVisitor_uid() {
            return visitor_uid;
        }

        public String getId() {
            return id;
        }

        /**
         * Builds an empty instance; every field stays null until something fills it.
         */
        public UserListBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. All but title_list are
         * strings, so swapping two reads would not fail; it would silently put one field's value
         * into another.
         */
        protected UserListBean(Parcel in) {
            this.avatar = in.readString();
            this.nickname = in.readString();
            this.user_id = in.readString();
            this.relation = in.readString();
            // Pairs with writeStringList. A null list written there comes back as null here, not
            // as an empty list.
            this.title_list = in.createStringArrayList();
            this.birthday = in.readString();
            this.is_auth = in.readString();
            this.gender = in.readString();
            this.is_vip = in.readString();
            this.signature = in.readString();
            this.wealth_level = in.readString();
            this.charm_level = in.readString();
            this.visitor_uid = in.readString();
            this.id = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.nickname);
            dest.writeString(this.user_id);
            dest.writeString(this.relation);
            // Must stay at the same position as createStringArrayList in the reading constructor.
            dest.writeStringList(this.title_list);
            dest.writeString(this.birthday);
            dest.writeString(this.is_auth);
            dest.writeString(this.gender);
            dest.writeString(this.is_vip);
            dest.writeString(this.signature);
            dest.writeString(this.wealth_level);
            dest.writeString(this.charm_level);
            dest.writeString(this.visitor_uid);
            dest.writeString(this.id);
        }

        /**
         * Android rebuilds parcelled objects through a public static field with exactly this name.
         * newArray lets it create typed arrays of this class.
         */
        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel source) {
                return new UserListBean(source);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };
    }
}
