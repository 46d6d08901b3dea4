/*
 * Immutable picker settings made by a Builder and carried between screens as a parcel;
 * canSelectMultiple folds the two multi flags into one answer for the chosen kind of media.
 */
package vn.soltarix.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the picker offers: photos or videos, one or several.
 */
public class MediaOptions implements Parcelable {
    private final boolean canSelectVideo;
    private final boolean canSelectMultiPhoto;
    private final boolean canSelectMultiVideo;

    private MediaOptions(Builder builder) {
        canSelectVideo = builder.video;
        canSelectMultiPhoto = builder.multiPhoto;
        canSelectMultiVideo = builder.multiVideo;
    }

    /**
     * Reads one byte per flag in the order writeToParcel writes them; any nonzero byte is true.
     */
    protected MediaOptions(Parcel in) {
        canSelectVideo = in.readByte() != 0;
        canSelectMultiPhoto = in.readByte() != 0;
        canSelectMultiVideo = in.readByte() != 0;
    }

    public boolean canSelectVideo() {
        return canSelectVideo;
    }

    /** Several items may be picked at once. */
    public boolean canSelectMultiple() {
        // In video mode the multi-video flag decides; otherwise the multi-photo flag decides, and
        // the Builder has no setter for it, so it stays false.
        return canSelectVideo ? canSelectMultiVideo : canSelectMultiPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as bytes 1 or 0, three in a fixed order that the parcel constructor must
        // mirror.
        dest.writeByte((byte) (canSelectVideo ? 1 : 0));
        dest.writeByte((byte) (canSelectMultiPhoto ? 1 : 0));
        dest.writeByte((byte) (canSelectMultiVideo ? 1 : 0));
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            return new MediaOptions(in);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    /** Photos, one at a time, unless told otherwise. */
    public static class Builder {
        private boolean video;
        private boolean multiPhoto;
        private boolean multiVideo;

        public Builder selectVideo() {
            video = true;
            return this;
        }

        /**
         * This flag matters only once selectVideo has been called, since canSelectMultiple reads
         * it in video mode only.
         */
        public Builder canSelectMultiVideo(boolean multi) {
            multiVideo = multi;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
