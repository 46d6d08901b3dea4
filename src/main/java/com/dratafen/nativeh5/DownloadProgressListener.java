/*
 * Reacts to download events for the resource at one list position, chaining the owner's downloads
 * by index: success marks the item and moves to the next index, progress is posted through the
 * owner's handler, and failures retry the same index before reporting status -2.
 */
package com.dratafen.nativeh5;

import com.jalnonix.utils.view_util.DownloadUtil;

import java.util.List;

import w5.H5ResourceItem;

public final class DownloadProgressListener implements DownloadUtil.OnDownloadListener {

  public DownloadProgressListener(NativeH5Updater owner, H5ResourceItem item, List list, int index) {
    this.owner = owner;

    this.item = item;
    this.list = list;
    this.index = index;
  }

  @Override
  public void onDownloadSuccess() {
    item.setDownloaded(true);
    // The next index is requested only after this item succeeds.
    owner.downloadItem(index + 1, list);
  }

  @Override
  public void onDownloading(int progress) {
    owner.handler.post(new ProgressNotifier(owner, index, owner.pendingCount, progress));
  }

  @Override
  public void onDownloadFailed() {
    item.setRetryCount(item.getRetryCount() + 1);
    // The count is raised before this check, so a fourth failure (count 4) stops retrying.
    if (item.getRetryCount() <= 3) {
      owner.downloadItem(index, list);
    } else {
      owner.status = -2;
      owner.notifyStatus(owner.status);
    }
  }

  public final int index;

  public final List list;

  public final H5ResourceItem item;

  public final NativeH5Updater owner;
}
