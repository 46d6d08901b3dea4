/*
 * Returns false for null. For an Activity it returns false once it is finishing or destroyed. Any
 * other context, such as the application context, counts as alive.
 */
package contextcheck

import android.app.Activity
import android.content.Context

/**
 * A context can still show something: not null, and when it is a screen, not finishing or gone.
 */
fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false
    if (context is Activity) return !context.isFinishing && !context.isDestroyed
    return true
}
