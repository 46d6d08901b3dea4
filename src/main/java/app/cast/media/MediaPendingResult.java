/*
 * Base for media requests tracked as pending results: a subclass puts its work in performRequest,
 * and execute runs it under the client's lock after, when asked, telling queue update listeners.
 * Failed results wrap their Status in a FailedResult, and getStatusCallback gives each instance
 * one PendingResultWrapper, made on first use and reused afterwards.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.CopyOnWriteArrayList;

import cast.internal.RemoteCallbackWrapper;

@VisibleForTesting
public abstract class MediaPendingResult extends BasePendingResult {
  public final AppHolder client;
  public final boolean notifyClients;
  public PendingResultWrapper callback;

  public MediaPendingResult(AppHolder client, boolean notifyClients) {
    // The base gets no GoogleApiClient; locking and listeners come from the AppHolder field
    // instead.
    super((GoogleApiClient) null);
    this.client = client;
    this.notifyClients = notifyClients;
  }

  @Override
  public final Result createFailedResult(Status status) {
    return new FailedResult(status);
  }

  public final RemoteCallbackWrapper getStatusCallback() {
    if (this.callback == null) {
      this.callback = new PendingResultWrapper(this);
    }
    return this.callback;
  }

  // Runs the request under the client's lock; a zzao failure completes the result with status 2100.
  public final void execute() {
    // With notifyClients false, each queue update listener gets onRequestSent before the request
    // runs; the copy-on-write lists let listeners register or leave during the loop.
    if (!notifyClients) {
      for (AppHolder.QueueUpdateListener listener : (CopyOnWriteArrayList<AppHolder.QueueUpdateListener>) client.queueUpdateListeners) {
        listener.onRequestSent();
      }
      for (AppHolder.StatusListener listener : (CopyOnWriteArrayList<AppHolder.StatusListener>) client.statusListeners) {
        listener.getClass();
      }
    }
    try {
      synchronized (this.client.lock) {
        performRequest();
      }
    } catch (zzao ignored) {
      Status status = new Status(2100);
      e(new FailedResult(status));
    }
  }

  public abstract void performRequest() throws zzao;
}
