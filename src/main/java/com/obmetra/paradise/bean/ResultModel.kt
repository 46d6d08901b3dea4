/*
 * Wraps a single boolean outcome in a mutable data class.
 */
package com.obmetra.paradise.bean

data class ResultModel(
    var result:Boolean
)
