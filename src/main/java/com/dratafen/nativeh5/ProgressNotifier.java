/*
 * Delivers one progress update to every non-null progress callback of its owner.
 * DownloadProgressListener creates one per update and posts it to the owner's handler, so the
 * values are fixed when it is constructed.
 */
package com.dratafen.nativeh5;

public final class ProgressNotifier implements Runnable {

  public ProgressNotifier(NativeH5Updater owner, int index, int size, int progress) {
    this.owner = owner;
    this.itemIndex = index;
    this.pendingCount = size;
    this.percent = progress;
  }

  @Override
  public void run() {
    synchronized (this) {
      // An exception from one callback is printed, and the remaining callbacks still run.
      for (int i = 0; i < owner.progressCallbacks.size(); i++) {
        try {
          if (owner.progressCallbacks.get(i) != null) {
            owner.progressCallbacks.get(i).onResult(itemIndex, pendingCount, percent);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public final int itemIndex;

  public final int pendingCount;

  public final int percent;

  public final NativeH5Updater owner;
}
