/*
 * Defines the contract of a playback analytics collector that also receives the player, media
 * source, bandwidth and DRM callbacks of the interfaces it extends. On top of those it adds audio
 * and video renderer callbacks: decoder setup and release, codec and sink errors, input format
 * changes, enable and disable counters, underruns, dropped frames and frame processing offsets.
 * Analytics listeners are added or cleared through it, while audio sink listeners have their own
 * add and remove pair. A player is attached together with a Looper, and the queue of media period
 * ids is pushed in along with the period being read, which may be absent.
 */
package app.analytics.events;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;

import java.util.List;

import upstream.BandwidthMeter;

@UnstableApi
public interface AnalyticsEventSink extends Player.c_2, androidx.media3.exoplayer.source.j_2, BandwidthMeter.EventListener,
        androidx.media3.exoplayer.drm.b_2 {
    void addAudioSinkListener(AudioSink.a_2 listener);

    void addListener(AnalyticsListener analyticsListener);

    void clearListeners();

    void onAudioCodecError(Exception exception);

    void onAudioDecoderInitialized(long timestampMs, String decoderName, long durationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(androidx.media3.exoplayer.n_2 counters);

    void onAudioEnabled(androidx.media3.exoplayer.n_2 counters);

    void onAudioInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvanced(long positionMs);

    void onAudioSinkError(Exception exception);

    void onAudioUnderrun(int count, long durationMs);

    void onPlaybackProgress(long first, long second, int count);

    void onVideoCodecError(Exception exception);

    void onVideoDecoderInitialized(long timestampMs, String decoderName, long durationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(androidx.media3.exoplayer.n_2 counters);

    void onVideoEnabled(androidx.media3.exoplayer.n_2 counters);

    void onVideoFrameProcessingOffset(long offset, Object value);

    void onVideoFramesDropped(int count, long elapsedMs);

    void onVideoInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void release();

    void removeAudioSinkListener(AudioSink.a_2 listener);

    void setPlayer(Player player, Looper looper);

    void updateMediaPeriodQueue(List<androidx.media3.exoplayer.source.i_2.b_2> queue,
            @Nullable androidx.media3.exoplayer.source.i_2.b_2 readingPeriodId);
}
