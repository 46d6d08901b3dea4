/*
 * Holds the views of the gift-contribution list for one spectator and fetches its data.
 * loadContributions posts the spectator's user id to the contribution-list endpoint.
 * ContributionCallback then fills controller and emptyView from the reply.
 * ContributionLoadMoreListener calls loadContributions again on pull-to-refresh.
 */
package app.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.ApiRequest;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import ui.live.ContributionAdapter;

import java.util.HashMap;

/**
 * 礼物贡献榜 Dialog UI 管理类
 */
public final class SpectatorListView extends BaseView {
    public PopupWindow popup;

    // 数据实体类
    public SpectatorModel spectator;

    // View
    public PullLoadMoreRecyclerView list;
    public ImageView emptyView;
    public View headerView;


    // 容器
    public Context hostContext;

    // 列表适配器
    public ContributionAdapter controller;

    public SpectatorListView(Context context) {
        super(context);
    }

    public final void loadContributions() {
        // With no spectator bound there is no target id, so nothing is requested.
        if (this.spectator == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("target_uid", StringUtils.nullToEmpty(this.spectator.getUserId()));
        params.put("start", StringUtils.nullToEmpty(null));
        PostFormBuilder builder = OkHttpUtils.post();
        ApiRequest.postForm(new StringBuilder(), "Sm/Live/contributionList", builder, params)
                .execute(new ContributionCallback(this));
    }
}
