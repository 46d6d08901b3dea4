/*
 * Relays the player's events to the owning AudioPlayer. Each callback writes a state code into
 * owner.mPlayInfo.mIsEnum and forwards the event to the clip's listener. All callbacks except
 * onPlaying then publish the play info through ServerApi.audioInfoObservable(). onPrepared copies
 * the clip's listener into owner.mPlayListener, and completion, interrupt and error clear it
 * again.
 */
package com.obmetra.paradise.contract.imp

import com.jalnonix.utils.view_util.kontlin_class.printLogE
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.obmetra.paradise.server.ServerApi

class AudioPlayListener(@JvmField val owner: AudioPlayer) : OnPlayListener {

    override fun onPrepared() {
        owner.mPlayInfo?.mIsEnum = 3
        // Later callbacks read mPlayListener, not the clip's listener, so this copy is what routes
        // them.
        owner.mPlayListener = owner.mPlayInfo?.listener
        owner.let {
            owner.mPlayInfo?.listener?.onPrepared()
        }
        ServerApi.audioInfoObservable().notifyChanged(owner.mPlayInfo)
    }

    override fun onCompletion() {
        owner.mPlayInfo?.mIsEnum = 8
        owner.mIsPlaying = false
        owner.let {
            owner.mPlayListener?.onCompletion()
        }
        // Cleared so this listener gets no further events until the next onPrepared sets one.
        owner.mPlayListener = null;
        ServerApi.audioInfoObservable().notifyChanged(owner.mPlayInfo)
    }

    override fun onPlaying(left: Long) {
        owner.let {
            if (owner.mPlayListener != null) {
                // Exceptions from the listener's progress handler are swallowed, so the position
                // below is still stored.
                try {
                    owner.mPlayListener?.onPlaying(left)
                }catch (e:Exception){

                }
            }
        }
        // Only the latest position is kept; progress ticks are not published to observers.
        owner.mPlayInfo?.mPos = left
    }

    override fun onInterrupt() {
        owner.mPlayInfo?.mIsEnum = 5
        owner.let {
            owner.mPlayListener?.onInterrupt()
        }
        owner.mPlayListener = null;
        ServerApi.audioInfoObservable().notifyChanged(owner.mPlayInfo)
    }

    override fun onError(error: String?) {
        owner.mPlayInfo?.mIsEnum = 9
        owner.mIsPlaying = false
        owner.let {
            owner.mPlayListener?.onError(error)
        }
        owner.mPlayListener = null;
        printLogE(AudioLog::class.java.name, "$error")
        ServerApi.audioInfoObservable().notifyChanged(owner.mPlayInfo)
    }

}
