/*
 * Dialog for choosing a subtitle track and an audio track of the media on the current cast
 * session. onCreate reads the session's client, media info and active track ids, splits the tracks
 * into audio and text lists, and marks the fragment unavailable when any of these is missing.
 * onCreateDialog builds a tab for each list worth showing, with the active track preselected; OK
 * goes to TracksSelectionListener and Cancel to CancelClickListener, both of which read and clear
 * the dialog field kept here.
 */
package app.cast.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.R;

import java.util.ArrayList;
import java.util.List;

import cast.session.ipc.CastContext;
import cast.session.ipc.CastSession;

public class TracksChooserDialogFragment extends androidx.fragment.app.DialogFragment {
  /**
   * Ids reported active when onCreate ran; ids found in neither track list are carried into the
   * update that OK sends.
   */
  @Nullable
  public long[] activeTrackIds;
  @VisibleForTesting
  public ArrayList audioTracks;
  /**
   * False when onCreate finds no connected session, no media session, no media info or no track
   * list; OK then only closes the dialog.
   */
  @VisibleForTesting
  public boolean available;
  /**
   * The dialog last built by onCreateDialog; both button listeners cancel it and set this to null.
   */
  @Nullable
  public AlertDialog dialog;
  @Nullable
  public AppHolder remoteClient;
  @VisibleForTesting
  public ArrayList textTracks;

  @Deprecated
  public TracksChooserDialogFragment() {
  }

  /**
   * Returns the position of the first track, in list order, whose id appears among the active ids,
   * or defaultIndex when none does or either input is null. E.g. track ids [-1, 5, 9] with active
   * [9, 5] give 1, since track 5 comes before track 9.
   */
  public static int findActiveTrackIndex(ArrayList tracks, @Nullable long[] activeTrackIds, int defaultIndex) {
    if (activeTrackIds != null && tracks != null) {
      for (int i = 0; i < tracks.size(); i++) {
        int j = 0;
        while (true) {
          if (j >= activeTrackIds.length) {
            break;
          }
          if (activeTrackIds[j] != ((MediaTrack) tracks.get(i)).getId()) {
            j++;
          } else {
            return i;
          }
        }
      }
      return defaultIndex;
    }
    return defaultIndex;
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    MediaStatus mediaStatus;
    MediaInfo mediaInfo;
    List<MediaTrack> allMediaTracks;
    super.onCreate(savedInstanceState);
    // Every field gets a non-null starting value before the checks below, so an early return still
    // leaves empty lists for onCreateDialog.
    this.available = true;
    this.audioTracks = new ArrayList<>();
    this.textTracks = new ArrayList<>();
    this.activeTrackIds = new long[0];
    CastContext castContext = CastContext.getSharedInstance(this.getContext());
    CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
    if (castSession != null && castSession.isConnected()) {
      AppHolder client = castSession.getRemoteMediaClient();
      this.remoteClient = client;
      if (client != null && client.hasMediaSession() && this.remoteClient.getMediaInfo() != null) {
        AppHolder client2 = this.remoteClient;
        mediaStatus = client2.getMediaStatus();
        if (mediaStatus != null) {
          this.activeTrackIds = mediaStatus.getActiveTrackIds();
        }
        mediaInfo = client2.getMediaInfo();
        if (mediaInfo == null) {
          this.available = false;
          return;
        }
        allMediaTracks = mediaInfo.getMediaTracks();
        if (allMediaTracks == null) {
          this.available = false;
          return;
        }
        // Type 2 is MediaTrack.TYPE_AUDIO and 1 is TYPE_TEXT; tracks of other types, such as
        // video, go in neither list.
        this.audioTracks = filterTracksByType(2, allMediaTracks);
        this.textTracks = filterTracksByType(1, allMediaTracks);
        if (!this.textTracks.isEmpty()) {
          // A None entry with id -1 is put first only when subtitles exist; it is the default text
          // selection, and the OK handler sends no id for it.
          this.textTracks.add(0, new MediaTrack(-1L, 1, "", null, getActivity().getString(R.string.cast_tracks_chooser_dialog_none), null, 2, null, null));
          return;
        }
        return;
      }
      this.available = false;
      return;
    }
    this.available = false;
  }

  public static ArrayList filterTracksByType(int type, List tracks) {
    ArrayList filteredTracks = new ArrayList<>();
    for (MediaTrack track : (List<MediaTrack>) tracks) {
      if (track.getType() == type) {
        filteredTracks.add(track);
      }
    }
    return filteredTracks;
  }

  @Override
  @NonNull
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Text falls back to row 0, the None entry, while audio falls back to -1, no row selected.
    int textSelection = findActiveTrackIndex(this.textTracks, this.activeTrackIds, 0);
    int audioSelection = findActiveTrackIndex(this.audioTracks, this.activeTrackIds, -1);
    TrackChooserAdapter textAdapter = new TrackChooserAdapter(textSelection, this.getActivity(), this.textTracks);
    TrackChooserAdapter audioAdapter = new TrackChooserAdapter(audioSelection, this.getActivity(), this.audioTracks);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
    View view = this.getActivity().getLayoutInflater().inflate(R.layout.cast_tracks_chooser_dialog_layout, null);
    ListView textListView = view.findViewById(R.id.text_list_view);
    ListView audioListView = view.findViewById(R.id.audio_list_view);
    TabHost tabHost = view.findViewById(R.id.tab_host);
    tabHost.setup();
    // With no text rows the subtitle list is hidden and gets no tab.
    if (textAdapter.getCount() == 0) {
      textListView.setVisibility(View.INVISIBLE);
    } else {
      textListView.setAdapter(textAdapter);
      TabHost.TabSpec textTabSpec = tabHost.newTabSpec("textTab").setContent(R.id.text_list_view).setIndicator(this.getActivity().getString(R.string.cast_tracks_chooser_dialog_subtitles));
      tabHost.addTab(textTabSpec);
    }
    // The audio tab is added only when its adapter has more than one row.
    if (audioAdapter.getCount() <= 1) {
      audioListView.setVisibility(View.INVISIBLE);
    } else {
      audioListView.setAdapter(audioAdapter);
      TabHost.TabSpec audioTabSpec = tabHost.newTabSpec("audioTab").setContent(R.id.audio_list_view).setIndicator(this.getActivity().getString(R.string.cast_tracks_chooser_dialog_audio));
      tabHost.addTab(audioTabSpec);
    }
    builder.setView(view).setPositiveButton(this.getActivity().getString(R.string.cast_tracks_chooser_dialog_ok), new TracksSelectionListener(this, textAdapter, audioAdapter)).setNegativeButton(R.string.cast_tracks_chooser_dialog_cancel, new CancelClickListener(this));
    if (this.dialog != null) {
      this.dialog.cancel();
      this.dialog = null;
    }
    this.dialog = builder.create();
    return this.dialog;
  }

  @Override
  public final void onDestroyView() {
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      // For a retained instance the dismiss message is cleared, so destroying the view does not
      // deliver a dismiss to the fragment.
      if (this.getRetainInstance()) {
        dialog.setDismissMessage(null);
      }
    }
    super.onDestroyView();
  }
}
