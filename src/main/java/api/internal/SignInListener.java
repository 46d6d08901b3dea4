package api.internal;

import androidx.annotation.WorkerThread;

/**
 * Listener for sign-in results.
 */
@WorkerThread
public interface SignInListener
{
}
