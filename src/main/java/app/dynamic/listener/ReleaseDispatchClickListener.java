/*
 * Click listener shared by two release-screen targets and chosen by kind. Kind 0 closes the
 * matchmaker release activity. Any other kind treats the target as a MediaGridAdapter and opens a
 * picker for more media. In mode 2 the media picker opens for multiple videos with request code
 * 134. Otherwise images are picked through ServerApi, limited so the grid holds at most nine
 * paths.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import adapter.MediaGridAdapter;
import adapter.PageLoadCallback;
import app.util.compat.Preconditions;

import java.util.List;

import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

public final class ReleaseDispatchClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;
    /**
     * @param kind 0 为{@link NewMatchmakerReleaseActivity}
     *             其他 为{@link MediaGridAdapter}
     */
    public ReleaseDispatchClickListener( Object target , int kind ){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public void onClick( View view ) {
        switch( kind ){
            case 0: {
                NewMatchmakerReleaseActivity activity= (NewMatchmakerReleaseActivity)target;
                int flag = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
                Preconditions.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }return;
            default: {
                // A kind that does not match the target's real type fails here with
                // ClassCastException.
                MediaGridAdapter mediaAdapter = (MediaGridAdapter)target;
                Preconditions.checkNotNullParameter(mediaAdapter, "this$0");
                Context context = mediaAdapter.context;

                if (mediaAdapter.mode == 2) {
                    MediaOptions options = new MediaOptions.Builder().selectVideo().canSelectMultiVideo(true).build();

                    // The video picker needs an Activity, so the adapter's context must be one. A
                    // null context skips opening.
                    if (context != null) {
                        MediaPickerActivity.open((Activity) context, 134, options);
                    }
                } else {
                    List<String> mediaPaths = mediaAdapter.mediaPaths;
                    // The remaining slots are 9 minus the paths already chosen: with 4 paths the
                    // picker allows 5 more. With 9 or more, the value is zero or negative and is
                    // passed on unchanged. PageLoadCallback receives the result for this adapter.
                    ServerApi.pickImages(context, 9 - mediaPaths.size(), new PageLoadCallback(mediaAdapter));

                }
            }
        }

    }
}
