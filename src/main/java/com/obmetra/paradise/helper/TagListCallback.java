/*
 * Final step of the image upload chain: it sends the first uploaded file's URL to the callback
 * wrapped by ForwardTagCallback. It then ends the image selection whether or not that callback
 * exists.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;

public final class TagListCallback implements ImageUploadHelper.UploadCallback {

    public final ForwardTagCallback owner;

    public TagListCallback(ForwardTagCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onUploaded(String tag, @Nullable ArrayList fileList) {
        SimpleCallback callback = this.owner.callback;
        if(callback != null){
            // When a callback is set, fileList must hold at least one UploadResult; any further
            // entries are ignored.
            ImageUploadHelper.UploadResult imageItem = (ImageUploadHelper.UploadResult) fileList.get(0);
            String respinseStr = imageItem.url;
            callback.onResult(0, respinseStr, 0);
        }
        ServerApi.finishSelect();
    }

}
