/*
 * Debug and error logging gated by PrintLog.enabled; a null message is logged as the text "null".
 */
package com.jalnonix.utils.view_util.kontlin_class

import android.util.Log

/** Debug logging, off until printEndable(true). */
object PrintLog {
    /**
     * This is a public var, so it can be set directly as well as through printEndable.
     */
    var enabled = false

    fun printEndable(enable: Boolean) {
        enabled = enable
    }
}

fun printLogD(tag: String, msg: String?) {
    if (PrintLog.enabled) Log.d(tag, msg ?: "null")
}

fun printLogE(tag: String, msg: String?) {
    if (PrintLog.enabled) Log.e(tag, msg ?: "null")
}
