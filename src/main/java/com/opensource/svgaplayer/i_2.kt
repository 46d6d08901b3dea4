package com.opensource.svgaplayer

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
        val inputStream = self.a_5?.assets?.open(assetsName) ?: return
        self.c(
            inputStream,
            SVGACache.b("file:///assets/$assetsName"),
            callback,
            true
        )
    }
}
