/*
 * Receives the images the user picked and uploads them. TagListCallback is built with this
 * instance and later hands the uploaded URL to the wrapped callback.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.ArrayList;

public final class ForwardTagCallback implements SimpleCallback {

    public final SimpleCallback callback;

    public ForwardTagCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, @Nullable Object object, int data) {
        // The cast is unchecked: a non-ArrayList fails at runtime, and element types are not
        // verified.
        ArrayList<String> imageList = (ArrayList<String>) object;
        ImageUploadHelper.upload(imageList, "6", "0", new TagListCallback(this));
    }
}
