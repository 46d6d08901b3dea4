/*
 * Runs one file download off the main thread and reports each outcome by posting a listener to
 * MainDispatcher. If a file already on disk passes the optional size and hash checks, it is
 * reported at once with no network use. Otherwise the task makes up to three attempts. Each
 * attempt picks a connected network, honours the no-mobile setting and calls UrlParser.download.
 * Success, a final error, or OTHER_ERR after an exception or exhausted retries each end the run
 * with exactly one posted result.
 */
package rsm.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;

import bootstrap.BootstrapCallback;
import bootstrap.DownloadEntry;
import bootstrap.ProgressReporter;
import dispatch.MainDispatcher;
import app.strings.StringDecoder;
import app.util.CryptoUtils;
import app.util.Patterns;

/**
 * 下载步骤
 */
public final class DownloadTask implements Runnable {

    public final UrlParser.DownloadListener listener;
    public final UrlParser.DownloadInfo fileInfo;
    public final Context appContext;

    /**
     * The entry is stored in a DownloadInfo field; run casts it back to DownloadEntry, so only
     * DownloadEntry objects reach the download.
     */
    public DownloadTask(final DownloadEntry fileInfo, UrlParser.DownloadListener listener, Application appContext) {
        this.fileInfo = fileInfo;
        this.listener = listener;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        final UrlParser.DownloadListener listener = this.listener;
        final DownloadEntry fileInfo = (DownloadEntry) this.fileInfo;
        // Both reporters wrap the same entry; the callback receives the final result and
        // progressCallback receives attempt and download progress.
        final BootstrapCallback callback = new BootstrapCallback(fileInfo);
        final ProgressReporter progressCallback = new ProgressReporter(fileInfo);
        try {
            final File file = new File(fileInfo.getFilePath());
            // A zero or negative expected size skips the size check, and an empty expected hash
            // skips the hash check. For example, with expectedSize 0 and expectedMd5 empty, any
            // existing file at the path is accepted.
            if (file.exists()
                    && (fileInfo.meta.expectedSize <= 0 ||
                    (fileInfo.meta.expectedSize == file.length()))
                    && (TextUtils.isEmpty(fileInfo.meta.expectedMd5)
                    || fileInfo.meta.expectedMd5.equalsIgnoreCase(CryptoUtils.hashFile(file)))) {
                final String path = fileInfo.getFilePath();
                // The false flag marks a file that was already present, as opposed to the true
                // flag posted after a fresh download.
                MainDispatcher.postDelayed(new CancelClickListener(callback, path, false), 0);
                return;
            }
            // The loop counter i is 0, 1 or 2, and retries only happen through the continue
            // statements below.
            for (int i = 0; i < 3; ++i) {
                if (i > 0) {
                    // The first attempt sends no progress; the second and third attempts post
                    // their index (1 or 2).
                    MainDispatcher.post(new ProgressTask(progressCallback, i));
                }
                final int defaultValue = Patterns.DEFAULT_VALUE;
                NetworkInfo networkInfo = null;
                try {
                    // The system service is looked up by a decoded name and cast to
                    // ConnectivityManager; a null manager leaves networkInfo null.
                    final ConnectivityManager mgr = (ConnectivityManager) appContext
                            .getSystemService(StringDecoder.decode(279));
                    if (mgr != null) {
                        final NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
                        // If the active network is missing or not connected, the first connected
                        // entry from the full list is used. If none is connected, the active entry
                        // is kept even though it may be null or disconnected.
                        if (activeInfo == null || !activeInfo.isConnected()) {
                            NetworkInfo[] infos = mgr.getAllNetworkInfo();
                            if (infos != null) {
                                boolean isConnected = false;
                                for (int index = 0; index < infos.length; index++) {
                                    if (infos[index] != null && infos[index].isConnected()) {
                                        networkInfo = infos[index];
                                        isConnected = true;
                                        break;
                                    }
                                }
                                if (!isConnected) {
                                    networkInfo = activeInfo;
                                }
                            }
                        } else {
                            networkInfo = activeInfo;
                        }
                    }
                } catch (Exception e) {
                    // Any lookup failure is swallowed here and leaves networkInfo null, which is
                    // then reported as NO_NETWORK.
                    e.printStackTrace();
                }
                if (networkInfo == null) {
                    final UrlParser.DownloadError error = UrlParser.DownloadError.NO_NETWORK;
                    MainDispatcher.post(new SureClickListener(callback, error));
                    return;
                }
                // When the entry forbids mobile data, a mobile-type network ends the task instead
                // of downloading.
                if (fileInfo.meta.blockMobile
                        && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    final UrlParser.DownloadError error = UrlParser.DownloadError.NET_2G3G4G;
                    MainDispatcher.post(new SureClickListener(callback, error));
                    return;
                }
                final UrlParser.DownloadError error = UrlParser.download(fileInfo,
                        listener, progressCallback);
                if (error == UrlParser.DownloadError.SUCCESSED) {
                    final String path = fileInfo.getFilePath();
                    // The success callback is delayed by 1000 ms and carries the true flag for a
                    // freshly downloaded file.
                    MainDispatcher.postDelayed(new CancelClickListener(callback, path, true), 1000);
                    return;
                } else if (error == UrlParser.DownloadError.ILL_MD5 && i == 0) {
                    continue;
                } else if (error == UrlParser.DownloadError.RETRY_ERR) {
                    // An interrupted sleep throws to the outer catch, which ends in OTHER_ERR.
                    Thread.sleep(2000);
                    continue;
                } else {
                    MainDispatcher.post(new SureClickListener(callback, error));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after a thrown exception, or after all three attempts ended with
        // continue. For example, three RETRY_ERR results with two-second pauses end here.
        final UrlParser.DownloadError error = UrlParser.DownloadError.OTHER_ERR;
        MainDispatcher.post(new SureClickListener(callback, error));
    }
}
