/*
 * Copies an image stream to a buffered output while letting the loading task stop it early.
 * copyStream calls shouldAbortLoad before the first read and again after every chunk. A load is
 * abandoned only when the task's owner flag is false, the task is interrupted or no longer
 * current, and the copy is under 75% done.
 */
package app.image;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载中达到75%可绘制的比例就会直接显示
 */

public final class ImageStreamUtil {

    public static boolean shouldAbortLoad(CancelCheck iImageLoader, int current, int total) {
        if (null != iImageLoader) {
            LoadAndDisplayImageTask loader = (LoadAndDisplayImageTask) iImageLoader;
            // The check object must be a LoadAndDisplayImageTask, or the cast throws. Progress is
            // an integer percent: 300 of 500 bytes gives 60, so abort is allowed, while 400 gives
            // 80 and the load continues.
            return (!loader.owner) && (loader.isTaskInterrupted() || loader.isTaskNotActual()) && (current * 100 / total) < 75;
        }
        return false;
    }

    public static boolean copyStream(InputStream is, BufferedOutputStream os, CancelCheck listener,

                                     int bufferSize) throws IOException {

        int current = 0;

        byte[] buffer = new byte[bufferSize];

        // available() may be zero or only an estimate. When it is not positive, 512000 bytes is
        // assumed, so progress can pass 100% on larger images, and from then on the load never
        // aborts.
        int total = is.available();

        if (total <= 0) {
            total = 500 * 1024;
        }

        // Checked once at 0% so a stale task quits before any read.
        if (shouldAbortLoad(listener, current, total)) {
            return false;
        }

        for (int count; (count = is.read(buffer, 0, bufferSize)) != -1; ) {
            os.write(buffer, 0, count);
            current += count;
            if (shouldAbortLoad(listener, current, total)) {
                return false;
            }
        }
        // Flushing happens only after a full copy; an abort returns false and leaves buffered
        // bytes unflushed.
        os.flush();

        return true;
    }

    public interface CancelCheck {
    }

    /**
     * A null argument is ignored, and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                //ignore
            }
        }
    }
}
