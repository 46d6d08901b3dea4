/*
 * Turns the result of the user-info request into the publish step of the channel page.
 */
package app.dynamic.listener;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity;

/**
 * The channel page's publish button, once the user's info has come: with it the release choice
 * opens (ImageUploader), without it nothing happens.
 */
public final class SpecificChannelStartCallback implements SimpleCallback<Object> {
    public final SpecificChannelActivity activity;

    public SpecificChannelStartCallback(SpecificChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, @Nullable Object userInfo, int status) {
        // code is ignored; only status 0 with a non-null userInfo passes 1, every other case
        // passes 0, and a new ImageUploader is made on each call.
        new ImageUploader(activity).onResult(status == 0 && userInfo != null ? 1 : 0);
    }
}
