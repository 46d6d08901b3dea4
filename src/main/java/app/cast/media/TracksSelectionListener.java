/*
 * Applies the track chooser's choice when OK is pressed: it collects the selected subtitle and
 * audio track ids, keeps previously active ids that belong to neither list, sorts them and sends
 * an UpdateQueueRequest through the fragment's client. When the fragment is unavailable, the
 * client has no media session or requests cannot be sent, nothing is sent; afterwards the dialog
 * is cancelled and its field cleared.
 */
package app.cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class TracksSelectionListener implements DialogInterface.OnClickListener {
  public final TracksChooserDialogFragment fragment;
  public final TrackChooserAdapter textAdapter;
  public final TrackChooserAdapter audioAdapter;

  public TracksSelectionListener(TracksChooserDialogFragment fragment, TrackChooserAdapter textAdapter, TrackChooserAdapter audioAdapter) {
    this.fragment = fragment;
    this.textAdapter = textAdapter;
    this.audioAdapter = audioAdapter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    if (!fragment.available) {
      if (fragment.dialog != null) {
        fragment.dialog.cancel();
        fragment.dialog = null;
      }
    } else {
      AppHolder remoteClient = fragment.remoteClient;
      Preconditions.checkNotNull(remoteClient);
      if (!remoteClient.hasMediaSession()) {
        if (fragment.dialog != null) {
          fragment.dialog.cancel();
          fragment.dialog = null;
        }
      } else {
        ArrayList activeTrackIds = new ArrayList<>();
        MediaTrack textTrack = null;
        // A selected index outside the adapter's rows, such as the -1 audio default, leaves the
        // track null so no id is added.
        if (this.textAdapter.selectedIndex >= 0 && this.textAdapter.selectedIndex < this.textAdapter.getCount()) {
          textTrack = (MediaTrack) this.textAdapter.getItem(this.textAdapter.selectedIndex);
        }
        // The None row's id -1 means subtitles off, so it is not sent.
        if (textTrack != null && textTrack.getId() != -1L) {
          activeTrackIds.add(textTrack.getId());
        }
        MediaTrack audioTrack = null;
        if (this.audioAdapter.selectedIndex >= 0 && this.audioAdapter.selectedIndex < this.audioAdapter.getCount()) {
          audioTrack = (MediaTrack) this.audioAdapter.getItem(this.audioAdapter.selectedIndex);
        }
        if (audioTrack != null) {
          activeTrackIds.add(audioTrack.getId());
        }
        // Active ids matching no listed audio or text track, such as a video track's, stay in the
        // request. E.g. active [3, 5, 9], audio ids {5}, text ids {-1, 9}, with None and audio 5
        // picked: the list [5] gains 3 and sorts to [3, 5].
        if (fragment.activeTrackIds != null && fragment.activeTrackIds.length > 0) {
          HashSet knownTrackIds = new HashSet<>();
          Iterator iterator = fragment.audioTracks.iterator();
          while (iterator.hasNext()) {
            MediaTrack track = (MediaTrack) iterator.next();
            knownTrackIds.add(track.getId());
          }

          iterator = fragment.textTracks.iterator();
          while (iterator.hasNext()) {
            MediaTrack track = (MediaTrack) iterator.next();
            knownTrackIds.add(track.getId());
          }
          for (long activeTrackId : fragment.activeTrackIds) {
            Long trackId = activeTrackId;
            if (!knownTrackIds.contains(trackId)) {
              activeTrackIds.add(trackId);
            }
          }
        }
        long[] trackIdentifiers = new long[activeTrackIds.size()];
        for (int index = 0; index < activeTrackIds.size(); ++index) {
          trackIdentifiers[index] = (Long) activeTrackIds.get(index);
        }
        Arrays.sort(trackIdentifiers);
        Preconditions.checkMainThread("Must be called from the main thread.");
        // When nothing can be sent, createErrorResult is called and its result dropped, and the
        // dialog still closes below.
        if (!remoteClient.canSendRequest()) {
          AppHolder.createErrorResult();
        } else {
          UpdateQueueRequest request = new UpdateQueueRequest(remoteClient, trackIdentifiers);
          AppHolder.submitRequest(request);
        }
        if (fragment.dialog != null) {
          fragment.dialog.cancel();
          fragment.dialog = null;
        }
      }
    }
  }
}
