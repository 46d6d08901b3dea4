/*
 * Counts SoundPool load completions in a shared counter and calls onAllLoaded once the count
 * reaches the number of audios in the entity.
 */
package com.opensource.svgaplayer

import android.media.SoundPool
import com.opensource.svgaplayer.proto.MovieEntity
import kotlin.jvm.internal.Ref

/**
 * Sound 加载完成监听器（监听加载包中的所有音效是否全部加载完成）
 * */
class l_2(
    private val loadedCount: Ref.IntRef,
    private val entity: MovieEntity,
    private val onAllLoaded: () -> Unit
) : SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {

        // Every completion is counted whatever its status, so failed loads count too.
        loadedCount.element++

        if (loadedCount.element >= entity.audios.size) {
            onAllLoaded()
        }
    }
}
