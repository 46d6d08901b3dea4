/*
 * Handles the reply to the contribution-list request sent by SpectatorListView.loadContributions.
 * A successful reply becomes SpectatorModel rows, one per contribution entry, with profile fields
 * copied from the matching entry in the reply's user list. The title bean goes to the owner's
 * ContributionAdapter. The rows either replace the list or, when a keyword is set, are appended.
 * Both the error and the response paths stop the owner's pull-to-refresh indicator first.
 */
package app.live.view;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveContributionBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import logging.ErrorLogger;
import okhttp3.Call;
import ui.live.ContributionAdapter;

import java.util.ArrayList;

class ContributionCallback extends Callback<BaseNBean<LiveContributionBean>> {
    /**
     * Read in onResponse to choose between replacing and appending rows; this constructor sets it
     * to null, which nullToEmpty turns into the empty, replacing case.
     */
    public final String keyword;
    public final SpectatorListView owner;

    public ContributionCallback(SpectatorListView owner) {
        this.owner = owner;
        this.keyword = null;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Stopping the indicator here keeps a failed request from leaving the list in its
        // refreshing state.
        owner.list.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(BaseNBean<LiveContributionBean> response) {
        BaseNBean bean = (BaseNBean) response;

        // 完成刷新
        owner.list.setPullLoadMoreCompleted();

        // Only code 200 with a non-null payload is used; any other reply just ends the refresh.
        if (bean.getC() == 200 && bean.getP() != null) {
            LiveContributionBean contributionBean = (LiveContributionBean) bean.getP();
            contributionBean.getStart();

            ArrayList<SpectatorModel> spectators = new ArrayList<>();

            if (contributionBean.getContribution_list().size() > 0) {
                for (LiveContributionBean.ContributionListBean contributionList : contributionBean.getContribution_list()) {
                    SpectatorModel spectatorModel = new SpectatorModel();
                    spectatorModel.setUserId(StringUtils.nullToEmpty(contributionList.getUser_id()));
                    spectatorModel.setCbBiscuits(StringUtils.nullToEmpty("" + contributionList.getContribution()));
                    // Each contribution is matched to its profile by comparing user_id against
                    // every user entry. The first match fills the profile fields and ends the
                    // search, and an entry with no match keeps only its id and contribution.
                    for (LiveContributionBean.UserBean userBean : contributionBean.getUser()) {
                        if (userBean.getUser_id().equals(contributionList.getUser_id())) {
                            spectatorModel.setUserNickName(StringUtils.nullToEmpty(userBean.getNickname()));
                            spectatorModel.setAvatarPath(StringUtils.nullToEmpty(userBean.getAvatar()));
                            spectatorModel.setIsVip(StringUtils.nullToEmpty(userBean.getIs_vip()));
                            spectatorModel.setGender(StringUtils.nullToEmpty(userBean.getGender()));
                            spectatorModel.setHobby(StringUtils.nullToEmpty(userBean.getHobby()));
                            spectatorModel.setRichLevel(StringUtils.nullToEmpty(userBean.getWealth_level()));
                            spectatorModel.setCharmLevel(StringUtils.nullToEmpty(userBean.getCharm_level()));
                            spectatorModel.setTitle_list(userBean.getTitle_list());
                            spectatorModel.setD_uid(userBean.getD_uid());
                            break;
                        }
                    }
                    // Rows are added in the order of contribution_list, whether or not a profile
                    // was found.
                    spectators.add(spectatorModel);
                }
            }
            LiveContributionBean.TitleBean titleBean = contributionBean.getTitle();
            ContributionAdapter adapter = owner.controller;
            // Without a title bean the adapter keeps its previous one and is not notified here;
            // the rows below are still added.
            if (titleBean == null) {
                // 断言
                ErrorLogger.log(ContributionAdapter.class, "titleBean can't be null");
            } else {
                adapter.titleBean = titleBean;
                adapter.notifyDataSetChanged();
            }

            String key = this.keyword;
            key = StringUtils.nullToEmpty(key);
            // With a keyword, an empty result only shows a toast and the existing rows stay;
            // otherwise the new rows are appended.
            if (key.length() > 0) {//搜索
                if (spectators.size() <= 0) {
                    ToastUtil.show(owner.hostContext, "没有更多了");
                } else {
                    adapter.addItems(spectators);
                }
            } else {//首次进来
                // The empty view shows only when the reply had no contributions. Existing rows are
                // cleared before the new ones are added, so a refresh does not duplicate them.
                if (spectators.size() == 0) {
                    owner.emptyView.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyView.setVisibility(View.GONE);
                }
                adapter.items.clear();
                adapter.addItems(spectators);
            }
        }
    }
}
