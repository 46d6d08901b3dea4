/*
 * Shows a contribution ranking for one target user in a pull-to-refresh list. loadContributions
 * posts the target's user id to the contribution list endpoint, and ContributionCallback fills
 * contributionAdapter and the empty image from the reply. LoadMoreListener triggers a reload on
 * refresh, and target must be set before any load.
 */
package app.live.spectator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import base.BaseLiveView;
import ui.live.ContributionAdapter;

import java.util.HashMap;

/**
 * 用户贡献榜
 */
public final class ContributionPanel extends BaseLiveView {

    public PullLoadMoreRecyclerView listView;

    public ImageView emptyImage;

    public PopupWindow popup;

    public ContributionAdapter contributionAdapter;

    public View loadingView;

    public SpectatorModel target;

    public Context ownerContext;

    public ContributionPanel(Context context) {
        super(context);
    }

    public final void loadContributions() {

        // Without a target no request is made, and the list keeps what it already shows.
        if (this.target == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(16);

        params.put("target_uid", StringUtils.nullToEmpty(target.getUserId()));
        // start is built from a literal null, so every request sends the same start value whatever
        // is already loaded.
        params.put("start", StringUtils.nullToEmpty(null));
        PostFormBuilder builder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Live/contributionList", builder, params)
                .execute(new ContributionCallback(this));
    }
}
