// Stand-in for a view helper merged under AMap's package: shows (VISIBLE) or hides (GONE) views together.
package com.loc;

import android.view.View;

public final class i_2 {
    public static void b(boolean visible, View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
