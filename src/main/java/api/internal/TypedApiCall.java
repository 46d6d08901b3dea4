package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * An implementation of ApiCall that simplifies the handling of results. Subclasses of this task
 * only need to be responsible for driving the API method. The base class reports failures
 * (e.g. {@link ApiException} or {@link RemoteException}) to a {@link tasks.TaskCompletionSource}.
 *
 * @param <ResultT> The result type that is produced and returned by this task.
 */
public abstract class TypedApiCall<ResultT>  extends ApiCall
{

	/**
	 * Constructor for a typed task.
	 *
	 * @param method is used to determine for what user-level method this task was created.
	 * @param resultCallback the {@link tasks.TaskCompletionSource} for this task's result.
	 */
	public TypedApiCall(int method, tasks.TaskCompletionSource<ResultT> resultCallback)
	{
		super(method);
		this.resultCallback = resultCallback;
	}
	/**
	 * Runs the API call and reports failures to the result callback. A {@link DeadObjectException}
	 * is reported and then rethrown.
	 *
	 * @param client The client record used to make the call.
	 * @throws android.os.DeadObjectException If the RPC service has disconnected.
	 */
	@Override
	public final void dispatch(ClientRecord<?> client) throws DeadObjectException
	{

		try
		{
			// Lets the compiler accept the checked catch clauses below.
			if (false)
			{
				// This never runs; the throw only makes the DeadObjectException catch clause
				// legal.
				throw (DeadObjectException) null;
			}
			doExecute(client);
		}
		catch (DeadObjectException e)
		{
			// Must be caught before RemoteException because it is a subclass; the task is failed
			// and the exception rethrown so the caller can handle the disconnect.
			failWithStatus(ApiExceptionMapper.toStatus(e));
			throw e;
		}
		catch (RemoteException e)
		{
			// Other remote failures are turned into a status and not rethrown.
			failWithStatus(ApiExceptionMapper.toStatus(e));
		}
		catch (RuntimeException error)
		{
			// Runtime errors from doExecute fail the task with the original exception and are not
			// wrapped.
			resultCallback.setException(error);
		}
	}

	/**
	 * Implementers of this method should contain the logic that makes the actual API call.
	 *
	 * @param client The client record used to make the call.
	 */
	public abstract void doExecute(ClientRecord<?> client);

	/**
	 * Reports an unrecoverable error to the {@link tasks.TaskCompletionSource} of this task.
	 *
	 * @param status The status to report back.
	 */
	@Override
	public final void failWithStatus(@NonNull Status status) {
		ApiException exception = new ApiException(status);
		resultCallback.setException(exception);
	}

	/**
	 * Reports an unrecoverable error to the {@link tasks.TaskCompletionSource} of this task.
	 *
	 * @param runtimeException to use to fail a task
	 */
	@Override
	public final void failWithException(@NonNull RuntimeException runtimeException) {
		resultCallback.setException(runtimeException);
	}

	public final tasks.TaskCompletionSource<ResultT> resultCallback;

}
