package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;

public final class TagListCallback implements ImageUploader.ImagePickListener {

    public final ForwardTagCallback owner;

    public TagListCallback(ForwardTagCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String tag, @Nullable ArrayList<ImageUploader.ImageItem> fileList) {
        SimpleCallback callback = this.owner.callback;
        if(callback != null){
            ImageUploader.ImageItem imageItem = fileList.get(0);
            String respinseStr = imageItem.result;
            callback.onResult(0, respinseStr, 0);
        }
        ServerApi.finishSelect();
    }

}
