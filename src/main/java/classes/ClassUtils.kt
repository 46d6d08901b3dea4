/*
 * Turns the Class that b_2's a() yields into a Class<T>, swapping any primitive class for its
 * boxed wrapper.
 */
package classes

import ai.a_2
import yh.b_2

object ClassUtils {

    @JvmStatic
    fun <T : Any> a_2<T>.toWrapperClass(): Class<T> {
        val p = (this as b_2).a()
        if (!p.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            return p as Class<T>
        }

        // Keyed on the primitive's name, e.g. int gives java.lang.Integer; an unlisted name falls
        // back to p unchanged.
        @Suppress("UNCHECKED_CAST")
        return when (p.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "int" -> java.lang.Integer::class.java
            "long" -> java.lang.Long::class.java
            "short" -> java.lang.Short::class.java
            "void" -> java.lang.Void::class.java
            else -> p
        } as Class<T>
    }
}
