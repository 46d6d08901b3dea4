/*
 * Describes the content view of one draft kind; createView makes it, the caller adds it to the
 * layout, and only then can bindViews find its children.
 */
package app.dynamic.view;

import android.view.View;
import android.widget.FrameLayout;

/** The content view of one kind of draft on the release screen (images, voice, link, forward). */
public interface ListModel<T> {

    /** Makes the content view, to be added to layout. */
    View createView(FrameLayout layout);

    /** Finds its views in layout, once the content view is in it. */
    void bindViews(FrameLayout layout);

    void remove();
}
