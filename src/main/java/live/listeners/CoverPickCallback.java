/*
 * Takes the result of a cover image pick for LiveReadyActivity: when the result flag r is 0, the
 * returned list of paths is copied and, if it holds exactly one path, that path becomes coverPath
 * and is loaded center-cropped into backgroundView.
 */
package live.listeners;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.ui.activity.live.LiveReadyActivity;

import java.util.ArrayList;
import java.util.List;

public final class CoverPickCallback implements SimpleCallback {
    public final LiveReadyActivity activity;

    public CoverPickCallback(LiveReadyActivity liveReadyActivity) {
        this.activity = liveReadyActivity;
    }

    @Override
    public void onResult(int code, Object o, int r) {
        List<String> temp = (List<String>) o;
        if (r == 0) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(temp);
            // Zero or several picked paths leave the previous cover and its preview unchanged.
            if (selected.size() == 1) {
                String path = selected.get(0);
                activity.coverPath = path;
                Glide.with(activity).load(activity.coverPath).centerCrop().into(activity.backgroundView);
            }
        }
    }
}
