// Stand-in for media3 Player (names as the callers use them): state, position, surface and listeners.
package androidx.media3.common;

import android.os.Looper;
import android.view.SurfaceView;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    /** command: set the video output */
    int COMMAND_SET_VIDEO_SURFACE = 27;

    int getPlaybackState();

    long getDuration();

    void play();

    void pause();

    void stop();

    void release();

    /** isPlaying */
    boolean e();

    /** getCurrentPosition (ms) */
    long f();

    /** getBufferedPosition (ms) */
    long x();

    /** getVideoSize */
    VideoSize o();

    /** getPlayerError */
    PlaybackException u();

    /** setVideoSurfaceView */
    void s(SurfaceView surfaceView);

    /** clearVideoSurfaceView */
    void I(SurfaceView surfaceView);

    /** isCommandAvailable */
    boolean G(int command);

    /** addListener */
    void K(Listener listener);

    /** removeListener */
    void D(Listener listener);

    /** getApplicationLooper */
    Looper N();

    /** The commands a player can run now. */
    final class Commands {
    }

    /** The events that happened in one message loop. */
    final class Events {
    }

    /** A position in the timeline. */
    final class PositionInfo {
    }

    /** A player state snapshot handed to listeners. */
    final class a_2 {
    }

    /** Gets the player's changes; every callback does nothing unless overridden. */
    interface Listener {
        /**
         * Unlike media3, Events holds no flags here, so onEvents cannot tell which changes
         * happened.
         */
        default void onEvents(Player player, Events events) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        @Deprecated
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        @Deprecated
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        /**
         * Takes List<Object> here where media3 takes List<Cue>, so overrides must use List<Object>
         * to match.
         */
        @Deprecated
        default void onCues(List<Object> cues) {
        }

        default void onCues(androidx.media3.common.text.CueGroup cueGroup) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }
}
