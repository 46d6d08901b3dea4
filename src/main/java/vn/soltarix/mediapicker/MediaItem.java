/*
 * A parcelable value holding a media type code and a file uri, with equality over the type and the
 * uri's text, which the picker's contains and remove calls rely on.
 */
package vn.soltarix.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo or video: its type and the uri of the original file.
 */
public class MediaItem implements Parcelable {
    /**
     * Type codes stored in type; isVideo tests for VIDEO only.
     */
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private final int type;
    private final Uri uriOrigin;

    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    /**
     * Reads fields in the order writeToParcel writes them: the int type, then the uri.
     */
    protected MediaItem(Parcel in) {
        type = in.readInt();
        uriOrigin = in.readParcelable(Uri.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return type == VIDEO;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    @Override
    public boolean equals(Object o) {
        // Uris are compared by their string form, so two null uris with the same type are equal.
        return o instanceof MediaItem && ((MediaItem) o).type == type
                && String.valueOf(((MediaItem) o).uriOrigin).equals(String.valueOf(uriOrigin));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: it hashes the same string form, times 31, plus the type; a null uri
        // hashes as the text null.
        return String.valueOf(uriOrigin).hashCode() * 31 + type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(uriOrigin, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
