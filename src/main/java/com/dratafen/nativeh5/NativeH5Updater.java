/*
 * Keeps a set of downloadable zip resources in step with a server list and unpacks them for local
 * use. checkUpdate loads the previously saved item list, checks it against the files on disk,
 * fetches the remote list, and marks remote items that are already present by id and MD5. It then
 * chains downloadItem across the list through DownloadProgressListener, saves the list to
 * preferences, and chains unzipItem over every item. The shared status field blocks re-entry, and
 * each change is posted through handler to the result callbacks; progress goes to
 * progressCallbacks through ProgressNotifier.
 */
package com.dratafen.nativeh5;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalnonix.utils.FileUtils;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.DownloadUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config.ApiUrls;
import okhttp3.Call;
import w5.H5ResourceItem;

public final class NativeH5Updater {

  /**
   * Returns the shared instance held in the static field and throws if that field has not been
   * assigned, so assignment must come before every call.
   */
  public static NativeH5Updater getInstance() {
    if (instance == null) {
      throw new NullPointerException("must be initialized of NativeH5");
    }
    return instance;
  }

  public List<SimpleCallback<String>> resultCallbacks;

  /**
   * A null argument is ignored. The list is created lazily, and an existing but empty list is also
   * replaced by a new one. Duplicates are kept, so a callback added twice is notified twice.
   */
  public final synchronized void addResultCallback(@NonNull SimpleCallback<String> callback) {
    if (callback == null) {
      return;
    }
    if (ListUtils.isEmpty(resultCallbacks)) {
      resultCallbacks = new ArrayList<>();
    }
    resultCallbacks.add(callback);
  }

  // -3 request failed, -2 download or unpack failed, 0 idle or finished,
  // 1 downloading, 2 downloaded, 3 unpacking, 5 updates pending
  @NativeH5ENU.H5_STATUS
  public int status;

  public List<H5ResourceItem> localItems;
  public List<H5ResourceItem> remoteItems;

  /**
   * Number of remote items not yet downloaded, computed in checkUpdate and passed as the total
   * with every progress update.
   */
  public int pendingCount;

