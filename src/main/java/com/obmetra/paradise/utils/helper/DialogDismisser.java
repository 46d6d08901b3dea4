/*
 * Hides the loading indicator through hideLoading when the owner is a LifeActivity; any other
 * owner, null included, is ignored.
 */
package com.obmetra.paradise.utils.helper;

import com.jalnonix.LifeActivity;

/**
 * Ends the loading dialog of a screen.
 */
public final class DialogDismisser {

    public static void dismiss(Object owner) {
        if (owner instanceof LifeActivity) {
            ((LifeActivity) owner).hideLoading();
        }
    }
}
