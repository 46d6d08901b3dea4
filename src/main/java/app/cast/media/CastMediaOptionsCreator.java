/*
 * Rebuilds a CastMediaOptions from a parcel by reading tagged fields until the data position
 * reaches the bound read first, then passing the six collected values to the constructor. Fields
 * missing from the parcel keep null or false, and a repeated field keeps its last value.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastMediaOptionsCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int l = SafeParcelReader.u(parcel);
    String medk = null;
    String medl = null;
    IBinder imgprov = null;
    NotificationOptions notif = null;
    boolean expando = false;
    boolean auto = false;
    while (parcel.dataPosition() < l) {
      int k = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field number, so 0x00080003
      // selects case 3; numbers other than 2 to 7 fall to the default branch.
      switch ((char) k) {
        default:
          SafeParcelReader.t(parcel, k);
          break;
        case 2:
          medk = SafeParcelReader.g(parcel, k);
          break;
        case 3:
          medl = SafeParcelReader.g(parcel, k);
          break;
        case 4:
          imgprov = SafeParcelReader.p(parcel, k);
          break;
        case 5:
          notif = SafeParcelReader.f(parcel, k, NotificationOptions.CREATOR);
          break;
        case 6:
          expando = SafeParcelReader.m(parcel, k);
          break;
        case 7:
          auto = SafeParcelReader.m(parcel, k);
          break;
      }
    }
    SafeParcelReader.l(parcel, l);
    return new CastMediaOptions(medk, medl, imgprov, notif, expando, auto);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CastMediaOptions[size];
  }
}
