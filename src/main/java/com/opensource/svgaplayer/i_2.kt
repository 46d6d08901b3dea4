package com.opensource.svgaplayer

import android.os.Handler
import android.os.Looper

/**
 * 资产流加载器，实现 Runnable 接口，用于加载 assets 目录下的 SVGA 动画文件。
 */
class i_2(
    private val self: SVGAParser,
    private val assetsName: String,
    callback: f_2
) : Runnable {

    private val callback: SVGAParser.c_2 = callback

    override fun run() {
        // If a_5 or its assets is null, run returns and the callback is never called.
        val inputStream = try { self.a_5?.assets?.open(assetsName) } catch (e: Exception) {
            // An asset that cannot be opened (no such name) is a failed parse, told on the main
            // thread.
            Handler(Looper.getMainLooper()).post { callback.a() }
            return
        } ?: return
        self.c(
            inputStream,
            SVGACache.b("file:///assets/$assetsName"),
            callback,
            true
        )
    }
}
