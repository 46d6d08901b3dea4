/*
 * Drives one MediaPlayerWrapper in two steps. play (or prepare) records the path and listener in
 * mPlayInfo and sets the data source. startPlayback (or start) then checks the screen and call
 * state and runs AudioPlayerStartTask on a new thread with AudioPlayListener attached. mIsPlaying
 * is set by the first step, so startPlayback does nothing unless play succeeded first. Calling
 * play with the path that is already playing acts as a toggle that stops and drops mPlayInfo.
 * mContext and mediaPlayer are lateinit and must be set before use.
 */
package com.obmetra.paradise.contract.imp

import logging.ErrorLogger
import android.content.Context
import android.text.TextUtils
import util.PathUtils
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.ToastUtil
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.obmetra.paradise.app.MyApp
import com.obmetra.paradise.chat.avchat.receiver.PhoneCallStateObserver
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.utils.LayerParserUtils
import com.obmetra.paradise.utils.MediaPlayerWrapper
import media.AudioPlayInfo

class AudioPlayer {
    /**
     * Thread running AudioPlayerStartTask; kept so stopPlayback can interrupt it.
     */
    @JvmField var playThread: Thread? = null
    lateinit var mContext: Context

    /**
     * Volatile so writes from any thread are seen; when true, play and startPlayback return at
     * once.
     */
    @Volatile @JvmField var mIsMediaPlayerReleased = false
    /**
     * Set by play once a clip is queued, cleared on stop, completion, error or an empty path;
     * startPlayback requires it.
     */
    @JvmField var mIsPlaying = false
    /**
     * Target of AudioPlayListener's forwarding; set on prepare, cleared on completion, interrupt
     * or error.
     */
    @JvmField var mPlayListener: OnPlayListener? = null
    @JvmField var mPlayInfo: AudioPlayInfo? = null
    lateinit var mediaPlayer: MediaPlayerWrapper

    /**
     * 立即停止播放
     */
    fun stopPlayback() {
        // 取消播放
        if (playThread != null) {
            playThread?.interrupt()
        }
        if (mPlayInfo != null) {
            // Clears the pending-start flag and detaches the caller's listener from this play
            // info.
            mPlayInfo!!.mWaitStart = false
            mPlayInfo!!.listener = null
        }
        mIsPlaying = false
        if (mediaPlayer == null) {
            return
        }
        // isPlaying and stop are each wrapped, so a player in a bad state does not throw out of
        // this method.
        try {
            val sdkInit = mediaPlayer!!.isPlaying()
            if (sdkInit) {
                try {
                    mediaPlayer!!.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopIfPlaying() {
        if (!mIsPlaying) {
            return
        }
        stopPlayback()
    }

    /**
     * Queues audioPath without starting it; startPlayback must follow. A null or empty path is
     * logged and clears mIsPlaying.
     */
    fun play(audioPath: String?, listener: OnPlayListener?) {
        if (mIsMediaPlayerReleased) {
            return
        }
        if (StringUtils.isNullOrEmpty(audioPath)) {
            ErrorLogger.log(
                AudioLog::class.java, "audioPath cannot null"
            )
            mIsPlaying = false
            return
        }
        // The same path is playing again, so this call toggles playback off instead of restarting
        // it.
        if (mPlayInfo != null && PathUtils.isSamePath(
                audioPath, mPlayInfo!!.cachedPath,
                false
            ) && mediaPlayer!!.isPlaying()
        ) {
            stopPlayback()
            mIsPlaying = false
            mediaPlayer!!.listener = null
            // State 5 is also what AudioPlayListener.onInterrupt reports, so observers see this
            // toggle-off the same way.
            mPlayInfo?.mIsEnum = 5
            ServerApi.audioInfoObservable().notifyChanged(mPlayInfo)
            try {
                if (mediaPlayer!!.isPlaying()) {
                    mediaPlayer!!.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Dropping mPlayInfo means the next play of this path queues it afresh instead of
            // toggling.
            mPlayInfo = null
            return
        }
        // A different clip is playing, so it is stopped before switching.
        if (mediaPlayer!!.isPlaying()) {
            stopPlayback()
        }
        if (mPlayInfo == null) {
            mPlayInfo = AudioPlayInfo()
        }
        mPlayInfo!!.listener = listener
        mPlayInfo!!.audioPath = audioPath
        // State 7 and position 0 reset the clip; AudioPlayListener later moves it to 3 on prepare,
        // 8 on completion, 5 on interrupt and 9 on error.
        mPlayInfo!!.mIsEnum = 7
        mPlayInfo!!.mPos = 0L
        mPlayInfo!!.cachedPath = audioPath
        // The source is reassigned only when it differs; replaying the same path keeps the current
        // source.
        if (!TextUtils.equals(audioPath, mediaPlayer!!.dataSource)) {
            mediaPlayer!!.dataSource = audioPath
        }
        mIsPlaying = true
    }

    /**
     * Returns without starting when released, when nothing is queued, on a sensitive screen, or
     * during a phone or in-app call, showing a toast for the last three.
     */
    fun startPlayback() {
        if (mIsMediaPlayerReleased) {
            return
        }
        if (!mIsPlaying) {
            return
        }
        // Set before the guards, so a blocked start still leaves mWaitStart true.
        mPlayInfo?.mWaitStart = true
        // Compared with == true, so only a true result blocks playback.
        if (LayerParserUtils.isInSensitiveScreen() == true) {
            ToastUtil.show(mContext, "请退出秀场后重试")
            return
        }
        val callState =
            PhoneCallStateObserver.getInstance().phoneCallState
        if (callState != PhoneCallStateObserver.PhoneCallStateEnum.IDLE) {
            //如果在通话中不能播放录音
            ToastUtil.show(mContext, "请退出秀场后重试")
            return
        }
        if (MyApp.inCall) {
            //如果在通话中不能播放录音
            ToastUtil.show(mContext, "请退出秀场后重试")
            return
        }
        if (mPlayInfo!!.mWaitStart && !StringUtils.isNullOrEmpty(mPlayInfo!!.audioPath)) {
            // A fresh AudioPlayListener bound to this player is attached on each start, so its
            // callbacks update mPlayInfo and mPlayListener here.
            mediaPlayer!!.listener = AudioPlayListener(this)
            // Each start creates a new thread for the task, and only the latest is kept in
            // playThread.
            playThread = Thread(AudioPlayerStartTask(this@AudioPlayer))
            playThread!!.start()
        }
    }

    // ---- the calls the lists make, under their names ----

    /** Set while a start runs on its thread. */
    @JvmField var isStarting = false

    /** Whether a clip is playing (or about to). */
    val playing: Boolean
        get() = mIsPlaying

    /** The clip being played, or null. */
    val playInfo: AudioPlayInfo?
        get() = mPlayInfo

    /** The listener of the clip being played. */
    fun setListener(listener: OnPlayListener?) {
        // Sets both copies: mPlayListener for events routed now, and the play info's listener that
        // onPrepared copies back later.
        mPlayListener = listener
        mPlayInfo?.listener = listener
    }

    /** Takes the clip (play() above), to start with start(). */
    fun prepare(audioPath: String?, listener: OnPlayListener?) {
        play(audioPath, listener)
    }

    fun start() {
        startPlayback()
    }

    fun stop() {
        stopPlayback()
    }
}
