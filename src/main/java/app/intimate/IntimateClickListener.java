/*
 * Click listener used by two screens. On the create-and-accept activity it posts a share request
 * and passes the response to that activity's ShareCallback. On the online fragment it calls the
 * fragment's static requestShowMe.
 */
package app.intimate;

import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity;
import online.OnlineFragment;

public final class IntimateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IntimateClickListener(Object c, int k) {
        kind = k;
        target = c;
    }

    @Override
    public final void onClick(View view) {
        // kind selects what the target is: 0 for the activity, anything else for the fragment
        switch (kind) {
            case 0: {
                IntimateCreateAndAcceptActivity a = (IntimateCreateAndAcceptActivity) target;
                // Posts to the share URL with the type parameter set to "7"; the request runs
                // through execute, and its result goes to the callback.
                com.zhy.http.okhttp.builder.OkHttpRequestBuilder<?> builder =
                        OkHttpUtils.post().url(ApiUrls.shareUrl()).addParams("type", "7");
                builder.build().execute(new IntimateCreateAndAcceptActivity.ShareCallback(a));
                break;
            }
            default:
                OnlineFragment rank = (OnlineFragment) target;
                // A target that is not an OnlineFragment throws ClassCastException.
                OnlineFragment.requestShowMe(rank);
                break;
        }
    }
}
