/*
 * Handles the result of picking a room background image. For a single picked image, it shows the
 * image as the player cover, closes the picker and uploads the file, and ImageUploadCallback then
 * reports the new URL to the server. A resultCode of 1 only closes the picker, and any other code
 * does nothing.
 */
package com.obmetra.paradise.server.live_service;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.helper.ImageUploadHelper;
import eg.ActivityUtils;
import app.live.spectator.LivePlayerView;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundImageCallback implements SimpleCallback {
    public final LiveRoomController owner;

    public BackgroundImageCallback(LiveRoomController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, Object object, int resultCode) {
        List<String> backgroundImages = (List<String>) object;
        LiveRoomController roomController = this.owner;
        if (resultCode == 0) {
            // Only a list of exactly one path is acted on, so an empty or multi-image result
            // leaves the picker open.
            if (backgroundImages.size() == 1) {
                String background = backgroundImages.get(0);
                LivePlayerView playerView = roomController.playerView;
                if (playerView.roomModel.getRoomLiveType() == 1) {
                    Context context = playerView.context;
                    // The cover is replaced only for room live type 1 and only while the hosting
                    // activity is not destroyed, because Glide cannot load into a destroyed
                    // activity.
                    if (!ActivityUtils.isDestroyed((Activity) context)) {
                        Glide.with(context).load(background).centerCrop().into(playerView.coverImage);
                    }
                }
                LiveRoomController.dismissPicker(roomController);
                if (background != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(background);
                    ImageUploadHelper.upload(paths, "2", "0", new ImageUploadCallback(roomController));
                }
            }
        } else if (resultCode == 1) {
            LiveRoomController.dismissPicker(roomController);
        }
    }
}
