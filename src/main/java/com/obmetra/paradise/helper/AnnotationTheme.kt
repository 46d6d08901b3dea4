/*
 * Holds ThemeStyle, an annotation with source retention, so it is dropped after compilation.
 */
package com.obmetra.paradise.helper

class AnnotationTheme {
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class ThemeStyle
    }

}
