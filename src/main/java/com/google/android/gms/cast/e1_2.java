package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds ApplicationMetadata from a parcel. The header's low 16 bits select ids 2 to 9, other
 * ids fall to the catch-all, and fields absent from the parcel stay null. Images are read with the
 * WebImage creator and the url with Uri's creator.
 */
public final class e1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops when the parcel position reaches this value.
        int validate = SafeParcelReader.u(parcel);
        // Every field starts null, so a parcel that lacks a field yields null for it.
        ArrayList arrayList = null;
        ArrayList<String> namespaces = null;
        String senderAppIdentifier = null;
        String applicationId = null;
        String name = null;
        Uri url = null;
        String iconName = null;
        String description = null;
        while (parcel.dataPosition() < validate) {
            int header = parcel.readInt();
            // The low 16 bits choose the field; low bits 2 fill applicationId.
            switch ((char) header) {
                case '\2':
                    applicationId = SafeParcelReader.g(parcel, header);
                    break;
                case '\3':
                    name = SafeParcelReader.g(parcel, header);
                    break;
                case '\4':
                    // Id 4 fills a list of WebImage objects.
                    arrayList = SafeParcelReader.k(parcel, header, WebImage.CREATOR);
                    break;
                case '\5':
                    namespaces = SafeParcelReader.i(parcel, header);
                    break;
                case '\6':
                    description = SafeParcelReader.g(parcel, header);
                    break;
                case '\7':
                    // Id 7 is read with Uri.CREATOR.
                    url = SafeParcelReader.f(parcel, header, Uri.CREATOR);
                    break;
                case '\b':
                    iconName = SafeParcelReader.g(parcel, header);
                    break;
                case '\t':
                    senderAppIdentifier = SafeParcelReader.g(parcel, header);
                    break;
                // Ids not listed, such as 1 or anything above 9, land here.
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, validate);
        // Arguments follow ids 2 to 9 in order.
        return new ApplicationMetadata(applicationId, name, arrayList, namespaces, description, url, iconName, senderAppIdentifier);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApplicationMetadata[size];
    }
}
