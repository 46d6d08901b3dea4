/*
 * Downloads an SVGA file from a URL into memory on a worker thread and hands the result to a
 * callback. It opens an HTTP GET connection and reads the body in 4096-byte chunks while a shared
 * cancel flag stays false. It then passes the full bytes to onSuccess as a new stream, and any
 * exception goes to onFailure instead.
 */
package com.opensource.svgaplayer

import log.LogUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * URL 流加载器，实现 Runnable 接口，用于加载 URL 链接的 SVGA 动画文件。
 */
class h_2(
    private val parseTarget: SVGAParser.b_2,
    private val url: URL,
    private val cancelled: Ref.BooleanRef,
    private val onSuccess: (InputStream) -> Unit,
    private val onFailure: (Exception) -> Unit
) : Runnable {

    override fun run() {
        try {

            val conn = url.openConnection()
            if (conn != null && conn is HttpURLConnection) {

                conn.apply {
                    // 20 * 1000 milliseconds is a 20-second connect timeout.
                    connectTimeout = 20 * 1000
                    requestMethod = "GET"
                    connect()
                }

                conn.inputStream.use {
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        val buffer = ByteArray(4096)
                        var len: Int
                        // The flag is checked before each read, so a cancel takes effect at the
                        // next chunk, not during a read.
                        while (!cancelled.element) {

                            len = it.read(buffer, 0, buffer.size)
                            if (len == -1) {
                                break
                            }

                            byteArrayOutputStream.write(buffer, 0, len)
                        }

                        // A cancelled download returns here without calling either callback.
                        if (cancelled.element) {
                            return
                        }

                        ByteArrayInputStream(byteArrayOutputStream.toByteArray()).use { byteArrayInputStream ->
                            onSuccess(byteArrayInputStream)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.log("error: " + e.message)
            e.printStackTrace()
            onFailure(e)
        }
    }
}
