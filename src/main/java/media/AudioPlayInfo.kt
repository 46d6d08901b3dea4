package media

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
}
