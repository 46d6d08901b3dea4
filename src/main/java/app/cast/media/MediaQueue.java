/*
 * Keeps the remote client's queue as item ids in order, with an id-to-position map, an item cache
 * and a buffer, plus a set of QueueListeners. The constructor, which must run on the main thread,
 * registers a status listener on the client, takes its starting position from the current media
 * status and calls loadItems. loadItems starts at most one id request and keeps it in pendingLoad
 * with a QueueItemIdsCallback attached; clear empties all local state, removes any queued sync run
 * and drops both pending results.
 */
package app.cast.media;

import android.os.Looper;
import android.util.SparseIntArray;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.j1_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cast.internal.CastLogger;

@MainThread
public final class MediaQueue {
  public final CastLogger logger = new CastLogger("MediaQueue");

  // Set of queue listeners
  public final Set listeners =
      Collections.synchronizedSet(new HashSet());
  // Queue item ids in queue order
  @VisibleForTesting
  public List items;
  @VisibleForTesting
  public final ArrayList itemsBuffer;
  // Maps each item id to its position in items
  @VisibleForTesting
  public final SparseIntArray itemIndexes = new SparseIntArray();
  public final AppHolder client;
  @VisibleForTesting
  public final ArrayDeque pendingUpdates;
  // Handler for the sync runnable
  public final j1_2 handler;
  public final QueueSyncTask refreshRunnable;
  @VisibleForTesting
  public final PendingItemCache itemCache;
  // Pending request for the queue item ids
  @Nullable
  public BasePendingResult pendingLoad;
  @Nullable
  public BasePendingResult pendingRequest;
  /**
   * Set once in the constructor; when it is zero, loadItems returns at once without sending a
   * request.
   */
  @VisibleForTesting
  public long playbackPosition;

  @VisibleForTesting
  public MediaQueue(AppHolder remoteClient) {
    this.client = remoteClient;
    int maxItemsToRetrieve = Math.max(20, 1);
    this.items = new ArrayList<>();
    this.itemsBuffer = new ArrayList();
    this.pendingUpdates = new ArrayDeque<>(20);
    this.handler = new j1_2(Looper.getMainLooper());
    this.refreshRunnable = new QueueSyncTask(this);
    // Registration touches the client's status listener list, and the checkMainThread call rejects
    // construction off the main thread.
    StatusListenerAdapter adapter = new StatusListenerAdapter(this);
    remoteClient.getClass();
    Preconditions.checkMainThread("Must be called from the main thread.");
    remoteClient.statusListeners.add(adapter);
    itemCache = new PendingItemCache(this);
    MediaStatus status = remoteClient.getMediaStatus();
    // No status, or a status for which zzd() holds, leaves the position at zero, so the loadItems
    // call below sends nothing.
    if(status != null && !status.zzd()) {
      this.playbackPosition = status.zzb();
    } else {
      this.playbackPosition = 0L;
    }
    loadItems();
  }

  /**
   * Rebuilds the id-to-position map from items; with a repeated id the later position wins, e.g.
   * items [7, 3, 7] map 7 to 2 and 3 to 1.
   */
  public static void rebuildItemIndexes(MediaQueue queue) {
    queue.itemIndexes.clear();
    for (int i = 0; i < queue.items.size(); i++) {
      int id = (Integer) queue.items.get(i);
      queue.itemIndexes.put(id, i);
    }
  }

  public static void notifyListeners(MediaQueue queue) {
    // Iterating a synchronizedSet must hold the set's own lock, otherwise a concurrent add or
    // remove can break the iterator.
    synchronized (queue.listeners) {
      Iterator iterator = queue.listeners.iterator();
      {
        while (iterator.hasNext()) {
          QueueListener listener = (QueueListener) iterator.next();
          listener.getClass();
        }
      }
    }
  }

  public final void clear() {
    // Listeners hear of the update before anything is emptied, and of removal and insertion only
    // after all state is reset.
    notifyItemsUpdated();
    items.clear();
    itemIndexes.clear();
    itemCache.evictAll();
    itemsBuffer.clear();
    handler.removeCallbacks(refreshRunnable);
    pendingUpdates.clear();
    // Dropping the reference lets the next loadItems start a fresh request instead of returning
    // early.
    if (pendingLoad != null) {
      pendingLoad.a();
      pendingLoad = null;
    }
    if (pendingRequest != null) {
      pendingRequest.a();
      pendingRequest = null;
    }
    notifyItemsRemoved();
    notifyItemsInserted();
  }

  @VisibleForTesting
  public final void loadItems() {
    Preconditions.checkMainThread("Must be called from the main thread.");
    if (playbackPosition == 0) {
      return;
    }
    // At most one id load is outstanding; a second call while one is pending does nothing.
    if (pendingLoad != null) {
      return;
    }
    if (pendingLoad != null) {
      pendingLoad.a();
      pendingLoad = null;
    }
    if (pendingRequest != null) {
      pendingRequest.a();
      pendingRequest = null;
    }
    AppHolder appHolder = client;
    appHolder.getClass();
    Preconditions.checkMainThread("Must be called from the main thread.");
    BasePendingResult pendingResult;
    // When the client cannot send, createErrorResult takes the request's place, so pendingLoad is
    // still set and the callback is still attached.
    if (!appHolder.canSendRequest()) {
      pendingResult = AppHolder.createErrorResult();
    } else {
      QueueGetItemIdsRequest request = new QueueGetItemIdsRequest(appHolder);
      AppHolder.submitRequest(request);
      pendingResult = request;
    }
    pendingLoad = pendingResult;
    pendingResult.f(new QueueItemIdsCallback(this));
  }

  public final void notifyItemsInserted() {
    synchronized (listeners) {
      Iterator iterator = listeners.iterator();
      {
        while (iterator.hasNext()) {
          QueueListener listener = (QueueListener) iterator.next();
          listener.getClass();
        }
      }
    }
  }

  public final void notifyItemsUpdated() {
    synchronized (listeners) {
      Iterator iterator = listeners.iterator();
      {
        while (iterator.hasNext()) {
          QueueListener listener = (QueueListener) iterator.next();
          listener.getClass();
        }
      }
    }
  }

  public final void notifyItemsRemoved() {
    synchronized (listeners) {
      Iterator iterator = listeners.iterator();
      {
        while (iterator.hasNext()) {
          QueueListener listener = (QueueListener) iterator.next();
          listener.getClass();
        }
      }
    }
  }

  public static abstract class QueueListener {
  }
}
