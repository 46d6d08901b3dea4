/*
 * Holds the option list of a matchmaker post property. Only the option type ConfigDTO is a
 * Parcelable, so single options, not the list holder, can be written to a Parcel.
 */
package com.obmetra.paradise.bean.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The options of a matchmaker post property.
 */
public class MatchmakerPropertyBean {
    /**
     * Null until filled; nothing here creates an empty list.
     */
    private List<ConfigDTO> config;

    public List<ConfigDTO> getConfig() {
        return config;
    }

    public static class ConfigDTO implements Parcelable {
        private String text;
        private String id;

        public String getText() {
            return text;
        }

        public String getId() {
            return id;
        }

        public ConfigDTO() {
        }

        /**
         * Reads text then id, the order writeToParcel writes them; reversing either side would
         * swap the two values.
         */
        protected ConfigDTO(Parcel in) {
            this.text = in.readString();
            this.id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.id);
        }

        public static final Creator<ConfigDTO> CREATOR = new Creator<ConfigDTO>() {
            @Override
            public ConfigDTO createFromParcel(Parcel source) {
                return new ConfigDTO(source);
            }

            @Override
            public ConfigDTO[] newArray(int size) {
                return new ConfigDTO[size];
            }
        };
    }
}
