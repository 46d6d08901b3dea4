package app.dynamic.view;

import media.ClickData;

/**
 * Single callback through which one ClickData value is handed to a listener.
 */
public interface DataCallback {
    void onDataReceived(ClickData clickData);
}
