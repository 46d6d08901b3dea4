package com.opensource.svgaplayer

/**
 * 视频数据应用器，实现 Runnable 接口，用于将加载的视频数据应用到 SVGAImageView 中。
 */
class g_2(
    private val imageView: SVGAImageView,
    private val videoItem: SVGAVideoEntity
) : Runnable {

    /**
     * The entity takes the view's h value before setVideoItem, and playback through e() starts
     * only when i is true.
     */
    override fun run() {

        // 将 imageView 的标志同步到 videoItem
        videoItem.a = imageView.h

        // 设置 videoItem
        imageView.setVideoItem(videoItem)

        // 同步 drawable 的 scaleType
        SVGAImageView.a(imageView)?.apply {
            c = imageView.scaleType
        }

        // 如果 imageView 设置了自动播放
        if (imageView.i) {
            // 播放
            imageView.e()
        }
    }
}
