package api.internal;

import androidx.annotation.NonNull;

/**
 * Removes a task completion source from the registry once its task completes.
 */
public final class CompletionRemover implements tasks.OnCompleteListener {

    public final PendingResultRegistry manager;
    public final tasks.TaskCompletionSource pendingResult;

    public CompletionRemover(PendingResultRegistry manager, tasks.TaskCompletionSource pendingResult) {
        this.manager = manager;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(@NonNull tasks.Task task) {
        // Drops the entry once the task finishes, so cancelPending never fails an already
        // completed source.
        manager.pendingTasks.remove(pendingResult);
    }
}
