// Stand-in for Universal-Image-Loader's BaseImageDownloader: opens http(s), file, content and asset uris.
package com.nostra13.universalimageloader.core.download;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BaseImageDownloader {
    public final Context context;
    public final int connectTimeout;
    public final int readTimeout;

    public BaseImageDownloader(Context context, int connectTimeout) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectTimeout = connectTimeout;
        this.readTimeout = 20000;
    }

    public InputStream getStream(String imageUri) throws IOException {
        Uri uri = Uri.parse(imageUri);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        switch (scheme) {
            case "http":
            case "https":
                HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                return conn.getInputStream();
            case "file":
                return new FileInputStream(uri.getPath());
            case "content":
                return context.getContentResolver().openInputStream(uri);
            case "assets":
                return context.getAssets().open(imageUri.substring("assets://".length()));
            default:
                throw new UnsupportedOperationException("UIL doesn't support scheme(protocol) by default [" + imageUri + "]");
        }
    }
}
