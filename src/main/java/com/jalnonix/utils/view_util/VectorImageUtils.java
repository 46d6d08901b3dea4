/*
 * Single entry point for loading a drawable by resource id, delegating to
 * AppCompatResources.getDrawable with the caller's context.
 */
package com.jalnonix.utils.view_util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class VectorImageUtils {

    /** A drawable, vector ones included, on every API level. */
    public static Drawable getVectorImage(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
