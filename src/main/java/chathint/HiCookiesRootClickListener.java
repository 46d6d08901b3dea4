/*
 * An empty listener still makes the view clickable, so the view consumes the tap.
 */
package chathint;

import android.view.View;

/**
 * Takes taps on the hi-cookie panel's background, so they do not reach the list below it.
 */
public final class HiCookiesRootClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
