/*
 * Holds one process-wide mutable slot for three reflected Method handles (get, set, remove); EMPTY
 * is an all-null element, which is distinct from the unset null slot.
 */
package app.coroutines.internal

import java.lang.reflect.Method

internal object ReflectionCache {
    internal class ReflectionCacheElement(
            @JvmField val getMethod: Method?,
            @JvmField val setMethod: Method?,
            @JvmField val removeMethod: Method?)

    @JvmField
    val EMPTY = ReflectionCacheElement(null, null, null)

    // Null until the methods have been cached
    @JvmField
    var cachedMethods: ReflectionCacheElement? = null

}
