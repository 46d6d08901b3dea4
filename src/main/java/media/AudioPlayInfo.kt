package media

import app.config.ApiUrls
import com.netease.nimlib.sdk.media.player.OnPlayListener

/**
 * Mutable holder. It starts at position 0, not paused, with state 0.
 */
class AudioPlayInfo {
    @JvmField var url: String? = null
    var tag: String? = null
    var listener: OnPlayListener? = null
    @JvmField var position: Long = 0
    var paused = false
    @JvmField var state = 0
    /** The played file as the player keeps it (compared to tell the same clip again). */
    @JvmField var cachedPath: String? = null
    /** A start was asked and waits for the checks. */
    @JvmField var mWaitStart = false
    /** The clip's id as the lists name it (ApiUrls.toAudioId of its path). */
    @JvmField var audioId: String? = null

    /** The clip being played; the player's name for url. */
    var audioPath: String?
        get() = url
        set(value) {
            url = value
            audioId = if (value == null) null else ApiUrls.toAudioId(value)
        }

    /** The player's name for state. */
    var mIsEnum: Int
        get() = state
        set(value) {
            state = value
        }

    /** The player's name for position. */
    var mPos: Long
        get() = position
        set(value) {
            position = value
        }
}
