/*
 * Provides a static layout-inflation helper and also acts as a listener-set event listener.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.recyclerview.widget.RecyclerView;

import mediautil.ListenerSet;

public final class ViewInflater implements ListenerSet.EventListener{

    public ViewInflater(AnalyticsListener.a_2 event, String value) {
    }

    @Override
    public void onEvent(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Only the context of the first argument is used; root and attachToRoot are passed straight to
     * LayoutInflater.inflate.
     */
    public static View inflate(ViewGroup recyclerView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
