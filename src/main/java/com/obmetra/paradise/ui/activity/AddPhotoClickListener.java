/*
 * Opens the image picker for however many of the eight cover slots are still free (five photos
 * leaves three) and passes the picked images to ImagePickCallback.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final EditUserInfoActivity.PhotoAdapter adapter;

    public AddPhotoClickListener(EditUserInfoActivity.PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override
    public final void onClick(View v) {
        ServerApi.pickImages(8 - adapter.items.size(), new ImagePickCallback(this));
    }
}
