/*
 * Models a post notification as three nested Parcelables: the outer message with its sender, a
 * Data wrapper, and Content with the sender's profile, the text, a time and the post id. Each
 * level writes its child with writeParcelable and reads it back with that child's class loader, so
 * the whole tree crosses an Intent or Bundle in one parcel. Every reader must consume fields in
 * the same order its writer produced them.
 */
package com.obmetra.paradise.bean.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post notification message: the sender and the post it is about.
 */
public class DynamicNewMessageBean implements Parcelable {
    private Data data;
    private String from;

    public Data getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public DynamicNewMessageBean() {
    }

    protected DynamicNewMessageBean(Parcel in) {
        // Reads data before from, matching writeToParcel; a null data was written as a null marker
        // and comes back as null.
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.from = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the flags on so the nested write sees the same write context.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.from);
    }

    public static final Creator<DynamicNewMessageBean> CREATOR = new Creator<DynamicNewMessageBean>() {
        @Override
        public DynamicNewMessageBean createFromParcel(Parcel source) {
            return new DynamicNewMessageBean(source);
        }

        @Override
        public DynamicNewMessageBean[] newArray(int size) {
            return new DynamicNewMessageBean[size];
        }
    };

    /**
     * Adds one nesting level between the message and Content and has no other fields.
     */
    public static class Data implements Parcelable {
        private Content content;

        public Content getContent() {
            return content;
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.content = in.readParcelable(Content.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.content, flags);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static class Content implements Parcelable {
            private String text;
            private String is_anonymous;
            private String user_id;
            private String nickname;
            private String avatar;
            private String is_auth;
            /**
             * An int, so it travels through writeInt and readInt, unlike the string fields around
             * it.
             */
            private int time;
            /**
             * Parcelled as one byte, 1 for true and 0 for false; the reader treats any nonzero
             * byte as true.
             */
            private boolean matchmaker;
            private String moment_id;

            public String getText() {
                return text;
            }

            public String getIs_anonymous() {
                return is_anonymous;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public int getTime() {
                return time;
            }

            public boolean isMatchmaker() {
                return matchmaker;
            }

            public String getMoment_id() {
                return moment_id;
            }

            public Content() {
            }

            /**
             * Reads the nine fields in the exact order writeToParcel writes them: six strings, the
             * int time, the matchmaker byte, then moment_id. A new field must go into the same
             * place on both sides.
             */
            protected Content(Parcel in) {
                this.text = in.readString();
                this.is_anonymous = in.readString();
                this.user_id = in.readString();
                this.nickname = in.readString();
                this.avatar = in.readString();
                this.is_auth = in.readString();
                this.time = in.readInt();
                this.matchmaker = in.readByte() != 0;
                this.moment_id = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.is_anonymous);
                dest.writeString(this.user_id);
                dest.writeString(this.nickname);
                dest.writeString(this.avatar);
                dest.writeString(this.is_auth);
                dest.writeInt(this.time);
                dest.writeByte(this.matchmaker ? (byte) 1 : (byte) 0);
                dest.writeString(this.moment_id);
            }

            public static final Creator<Content> CREATOR = new Creator<Content>() {
                @Override
                public Content createFromParcel(Parcel source) {
                    return new Content(source);
                }

                @Override
                public Content[] newArray(int size) {
                    return new Content[size];
                }
            };
        }
    }
}
