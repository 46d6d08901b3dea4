/*
 * Fetches one of two option lists from the server and shows it in a bottom-choose dialog built by
 * ConfigOptionPopulator. The callback receives (null, -1) on a failed request and (null, 1) on a
 * 200 reply, just before the dialog opens. Later the chosen ConfigDTO arrives on the same callback
 * with 0, via the populator's click listener. Replies with any other code neither call the
 * callback nor open a dialog.
 */
package app.chat.dialog;

import android.content.Context;

import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import app.analytics.events.RequestHelper;
import okhttp3.Call;
import dialog.DialogUtils;

public final class MatchmakerConfigLoader {
    // Mode 0 loads the matchmaker property options, any other mode the exposure options.
    public static void loadMatchmakerConfig(int mode, final Context context, final DialogUtils.ContentBinder<MatchmakerPropertyBean.ConfigDTO, Integer> callback) {
        // The return at the end of this branch stops mode 0 from falling through to the exposure
        // request.
        if (mode == 0) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            StringBuilder sb = new StringBuilder();
            String str = ApiUrls.apiHost;
            // The URL comes from RequestHelper.buildUrl with the endpoint path; the request
            // carries no form parameters.
            RequestHelper.buildUrl(sb, "Sm/matchmaker/getProperty", postFormBuilder).execute(new Callback<BaseModel<MatchmakerPropertyBean>>() {
                @Override
                public final void onError(Call call, Exception e) {
                    // The error path checks for a null callback, but the response path calls it
                    // unchecked, so callback must be non-null whenever a 200 reply can arrive.
                    if (e != null && callback != null) {
                        callback.bind(null, -1);
                    }
                }

                @Override
                public final void onResponse(BaseModel<MatchmakerPropertyBean> response) {
                    BaseModel model = (BaseModel) response;
                    String str = ApiUrls.apiHost;
                    if (model.getC() == 200) {
                        callback.bind(null, 1);
                        // The payload's config list and this same callback go into
                        // ConfigOptionPopulator, so the user's pick is reported through the
                        // callback that was just told 1.
                        DialogUtils.showBottomChoose(context, new ConfigOptionPopulator(context, callback, ((MatchmakerPropertyBean) model.getP()).getConfig()));
                    }
                }
            });
            return;
        }
        PostFormBuilder postFormBuilder2 = OkHttpUtils.post();
        StringBuilder sb2 = new StringBuilder();
        String str2 = ApiUrls.apiHost;
        // Same flow as mode 0, differing only in the endpoint path.
        RequestHelper.buildUrl(sb2, "Sm/matchmaker/getExposureConfig", postFormBuilder2).execute(new Callback<BaseModel<MatchmakerPropertyBean>>() {
            @Override
            public final void onError(Call call, Exception e) {
                if (e != null && callback != null) {
                    callback.bind(null, -1);
                }
            }

            @Override
            public final void onResponse(BaseModel<MatchmakerPropertyBean> response) {
                BaseModel model = (BaseModel) response;
                String str3 = ApiUrls.apiHost;
                if (model.getC() == 200) {
                    callback.bind(null, 1);
                    DialogUtils.showBottomChoose(context, new ConfigOptionPopulator(context, callback, ((MatchmakerPropertyBean) model.getP()).getConfig()));
                }
            }
        });
    }
}
