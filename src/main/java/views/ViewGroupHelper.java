/*
 * Sets every non-null view passed to GONE in one call; null entries are skipped.
 */
package views;

import android.view.View;

/**
 * Shows or hides several views at once.
 */
public final class ViewGroupHelper {
    private ViewGroupHelper() {
    }

    /** Hides (GONE) each view that is not null. */
    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
