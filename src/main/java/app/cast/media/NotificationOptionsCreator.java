/*
 * Rebuilds a NotificationOptions from a parcel. The reader walks tagged fields up to the bound
 * taken first, matching each field number to one local, then passes every local to the constructor
 * in field number order. Fields 6 to 32 each fill one int local; fields the parcel lacks keep 0,
 * null or false, and a repeated field keeps its last value.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class NotificationOptionsCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int size) {
    return new NotificationOptions[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int l = SafeParcelReader.u(parcel);
    ArrayList<String> actions = null;
    int[] iarray = null;
    // Defaults used when a field is absent: the list and array stay null, the long and every int
    // stay 0, both flags stay false.
    long intval = 0;
    String packname = null;
    IBinder imgprov = null;
    boolean expando = false;
    boolean arrowFill = false;
    int smallIconId = 0;

    int stopIconId = 0;
    int pauseIconId = 0;
    int playIconId = 0;
    int skipNextIconId = 0;
    int skipPrevIconId = 0;
    int forwardIconId = 0;
    int forward10IconId = 0;
    int forward30IconId = 0;
    int rewindIconId = 0;
    int rewind10IconId = 0;
    int rewind30IconId = 0;
    int disconnectIconId = 0;
    int stopTitleId = 0;
    int pauseTitleId = 0;
    int playTitleId = 0;
    int skipNextTitleId = 0;
    int skipPrevTitleId = 0;
    int forwardTitleId = 0;
    int forward10TitleId = 0;
    int forward30TitleId = 0;
    int rewindTitleId = 0;
    int rewind10TitleId = 0;
    int rewind30TitleId = 0;
    int imageSizeDimen = 0;
    int castingToDeviceTextId = 0;
    int cardStyleResId = 0;
    // The loop stops once the data position reaches l, the value read before it; fields may arrive
    // in any order.
    while (parcel.dataPosition() < l) {
      int k = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field number, e.g. 0x00040005
      // selects case 5, packname.
      switch ((char) k) {
        // Field numbers outside 2 to 35, such as 1 or 36, go to SafeParcelReader.t and change no
        // local.
        default:
          SafeParcelReader.t(parcel, k);
          break;
        case 2:
          actions = SafeParcelReader.i(parcel, k);
          break;
        case 3:
          iarray = SafeParcelReader.d(parcel, k);
          break;
        case 4:
          intval = SafeParcelReader.r(parcel, k);
          break;
        case 5:
          packname = SafeParcelReader.g(parcel, k);
          break;
        // Cases 6 through 18 each read one int into an icon id local: small, stop, pause, play,
        // skip next, skip previous, forward, forward 10 and 30, rewind, rewind 10 and 30,
        // disconnect.
        case 6:
          smallIconId = SafeParcelReader.q(parcel, k);
          break;
        case 7:
          stopIconId = SafeParcelReader.q(parcel, k);
          break;
        case 8:
          pauseIconId = SafeParcelReader.q(parcel, k);
          break;
        case 9:
          playIconId = SafeParcelReader.q(parcel, k);
          break;
        case 10:
          skipNextIconId = SafeParcelReader.q(parcel, k);
          break;
        case 11:
          skipPrevIconId = SafeParcelReader.q(parcel, k);
          break;
        case 12:
          forwardIconId = SafeParcelReader.q(parcel, k);
          break;
        case 13:
          forward10IconId = SafeParcelReader.q(parcel, k);
          break;
        case 14:
          forward30IconId = SafeParcelReader.q(parcel, k);
          break;
        case 15:
          rewindIconId = SafeParcelReader.q(parcel, k);
          break;
        case 16:
          rewind10IconId = SafeParcelReader.q(parcel, k);
          break;
        case 17:
          rewind30IconId = SafeParcelReader.q(parcel, k);
          break;
        case 18:
          disconnectIconId = SafeParcelReader.q(parcel, k);
          break;
        // Cases 19 through 29 read title ids for the same actions, stop through rewind 30, without
        // small and disconnect.
        case 19:
          stopTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 20:
          pauseTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 21:
          playTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 22:
          skipNextTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 23:
          skipPrevTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 24:
          forwardTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 25:
          forward10TitleId = SafeParcelReader.q(parcel, k);
          break;
        case 26:
          forward30TitleId = SafeParcelReader.q(parcel, k);
          break;
        case 27:
          rewindTitleId = SafeParcelReader.q(parcel, k);
          break;
        case 28:
          rewind10TitleId = SafeParcelReader.q(parcel, k);
          break;
        case 29:
          rewind30TitleId = SafeParcelReader.q(parcel, k);
          break;
        case 30:
          imageSizeDimen = SafeParcelReader.q(parcel, k);
          break;
        case 31:
          castingToDeviceTextId = SafeParcelReader.q(parcel, k);
          break;
        case 32:
          cardStyleResId = SafeParcelReader.q(parcel, k);
          break;
        case 33:
          imgprov = SafeParcelReader.p(parcel, k);
          break;
        case 34:
          expando = SafeParcelReader.m(parcel, k);
          break;
        case 35:
          arrowFill = SafeParcelReader.m(parcel, k);
          break;
      }
    }
    SafeParcelReader.l(parcel, l);
    // Arguments run in field number order, 2 through 35; with 27 int arguments in a row, swapping
    // two would still compile, so a new field must go where its number puts it.
    return new NotificationOptions(actions, iarray, intval, packname, smallIconId, stopIconId, pauseIconId, playIconId, skipNextIconId, skipPrevIconId, forwardIconId, forward10IconId, forward30IconId, rewindIconId, rewind10IconId, rewind30IconId, disconnectIconId, stopTitleId, pauseTitleId, playTitleId, skipNextTitleId, skipPrevTitleId, forwardTitleId, forward10TitleId, forward30TitleId, rewindTitleId, rewind10TitleId, rewind30TitleId, imageSizeDimen, castingToDeviceTextId, cardStyleResId, imgprov, expando, arrowFill);
  }
}
