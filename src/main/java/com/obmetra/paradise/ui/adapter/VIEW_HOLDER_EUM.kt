/*
 * Nests a runtime-retained marker annotation that tags view-holder type fields.
 */
package com.obmetra.paradise.ui.adapter

class VIEW_HOLDER_EUM {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class VIEW_HOLDER_TYPE

}
