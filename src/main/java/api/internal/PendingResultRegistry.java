/*
 * Tracks outstanding pending results and task completion sources, each mapped to a flag, so that
 * they can be failed together with one Status. WeakHashMap keys let entries disappear once callers
 * drop them, and synchronizedMap guards single operations.
 */
package api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry
{
	// Pending results, held weakly.
	public final Map<BasePendingResult<?>, Boolean> pendingResults =
			Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());

	// Pending task completion sources, held weakly.
	public final Map<tasks.TaskCompletionSource<?>, Boolean> pendingTasks =
			Collections.synchronizedMap(new WeakHashMap<tasks.TaskCompletionSource<?>, Boolean>());

	/**
	 * When fromProcessDeath is true every entry is failed. Otherwise only entries whose flag is
	 * true are failed, and entries flagged false stay pending.
	 */
	public final void cancelPending(boolean fromProcessDeath, Status status)
	{
		Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
		synchronized (pendingResults)
		{
			// Snapshotting under the map's own lock lets the loops below run callbacks without
			// holding it. Completions that remove entries, as CompletionRemover does on
			// pendingTasks, then don't alter the map being walked.
			pendingResultsCopy = new HashMap<>(pendingResults);
		}
		Map<tasks.TaskCompletionSource<?>, Boolean> pendingTasksCopy;
		synchronized (pendingTasks)
		{
			pendingTasksCopy = new HashMap<>(pendingTasks);
		}

		Set<Map.Entry<BasePendingResult<?>, Boolean>> pendingResultSet = pendingResultsCopy.entrySet();
		for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResultSet)
		{
			if (!fromProcessDeath && !entry.getValue())
			{
				continue;
			}
			entry.getKey().c(status);
		}

		Set<Map.Entry<tasks.TaskCompletionSource<?>, Boolean>> pendingTaskSet = pendingTasksCopy.entrySet();
		for (Map.Entry<tasks.TaskCompletionSource<?>, Boolean> entry : pendingTaskSet)
		{
			if (!fromProcessDeath && !entry.getValue())
			{
				continue;
			}
			// Each task fails with an ApiException that wraps the same status.
			entry.getKey().setException(new ApiException(status));
		}
	}
}
