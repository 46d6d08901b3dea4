package closeables

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationTargetException

/**
 * Closes this closeable if it is not `null`. When [cause] is set, an exception thrown by
 * [Closeable.close] is added to [cause] as suppressed instead of being thrown.
 */
@SinceKotlin("1.1")
@PublishedApi
@Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
internal fun Closeable?.closeWithSuppression(cause: Throwable?) = when {
  this == null -> {}
  // Without a cause, a failure in close() reaches the caller.
  cause == null -> this.close()
  else -> try {
    this.close()
  } catch (closeException: Throwable) {
    // The original exception stays the one thrown, and the close failure is recorded on it.
    cause.addSuppressed(closeException)
  }
}
