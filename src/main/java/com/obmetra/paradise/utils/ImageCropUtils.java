package com.obmetra.paradise.utils;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public final class ImageCropUtils {
    /**
     * Image cropping
     *
     * @param activity activity
     * @param imageUri Image resource
     * @param requestCode request code for the crop result
     * @param x aspect ratio x
     * @param y aspect ratio y
     */
    public static void cropImage(Activity activity, Uri imageUri, int requestCode, float x, float y){
        // The millisecond timestamp names the file, so two crops in the same millisecond write to
        // the same file.
        String imagePath = ServerApi.cacheDir + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(imagePath);
        // The path is never read; the result comes back through requestCode.
        String  path = file.getAbsolutePath();
        Uri destinationUri = Uri.fromFile(file);
        UCrop of = UCrop.of(imageUri, destinationUri);
        // Parameter configuration
        UCrop.Options options = new UCrop.Options();
        // Set Crop Gesture
        options.setAllowedGestures(UCropActivity.SCALE,UCropActivity.NONE,UCropActivity.ALL);
        // Hide the bottom controls
        options.setHideBottomControls(true);
        // Set the top color
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
        // Set the status bar color
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        // Disable free-style cropping
        options.setFreeStyleCropEnabled(false);
        // Hide the crop grid
        options.setShowCropGrid(false);
        // Set the title bar
        options.setToolbarTitle("");
        // Options and the aspect ratio must be set on the builder before start.
        of.withOptions(options);
        // Image clipping ratio
        of.withAspectRatio(x, y);
        of.start(activity, requestCode);
    }
}
