package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a MediaQueueItem from a parcel. It first reads an end position, then loops, reading one
 * header int per field. The header's low 16 bits serve as a field id that decides which local is
 * filled, and every other id goes to a catch-all branch. Fields missing from the parcel keep the
 * defaults set before the loop.
 */
public final class b1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below reads fields until the parcel position reaches this value.
        int validate = SafeParcelReader.u(parcel);
        // Defaults: 0 for numbers, false for autoplay and null for objects.
        double preloadTime = 0.0;
        boolean autoplay = false;
        MediaInfo mediaInfo = null;
        int itemId = 0;
        double startTime = 0.0;
        double playbackDuration = 0.0;
        long[] activeTrackIds = null;
        String customData = null;
        while (parcel.dataPosition() < validate) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits; a header whose low bits are 3 fills
            // itemId whatever its upper bits hold.
            switch ((char) header) {
                case '\2':
                    mediaInfo = SafeParcelReader.f(parcel, header, MediaInfo.CREATOR);
                    break;
                case '\3':
                    itemId = SafeParcelReader.q(parcel, header);
                    break;
                case '\4':
                    autoplay = SafeParcelReader.m(parcel, header);
                    break;
                case '\5':
                    startTime = SafeParcelReader.n(parcel, header);
                    break;
                case '\6':
                    playbackDuration = SafeParcelReader.n(parcel, header);
                    break;
                case '\7':
                    preloadTime = SafeParcelReader.n(parcel, header);
                    break;
                case '\b':
                    activeTrackIds = SafeParcelReader.e(parcel, header);
                    break;
                case '\t':
                    customData = SafeParcelReader.g(parcel, header);
                    break;
                // Any id not listed, such as 1 or anything above 9, lands here.
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        // Called once after the loop, with the same end value.
        SafeParcelReader.l(parcel, validate);
        // Arguments follow field ids 2 to 9 in order; customData is passed as read.
        return new MediaQueueItem(mediaInfo, itemId, autoplay, startTime, playbackDuration, preloadTime, activeTrackIds, customData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueItem[size];
    }
}
