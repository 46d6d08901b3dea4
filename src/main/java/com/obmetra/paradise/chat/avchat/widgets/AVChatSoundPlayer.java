/*
 * Single shared player for call tones. Each play() first stops and releases any current tone, then
 * builds a fresh ToneGenerator on the voice-call stream at full volume. Both methods are
 * synchronized, so a play and a stop from different threads cannot interleave on the generator.
 */
package com.obmetra.paradise.chat.avchat.widgets;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The tones of a call: the dialling and ringing tones repeat until stopped, the busy and rejected
 * tones play once. One tone at a time; playing another stops the one before.
 */
public final class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING,
        NO_RESPONSE,
        PEER_BUSY,
        PEER_REJECT,
        RING
    }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    private ToneGenerator toneGenerator;
    private RingerTypeEnum playing;

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as instance().
     */
    public static AVChatSoundPlayer getInstance() {
        return INSTANCE;
    }

    /** The tone playing now, or null. */
    public RingerTypeEnum getPlaying() {
        // Names the last type played until stop() or the next play(). It stays set even after a
        // 3000 ms tone has finished on its own.
        return playing;
    }

    public synchronized void play(RingerTypeEnum type) {
        // Releasing the previous generator first keeps at most one tone playing and one generator
        // alive.
        stop();
        int tone;
        int duration;
        switch (type) {
            case CONNECTING:
                tone = ToneGenerator.TONE_SUP_RINGTONE;
                // A negative duration makes the tone play until stopTone is called.
                duration = -1;
                break;
            case RING:
                tone = ToneGenerator.TONE_SUP_RINGTONE;
                duration = -1;
                break;
            case PEER_BUSY:
                tone = ToneGenerator.TONE_SUP_BUSY;
                duration = 3000;
                break;
            case PEER_REJECT:
                tone = ToneGenerator.TONE_SUP_CONGESTION;
                duration = 3000;
                break;
            // NO_RESPONSE lands here, playing the error tone for 2000 ms.
            default:
                tone = ToneGenerator.TONE_SUP_ERROR;
                duration = 2000;
                break;
        }
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(tone, duration);
        // Set only after startTone returns, so a throw while building the generator leaves playing
        // null from the stop() above.
        playing = type;
    }

    public synchronized void stop() {
        // Safe to call when nothing plays: with no generator, it only clears playing.
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        playing = null;
    }
}
