/*
 * Adds a suppressed exception directly on API 19+ or when no SDK level is found, otherwise via
 * Suppressor's reflective path.
 */
package nordaro

import suppress.Suppressor
import java.lang.reflect.InvocationTargetException

open class AndroidSuppressor : Suppressor() {
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  final override fun addSuppressed(cause: Throwable, exception: Throwable) {
    val sdkInt = SdkVersionHolder.sdkInt

    if (sdkInt == null || sdkInt >= 19) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }
  }

  object SdkVersionHolder {
    @JvmField
    val sdkInt: Int? = runCatching {
      Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
    }.getOrNull()?.takeIf {
      it is Int && it > 0
    } as Int?
  }
}
