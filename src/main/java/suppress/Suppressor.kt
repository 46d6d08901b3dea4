/*
 * Adds a suppressed exception by calling Throwable.addSuppressed through reflection, looked up
 * once when MethodHolder is first used.
 */
package suppress

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class Suppressor {
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // If no such method was found this is a no-op and the exception is dropped.
    MethodHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  object MethodHolder {
    @JvmField
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod = methods.firstOrNull { method ->
        method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
      }

      // Looked up but not stored
      methods.firstOrNull { method ->
        method.name == "getSuppressed"
      }
    }
  }
}
