/*
 * Stands in for a coroutine that has already finished: reading its context or resuming it throws
 * IllegalStateException through error, and toString reports the same message.
 */
package app.coroutines.internal

import app.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
