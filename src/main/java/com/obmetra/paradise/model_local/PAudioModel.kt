/*
 * Mutable holder for one audio clip: its file path and name, duration, status, playing flag and an
 * optional OnPlayListener.
 */
package com.obmetra.paradise.model_local

import com.netease.nimlib.sdk.media.player.OnPlayListener

class PAudioModel {
    var filePath: String? = null
    var duration: Long = 0
    var fileName: String? = null
    var status: Int = 0
    var playing: Boolean = false
    var playListener: OnPlayListener? = null

    companion object {
        annotation class PLAY_STATUS
    }
}
