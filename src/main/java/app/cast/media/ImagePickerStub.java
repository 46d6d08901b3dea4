/*
 * Dispatches incoming image picker binder calls by code. Codes 1 and 4 read MediaMetadata (code 4
 * also reads ImageHints) and reply with the first image from that metadata. Code 2 replies with
 * the picker handle, and code 3 replies with a fixed integer. Unknown codes return false; handled
 * codes write a no-exception header and return true.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.v_2;

import wrapper.ObjectHandle;

public abstract class ImagePickerStub extends v_2 implements ImagePicker {
    public ImagePickerStub(String str) {
        super(str);
    }

    @Override
    public final boolean O(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return false;
                    }
                    MediaMetadata mediaMetadata = (MediaMetadata) l0_2.a(parcel, MediaMetadata.CREATOR);
                    ImageHints imageHints = (ImageHints) l0_2.a(parcel, ImageHints.CREATOR);
                    l0_2.b(parcel);
                    imageHints.getType();
                    Parcelable firstImage = MediaUtils.getFirstImage(mediaMetadata);
                    parcel2.writeNoException();
                    // The reply holds a 0 or 1 presence flag ahead of the image, so a null image
                    // is written as just 0.
                    if (firstImage == null) {
                        parcel2.writeInt(0);
                    } else {
                        parcel2.writeInt(1);
                        firstImage.writeToParcel(parcel2, 1);
                    }
                } else {
                    parcel2.writeNoException();
                    parcel2.writeInt(12451000);
                }
            } else {
                // Code 2 depends on this stub being an ImagePickerImpl; any other subclass would
                // throw ClassCastException here.
                ObjectHandle picker = ((ImagePickerImpl) this).getPicker();
                parcel2.writeNoException();
                l0_2.d(parcel2, picker);
            }
        } else {
            MediaMetadata mediaMetadata2 = (MediaMetadata) l0_2.a(parcel, MediaMetadata.CREATOR);
            // Code 1 carries an int after the metadata, which is read here but not kept.
            parcel.readInt();
            l0_2.b(parcel);
            Parcelable firstImage2 = MediaUtils.getFirstImage(mediaMetadata2);
            parcel2.writeNoException();
            // Same presence-flag layout as code 4: 0 alone, or 1 followed by the parcelled image.
            if (firstImage2 == null) {
                parcel2.writeInt(0);
            } else {
                parcel2.writeInt(1);
                firstImage2.writeToParcel(parcel2, 1);
            }
        }
        return true;
    }
}
