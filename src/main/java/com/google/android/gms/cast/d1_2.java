package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds a MediaTrack from a parcel with the same loop as the other creators. Each header's low
 * 16 bits pick one of ids 2 to 10, any other id goes to the catch-all branch, and fields absent
 * from the parcel keep their defaults. The raw custom data string is passed through s6.a_2.a
 * before the track is constructed.
 */
public final class d1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the parcel position reaches this value.
        int validate = SafeParcelReader.u(parcel);
        ArrayList<String> arrayList = null;
        // Defaults: 0 for the track id, type and subtype, and null for the strings and the list.
        long trackId = 0L;
        int type = 0;
        String contentId = null;
        String contentType = null;
        String name       = null;
        String language    = null;
        int subtype = 0;
        String customDataJson = null;
        while (parcel.dataPosition() < validate) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits; for instance, low bits 7 fill language.
            switch ((char) header) {
                case '\2':
                    trackId = SafeParcelReader.r(parcel, header);
                    break;
                case '\3':
                    type = SafeParcelReader.q(parcel, header);
                    break;
                case '\4':
                    contentId = SafeParcelReader.g(parcel, header);
                    break;
                case '\5':
                    contentType = SafeParcelReader.g(parcel, header);
                    break;
                case '\6':
                    name = SafeParcelReader.g(parcel, header);
                    break;
                case '\7':
                    language = SafeParcelReader.g(parcel, header);
                    break;
                case '\b':
                    subtype = SafeParcelReader.q(parcel, header);
                    break;
                case '\t':
                    // Id 9 fills a list of strings.
                    arrayList = SafeParcelReader.i(parcel, header);
                    break;
                case '\n':
                    customDataJson = SafeParcelReader.g(parcel, header);
                    break;
                // Unlisted ids, such as 1 or anything above 10, land here.
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        // Called once, after all fields, with the end value.
        SafeParcelReader.l(parcel, validate);
        // customDataJson goes through s6.a_2.a first, unlike MediaQueueItem, which receives its
        // custom data as read; the other arguments follow the id order.
        return new MediaTrack(trackId, type, contentId, contentType, name, language, subtype, arrayList, s6.a_2.a(customDataJson));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
