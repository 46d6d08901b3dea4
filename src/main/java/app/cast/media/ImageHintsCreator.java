/*
 * Rebuilds an ImageHints from a parcel by reading tagged fields up to the end position and passing
 * type, width and height to its constructor; any field that never appears stays 0.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ImageHintsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        int type = 0;
        int width = 0;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id; ids 2 and 3 set type and
            // width, id 4 fails the != 4 test and lands in the last branch as height, and other
            // ids store nothing.
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                type = SafeParcelReader.q(parcel, readInt);
            } else if (fieldId == 3) {
                width = SafeParcelReader.q(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.t(parcel, readInt);
            } else {
                height = SafeParcelReader.q(parcel, readInt);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ImageHints(type, width, height);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageHints[size];
    }
}
