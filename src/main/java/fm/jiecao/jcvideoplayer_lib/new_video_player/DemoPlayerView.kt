/*
 * Wraps a media3 Player in a ConstraintLayout that puts a SurfaceView into the inflated content
 * frame, sets that frame's ratio to the video's width and height, and shows an error text that can
 * request a refresh. setPlayer must run on the main thread; it hands the surface and
 * componentListener to the player. ComponentListener then drives visibility, aspect ratio, the
 * error text and the progress loop. A Handler on the constructing thread's looper polls every 500
 * ms while the player is ready and e() is true, passing values to progress listeners and reporting
 * STATE_ENDED once the position reaches the duration.
 */
package fm.jiecao.jcvideoplayer_lib.new_video_player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import fm.jiecao.jcvideoplayer_lib.R
import kotlin.jvm.JvmOverloads
import androidx.media3.common.AudioAttributes
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

class DemoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Called on each 500 ms polling tick. The duration argument is getDuration() in milliseconds
     * cut to Int; position and buffered come from f() and x(), also cut to Int.
     */
    interface ProgressStateChangeListener {
        /**
         * @param position, current progress
         * @param duration, the duration of the video
         * */
        fun onProgressChanged(position: Int, bufferedPosition: Int, duration: Int)
    }

    // 播放器
    private var player: Player? = null
    /**
     * Set when the window is hidden, to whether e() was true then. It starts false, so a visible
     * event before any hide never calls play().
     */
    private var playState: Boolean = false

    /**
     * Holds a single callback, and addPlaybackStateChanged replaces any earlier one. It receives
     * each state from onPlaybackStateChanged and also STATE_ENDED from the polling loop.
     */
    private var playbackStateChanged: ((Int)->Unit)? = null

    private val progressChangeList = mutableListOf<ProgressStateChangeListener>()

    /**
     * Sets the content frame's dimensionRatio to the width:height read from o(); for example, 1920
     * by 1080 gives "1920:1080". It returns early when there is no player, when either side is
     * zero or negative, or when the frame's params are not ConstraintLayout params.
     */
    private fun updateAspectRatio() {
        val videoSize = player?.o() ?: return
        val width = videoSize.width
        if (width <= 0) {
            return
        }
        val height = videoSize.height
        if (height <= 0) {
            return
        }

        val layoutParams = (binding.findViewById<FrameLayout>(R.id.exo_content_frame)
            .layoutParams as? LayoutParams) ?: return
        layoutParams.dimensionRatio = "$width:$height"
        // The params are assigned back because setLayoutParams requests a layout; changing the
        // field alone would not take effect.
        binding.findViewById<FrameLayout>(R.id.exo_content_frame).layoutParams = layoutParams

    }


    /**
     * Shows the error text when u() returns non-null and hides it otherwise. The callback then
     * always receives u()'s result, including null, so it also hears when no error is present.
     */
    private fun updateErrorMessage() {
        player?.u()?.let {
            binding.findViewById<TextView>(R.id.exo_error_message).visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.findViewById<TextView>(R.id.exo_error_message).visibility = View.GONE
        }

        errorCallback?.invoke(player?.u())
    }


    /**
     * Restarts polling only when the player is ready and e() is true; otherwise it just drops any
     * pending tick. Clearing before sending leaves exactly one pending tick, since this runs on
     * both state and play-when-ready changes.
     */
    private fun updateProgressState() {
        // 有当前播放对应的内容跟进度
        if (player?.getPlaybackState() != Player.STATE_READY
            || player?.e() != true
        ) {
            progressHandler.removeCallbacksAndMessages(null)
            return
        }
        progressHandler.removeCallbacksAndMessages(null)
        progressHandler.sendEmptyMessage(1)
    }

    fun addPlaybackStateChanged(playbackStateChanged: (Int) -> Unit) {
        this.playbackStateChanged = playbackStateChanged
    }

    /**
     * A listener equal to one already registered is ignored, so it is called at most once per
     * tick.
     */
    fun addProgressChangeListener(progressStateChangeListener: ProgressStateChangeListener) {
        if (!progressChangeList.contains(progressStateChangeListener)) {
            progressChangeList.add(progressStateChangeListener)
        }
    }

    private val componentListener = ComponentListener()

    /**
     * Calls s(null), stops and releases the player, calls D with componentListener, and drops
     * pending ticks. Any exception is printed and swallowed, so super's detach work is never
     * followed by a crash from here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            player?.s(null)
            player?.stop()
            player?.release()
            player?.D(componentListener)
            progressHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiding pauses only a player whose e() is true and remembers that. Becoming visible plays
     * only if that was remembered, so a player paused before hiding stays paused.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            if (playState) {
                player?.play()
            }
        } else {
            playState = player?.e() == true
            if (player?.e() == true) {
                player?.pause()
            }
        }
    }

    /**
     * Keeps the SurfaceView's visibility matched to this view, including the INVISIBLE set in
     * init.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        surfaceView.setVisibility(visibility)
    }


    /**
     * With this view as root, inflate attaches the layout and returns the root. binding is
     * therefore this view, and its findViewById calls search the inflated children. It is declared
     * above init so it is ready there.
     */
    private val binding = inflate(context, R.layout.demo_player_view, this)

    /**
     * Myooper()!! throws if the view is built on a thread without a looper. Message 1 is the only
     * message ever sent.
     */
    private val progressHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            player?.let {
                // Each tick re-checks readiness and e(). If either fails, no next tick is posted
                // and polling stops until updateProgressState restarts it.
                if (it.getPlaybackState() == Player.STATE_READY && it.e()) {
                    val current = it.f().toInt()
                    val buffer = it.x().toInt()
                    val durationMs = it.getDuration()
                    // toInt keeps only the low 32 bits of the Long, which is why the end test
                    // checks the sign on durationMs rather than on duration.
                    val duration = durationMs.toInt()

                    progressChangeList.forEach {
                        it.onProgressChanged(current, buffer, duration)
                    }

                    // An unknown duration (TIME_UNSET, e.g. a live stream) is below zero: such
                    // media does not end by its position.
                    if (durationMs >= 0 && current >= duration) {
                        // Example: with duration 10000 and position 10000 this fires, and it fires
                        // again on every later tick while the player stays ready with e() true.
                        playbackStateChanged?.invoke(Player.STATE_ENDED)
                    }

                    // At 500 ms per tick, four seconds of playback give the listeners about eight
                    // updates.
                    sendEmptyMessageDelayed(1, 500)
                }
            }
        }
    }

    /**
     * First accessed in init, so it exists before setVisibility or setPlayer use it. setPlayer
     * hands this same instance to the player.
     */
    private val surfaceView: SurfaceView by lazy {
        SurfaceView(context)
    }


    /**
     * Invoked by the error text's click listener set in init, and by the companion function a.
     */
    private var refreshClickListener: (() -> Unit)? = null
    fun setRefreshClickListener(refreshClickListener: () -> Unit) {
        this.refreshClickListener = refreshClickListener
    }


    private var errorCallback: ((PlaybackException?) -> Unit)? = null

    fun setOnErrorCallback(errorCallback: (PlaybackException?) -> Unit) {
        this.errorCallback = errorCallback
    }

    fun setPlayer(player: Player) {
        androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        androidx.media3.common.util.Assertions.checkArgument(player.N() == Looper.getMainLooper())
        if (this.player == player) {
            return
        }

        player.D(componentListener)
        player.I(surfaceView)
        // Assigned before updateAspectRatio and updateErrorMessage run, because both read this
        // field rather than the argument.
        this.player = player

        if (player.G(27)) {
            player.s(surfaceView)
            updateAspectRatio()
        }

        player.K(componentListener)
        updateErrorMessage()
    }

    /**
     * Index 0 puts the surface under any other children of the content frame. The view starts
     * INVISIBLE, and onPlaybackStateChanged reveals it at STATE_READY.
     */
    init {
        val lps = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        surfaceView.setLayoutParams(lps)

        binding.findViewById<FrameLayout>(R.id.exo_content_frame)
            .addView(surfaceView, 0)

        binding.findViewById<TextView>(R.id.exo_error_message)
            .setOnClickListener {
                refreshClickListener?.invoke()
            }

        visibility = View.INVISIBLE
    }

    companion object {
        /** The error message was tapped: asks for a refresh. */
        @JvmStatic
        fun a(view: DemoPlayerView, v: View?) {
            view.refreshClickListener?.invoke()
        }
    }


    /**
     * Reacts to a few player events and ignores the rest. State and play-when-ready changes re-run
     * updateProgressState, errors refresh the error text, and video size changes redo the aspect
     * ratio; every other callback does nothing.
     */
    inner class ComponentListener : Player.Listener {

        @UnstableApi
        fun onAudioSessionIdChanged(audioSessionId: Int) {

        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

        }

        fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Readiness is what reveals the view hidden in init. Other states leave its visibility
            // as it is.
            if (playbackState == Player.STATE_READY && visibility != VISIBLE) {
                visibility = VISIBLE
            }
            // Polling is started or stopped before the callback runs, so the callback sees the
            // loop already matching the new state.
            updateProgressState()
            playbackStateChanged?.invoke(playbackState)
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

        }

        override fun onPlayerError(error: PlaybackException) {
            updateErrorMessage()
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onMediaItemTransition(
            mediaItem: MediaItem?, reason: Int) {

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onEvents(player: Player, events: Player.Events) {

        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

        }

        @java.lang.Deprecated
        @UnstableApi
        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        override fun onRenderedFirstFrame() {

        }

        @java.lang.Deprecated
        @UnstableApi
        override fun onCues(list: MutableList<Any?>) {

        }

        override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            updateAspectRatio()
        }

        override fun onVolumeChanged(volume: Float) {

        }

        @UnstableApi
        override fun onMetadata(metadata: Metadata) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onTracksChanged(tracks: Tracks) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        @java.lang.Deprecated
        @UnstableApi
        override fun onPlayerStateChanged(playWhenReady: Boolean,
            playbackState: Int) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        @java.lang.Deprecated
        @UnstableApi
        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {

        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean, reason: Int) {
            // A pause or resume while the player stays ready changes no playback state, so polling
            // must be restarted or stopped here as well.
            updateProgressState()
        }
    }



}