  /**
   * Posts to handler so callbacks run on the handler's thread instead of the caller's. Each
   * callback receives 0, an empty string and the status, and an exception from one callback is
   * printed without stopping the rest.
   */
  public final void notifyStatus(final int status) {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        for (int i = 0; i < resultCallbacks.size(); i++) {
          try {
            synchronized (resultCallbacks) {
              resultCallbacks.get(i).onResult(0, "", status);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    };

    handler.post(runnable);
  }

  /**
   * Rebuilds the list saved after the last complete download and keeps only entries whose file
   * still exists in downloadDirectory with a matching MD5, marking those as downloaded. With
   * nothing saved it wipes the download and unzip directories and returns null. It also returns
   * null when the JSON cannot be parsed or holds no items.
   */
  public final synchronized CopyOnWriteArrayList loadSavedItems() {
    SpUtils mSpUtils = SpUtils.newInstance(context, "CUSTOMNOTIFY_FILENAME");
    String savedItems = mSpUtils.getString("SP_SAVE_H5_NATIVE_INFO", "");
    if (StringUtils.isNullOrEmpty(savedItems)) {
      // rootDirectory must be set before the first check; an empty value throws here even though
      // it is not used on this path.
      if (StringUtils.isNullOrEmpty(rootDirectory)) {
        throw new NullPointerException("mRootDirectory null");
      }

      FileUtils.clearDirectory(downloadDirectory);
      FileUtils.clearDirectory(unzipDirectory);
      return null;
    }

    Type type = new NativeItemListType().getType();
    List<H5ResourceItem> itemList;
    CopyOnWriteArrayList<H5ResourceItem> copyOnWriteArrayList = null;
    try {
      itemList = GsonTools.getInstance().fromJson(savedItems, type);
      if (!ListUtils.isEmpty(itemList)) {
        for (Iterator iterator = itemList.iterator(); iterator.hasNext(); ) {
          H5ResourceItem item = (H5ResourceItem) iterator.next();
          // Paths are joined by plain concatenation, so downloadDirectory is expected to end with
          // a separator.
          boolean existItem = FileUtils.checkFileAndDirectory(downloadDirectory + item.getFileName());
          boolean sameMD5 = StringUtils.nullToEmpty(item.getMd5())
              .equals(FileUtils.getFileMD5(downloadDirectory + item.getFileName()));
          if (existItem) {
            if (sameMD5) {
              item.setDownloaded(true);
            } else {
              // The mismatched file is removed through deleteCachedFile, which resolves the name
              // under rootDirectory, and then the entry is dropped.
              deleteCachedFile(item.getFileName());
              iterator.remove();
            }
          } else {
            iterator.remove();
          }
        }
        copyOnWriteArrayList = new CopyOnWriteArrayList(itemList);
        return copyOnWriteArrayList;
      }
    } catch (Exception e) {
      return copyOnWriteArrayList;
    }

    return copyOnWriteArrayList;
  }

  public final synchronized void checkUpdate() {
    // Statuses 1 to 5 mean a pass is still running, so a second call returns without loading or
    // requesting anything.
    if (status == 1 || status == 2 || status == 3 || status == 4
        || status == 5) { // Updating.
      return;
    }

    // Loaded before the request so the response can compare against it; the value may be null.
    localItems = loadSavedItems();

    PostFormBuilder postFormBuilder = OkHttpUtils.post();
    postFormBuilder
        .url(ApiUrls.getBaseUrl() + "sm/system/h5Version")
        .build()
        .execute(new Callback<BaseNBean<List<H5ResourceItem>>>() { // Check for updates on the server.
          @Override
          public void onError(Call call, Exception e) {
            // Only a non-null exception reports -3, and the status field itself is left unchanged.
            if (e != null) {
              notifyStatus(-3);
            }
          }

          @SuppressWarnings("all")
          @Override
          public void onResponse(BaseNBean<List<H5ResourceItem>> object) {
            int pendingCount;

            BaseNBean result = (BaseNBean) object;
            if (result.getC() == 200) {
              remoteItems = (List<H5ResourceItem>) result.getP();
              // An empty server list ends the check silently, with no status notification.
              if (ListUtils.isEmpty(remoteItems)) {
                return;
              }

              if (!ListUtils.isEmpty(localItems)) {
                // A remote item counts as downloaded when some local item has the same id and MD5,
                // with a null MD5 treated as empty. The flag is overwritten on each comparison and
                // the loop stops at the first match, so the final value is true exactly when a
                // match exists. Retry counts are reset along the way.
                for (int i = 0; i < remoteItems.size(); i++) {
                  for (int j = 0; j < localItems.size(); j++) {
                    remoteItems.get(i).setDownloaded(
                        localItems.get(j) != null && remoteItems.get(i) != null && localItems.get(
                            j).getId() == remoteItems.get(i).getId() && StringUtils.nullToEmpty(
                            localItems.get(j).getMd5()).equals(
                            StringUtils.nullToEmpty(remoteItems.get(i).getMd5()))
                    );
                    remoteItems.get(i).setRetryCount(0);
                    if (remoteItems.get(i).isDownloaded()) {
                      break;
                    }
                  }
                }

                // Example: three remote items, two of which match local entries, give pendingCount
                // 1.
                pendingCount = 0;
                for (H5ResourceItem item : remoteItems) {
                  if (!item.isDownloaded()) {
                    pendingCount++;
                  }
                }
              } else {
                pendingCount = remoteItems.size(); // Network resources.
              }

              NativeH5Updater.this.pendingCount = pendingCount;

              // Nothing new to fetch: if the last pass finished and the unzip directory exists,
              // only the status is reported. Otherwise every item is unpacked again from its
              // downloaded zip.
              if (pendingCount <= 0) {
                File unzipDir = new File(unzipDirectory);
                if (status == 0 && unzipDir.exists()) {
                  notifyStatus(status);
                } else {
                  unzipItem(0, remoteItems);
                }
              } else {
                // Status 5 is reported before the chain starts. downloadItem then walks the list
                // from index 0 and fetches every item, not only the pending ones.
                status = 5;
                notifyStatus(status);
                downloadItem(0, remoteItems);
              }
            } else {
              notifyStatus(-3);
            }
          }
        });
  }

  /**
   * Resolves the name under rootDirectory with File.separator, unlike the download and unzip
   * paths, which use plain concatenation.
   */
  public final void deleteCachedFile(String fileName) {
    File file = new File(rootDirectory + File.separator + fileName);
    FileUtils.deleteFile(file);
  }

  /**
   * One step of the download chain: it starts the download at index and returns at once.
   * DownloadProgressListener calls back with index + 1 on success or with the same index on a
   * retry. Once index passes the end, every item must be flagged as downloaded, otherwise the pass
   * ends with -2.
   */
  public final void downloadItem(final int index, final List list) {
    if (ListUtils.isEmpty(list)) {
      return;
    }

    if (index < list.size()) {
      status = 1;
      notifyStatus(status);

      final H5ResourceItem item = (H5ResourceItem) list.get(index);
      DownloadUtil downloadUtil = DownloadUtil.get();
      downloadUtil.download(item.getUrl(), downloadDirectory,
          item.getFileName(),
          new DownloadProgressListener(this, item, list, index));
    } else { // Download completed.
      Boolean allDown = true;
      for (int k = 0; k < list.size(); k++) {
        if (!((H5ResourceItem) list.get(k)).isDownloaded()) {
          allDown = false;
          break;
        }
      }

      if (!allDown) {
        status = -2;
        notifyStatus(status);
        return;
      }

      // The saved JSON is what loadSavedItems reads on the next check, so it is written only after
      // every item has downloaded.
      SpUtils mSpUtils = SpUtils.newInstance(context, "CUSTOMNOTIFY_FILENAME");
      mSpUtils.putString("SP_SAVE_H5_NATIVE_INFO", new Gson().toJson(list));

      status = 2;
      notifyStatus(status);
      unzipItem(0, list); // Unzip the zip package separately.
    }
  }

  /**
   * Extracts the zip at index into unzipDirectory, then recurses to the next index; past the end,
   * status becomes 0. Any IO error stops the chain with -2 and leaves later items unextracted.
   */
  public final void unzipItem(final int index, final List list) {
    if (ListUtils.isEmpty(list)) {
      return;
    }

    if (index < list.size()) {
      status = 3;
      notifyStatus(status);
      try {
        File file = new File(downloadDirectory + ((H5ResourceItem) list.get(
            index)).getFileName());
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file));
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
          String fileName = zipEntry.getName();
          if (zipEntry.isDirectory()) {
            // Directory entry names end with a slash, so the last character is dropped before the
            // path is built.
            fileName = fileName.substring(0, fileName.length() - 1);
            File directory = new File(unzipDirectory + fileName);
            // Rejects any entry whose resolved path leaves unzipDirectory, such as a name
            // containing ../, before anything is created.
            if (!isInsideDirectory(new File(unzipDirectory), directory)) {
              throw new IOException("Zip entry outside of target directory: " + zipEntry.getName());
            }
            directory.mkdirs();
          } else {
            File targetFile = new File(unzipDirectory + fileName);
            if (!isInsideDirectory(new File(unzipDirectory), targetFile)) {
              throw new IOException("Zip entry outside of target directory: " + zipEntry.getName());
            }
            // Existing files are overwritten, because FileOutputStream truncates them. Parent
            // directories are created here for entries whose directory entry came later or is
            // absent.
            if (!targetFile.exists()) {
              targetFile.getParentFile().mkdirs();
              targetFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(targetFile);
            byte[] data = new byte[1024];
            int len = 0;
            while ((len = zipInputStream.read(data)) != -1) {
              fos.write(data, 0, len);
              fos.flush();
            }
            fos.close();
          }
        }
        zipInputStream.close();
        unzipItem(index + 1, list);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        status = -2;
        notifyStatus(status);
      } catch (IOException e) {
        e.printStackTrace();
        status = -2;
        notifyStatus(status);
      }
    } else { // Decompress complete.
      status = 0;
      notifyStatus(status);
    }
  }

