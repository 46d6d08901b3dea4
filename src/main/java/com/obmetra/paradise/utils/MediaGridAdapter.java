/*
 * BaseTransformation fixed to argument 6, chained after CenterCrop for clip type "1".
 */
package com.obmetra.paradise.utils;

import transformation.BaseTransformation;

public final class MediaGridAdapter extends BaseTransformation {
    public MediaGridAdapter() {
        super(6);
    }
}
