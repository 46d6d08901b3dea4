/*
 * Resolves a Uri to a local file path in three steps. A file or scheme-less Uri gives its own
 * path, and a content Uri is asked for the media store DATA column. Anything else is copied into
 * the app's cache folder, and the copy's path is returned. getPathFromUri is the same call.
 */
package com.obmetra.paradise.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of content and file URIs.
 */
public final class UriPathUtils {

    /**
     * The path of a file URI, the media store's path of a content URI, or else a copy of the
     * content in the cache folder; null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A scheme-less Uri, such as one parsed from a bare path, is treated like a file Uri.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider has no such column; that case, like a
                // null value, falls through to the copy.
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // not a media store URI: copied below
        }
        // The name comes from the Uri's hash, so the same Uri always reuses and overwrites one
        // cache file. Math.abs(Integer.MIN_VALUE) stays negative, so that one hash keeps its minus
        // sign.
        File out = new File(context.getCacheDir(), "uri_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // openInputStream throws FileNotFoundException, an IOException, for a Uri it cannot
            // open, which gives null here.
            return null;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