  /**
   * Compares canonical paths, which resolve .. segments and symbolic links. A separator is
   * appended to the base before the prefix test. For base /data/h5, this rejects /data/h5x/a and
   * accepts both /data/h5/a and /data/h5 itself.
   */
  private static boolean isInsideDirectory(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
  }

  /**
   * Passing null clears every result callback. Otherwise every entry identical to the given
   * callback is removed, duplicates included.
   */
  public final synchronized void removeResultCallback(@Nullable SimpleCallback<String> callback) {
    if (this.resultCallbacks == null) {
      return;
    }

    Iterator<SimpleCallback<String>> iterator;
    if (callback == null) {
      iterator = resultCallbacks.iterator();

      while (iterator.hasNext()) {
        SimpleCallback<String> item = iterator.next();
        iterator.remove();
      }
    } else {
      iterator = resultCallbacks.iterator();
      while (iterator.hasNext()) {
        SimpleCallback<String> item = iterator.next();
        if (item == callback) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Read by ProgressNotifier on the handler thread for each progress update.
   */
  public List<SimpleCallback<Integer>> progressCallbacks;

  /**
   * Same removal rules as removeResultCallback: null clears the list, otherwise every identical
   * entry is removed.
   */
  public final synchronized void removeProgressCallback(@Nullable SimpleCallback<Integer> callback) {
    if (progressCallbacks == null) {
      return;
    }

    Iterator<SimpleCallback<Integer>> iterator;
    if (callback == null) {
      for (iterator = progressCallbacks.iterator(); iterator.hasNext(); ) {
        SimpleCallback<Integer> item = iterator.next();
        iterator.remove();
      }
    } else {
      for (iterator = progressCallbacks.iterator(); iterator.hasNext(); ) {
        SimpleCallback<Integer> item = iterator.next();
        if (item == callback) {
          iterator.remove();
        }
      }
    }
  }

  public Context context;

  public static NativeH5Updater instance;

  /**
   * Thread on which status and progress callbacks run; notifyStatus and DownloadProgressListener
   * both post to it.
   */
  public Handler handler;

  public String rootDirectory;
  /**
   * downloadDirectory and unzipDirectory are joined to file names by concatenation and so need a
   * trailing separator.
   */
  public String downloadDirectory;
  public String unzipDirectory;
}
