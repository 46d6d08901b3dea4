/*
 * Holds SIME_STYLE, an annotation kept at runtime so reflection can read it.
 */
package com.obmetra.paradise.helper

class AnnotationTools {
    companion object {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class SIME_STYLE
    }
}
