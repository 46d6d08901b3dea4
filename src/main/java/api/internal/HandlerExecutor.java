package api.internal;

import android.os.Handler;

import java.util.concurrent.Executor;

/** An Executor that posts to an Android {@link Handler}. */
public final class HandlerExecutor implements Executor
{

	/**
	 * Every runnable is posted to this handler, so it runs on the handler's thread.
	 */
	public HandlerExecutor(handlers.ApiHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void execute(Runnable runnable) {
		this.handler.post(runnable);
	}

	public final Handler handler;
}
