/*
 * Passes the parsed video entity to the callback's b unless the callback is null.
 */
package com.opensource.svgaplayer

/**
 * 用于通知解析回调的辅助类
 */
class k_2(
    private val callback: SVGAParser.c_2?,
    private val videoItem: SVGAVideoEntity
) : Runnable {

    override fun run() {
        callback?.b(videoItem)
    }
}
