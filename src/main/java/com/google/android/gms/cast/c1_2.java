package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class c1_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.u(parcel);
        long streamPosition = 0L,
                 mediaSessionId = 0L,
                 timestamp      = 0L;
        double playbackRate = 0.0,
               volume       = 0.0;
        int playerState = 0,
            idleReason  = 0,
            currentItemId = 0,
            repeatMode    = 0,
            itemIndex     = 0,
            loadingItemId = 0;
        boolean muted        = false,
                queueItemsAvailable = false;
        MediaInfo mediaInfo = null;
        long[] activeTrackIds = null;
        String customData = null;
        ArrayList queueItems = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange liveSeekableRange = null;
        MediaQueueData queueData = null;
        while (parcel.dataPosition() < validate) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\2':
                    mediaInfo = SafeParcelReader.f(parcel, header, MediaInfo.CREATOR);
                    break;
                case '\3':
                    streamPosition = SafeParcelReader.r(parcel, header);
                    break;
                case '\4':
                    playerState = SafeParcelReader.q(parcel, header);
                    break;
                case '\5':
                    playbackRate = SafeParcelReader.n(parcel, header);
                    break;
                case '\6':
                    idleReason = SafeParcelReader.q(parcel, header);
                    break;
                case '\7':
                    currentItemId = SafeParcelReader.q(parcel, header);
                    break;
                case '\b':
                    mediaSessionId = SafeParcelReader.r(parcel, header);
                    break;
                case '\t':
                    timestamp = SafeParcelReader.r(parcel, header);
                    break;
                case '\n':
                    volume = SafeParcelReader.n(parcel, header);
                    break;
                case '\u000b':
                    muted = SafeParcelReader.m(parcel, header);
                    break;
                case '\f':
                    activeTrackIds = SafeParcelReader.e(parcel, header);
                    break;
                case '\r':
                    repeatMode = SafeParcelReader.q(parcel, header);
                    break;
                case '\16':
                    itemIndex = SafeParcelReader.q(parcel, header);
                    break;
                case '\17':
                    customData = SafeParcelReader.g(parcel, header);
                    break;
                case '\20':
                    loadingItemId = SafeParcelReader.q(parcel, header);
                    break;
                case '\21':
                    queueItems = SafeParcelReader.k(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case '\22':
                    queueItemsAvailable = SafeParcelReader.m(parcel, header);
                    break;
                case '\23':
                    adBreakStatus = SafeParcelReader.f(parcel, header, AdBreakStatus.CREATOR);
                    break;
                case '\24':
                    videoInfo = SafeParcelReader.f(parcel, header, VideoInfo.CREATOR);
                    break;
                case '\25':
                    liveSeekableRange = SafeParcelReader.f(parcel, header, MediaLiveSeekableRange.CREATOR);
                    break;
                case '\26':
                    queueData = SafeParcelReader.f(parcel, header, MediaQueueData.CREATOR);
                    break;
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, validate);
        return new MediaStatus(mediaInfo, streamPosition, playerState, playbackRate, 
            idleReason, currentItemId, mediaSessionId, timestamp, volume, muted,
            activeTrackIds, repeatMode, itemIndex, customData, loadingItemId,
            queueItems, queueItemsAvailable, adBreakStatus, videoInfo,
            liveSeekableRange, queueData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }
}
