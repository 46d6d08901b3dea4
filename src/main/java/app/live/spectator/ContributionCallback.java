/*
 * Handles the contribution ranking reply for ContributionPanel. Ranking entries become
 * SpectatorModel rows, each filled with profile data from the separate user list, then the rows
 * and the title data go to the panel's ContributionAdapter. Both error and reply first end the
 * pull-to-refresh state. keyword is only ever null, so every reply replaces the list rather than
 * appending to it.
 */
package app.live.spectator;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveContributionBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import app.config.ApiUrls;
import ui.live.ContributionAdapter;
import log.ErrorLogger;

import java.util.ArrayList;

class ContributionCallback extends Callback {

    public final ContributionPanel panel;

    public final String keyword;

    public ContributionCallback(ContributionPanel panel) {
        this.panel = panel;
        this.keyword = null;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        // On failure only the loading indicator is reset; the list keeps its previous rows.
        panel.listView.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(Object obj) {
        BaseNBean bean = (BaseNBean) obj;
        panel.listView.setPullLoadMoreCompleted();

        String LOGTAG = ApiUrls.apiHost;

        // Anything other than code 200 with a payload is ignored once the spinner has stopped.
        if (bean.getC() == 200 && bean.getP() != null) {

            LiveContributionBean contributionBean = (LiveContributionBean) bean.getP();

            contributionBean.getStart();

            ArrayList<SpectatorModel> items = new ArrayList<>();

            if (contributionBean.getContribution_list().size() > 0) {

                for (LiveContributionBean.ContributionListBean listBean : contributionBean.getContribution_list()) {
                    SpectatorModel item = new SpectatorModel();

                    item.setUserId(StringUtils.nullToEmpty(listBean.getUser_id()));

                    item.setCbBiscuits(StringUtils.nullToEmpty(listBean.getContribution() + ""));


                    // Entries and users are matched by user_id with a linear scan, so n entries
                    // against m users take up to n×m comparisons. An entry with no matching user
                    // keeps only its id and contribution.
                    for (final LiveContributionBean.UserBean userBean : contributionBean.getUser()) {

                        // 用户资料对齐
                        if (userBean.getUser_id().equals(listBean.getUser_id())) {

                            item.setUserNickName(StringUtils.nullToEmpty(userBean.getNickname()));

                            item.setAvatarPath(StringUtils.nullToEmpty(userBean.getAvatar()));

                            item.setIsVip(StringUtils.nullToEmpty(userBean.getIs_vip()));

                            item.setGender(StringUtils.nullToEmpty(userBean.getGender()));

                            item.setHobby(StringUtils.nullToEmpty(userBean.getHobby()));

                            item.setRichLevel(StringUtils.nullToEmpty(userBean.getWealth_level()));

                            item.setCharmLevel(StringUtils.nullToEmpty(userBean.getCharm_level()));

                            item.setTitle_list(userBean.getTitle_list());

                            break;
                        }
                    }

                    items.add(item);
                }
            }

            final LiveContributionBean.TitleBean titleBean = contributionBean.getTitle();

            ContributionAdapter adapter = panel.contributionAdapter;

            // A missing title is logged and the adapter keeps its previous title; the rows are
            // still delivered below.
            if (titleBean == null) {
                ErrorLogger.error(ContributionAdapter.class, "titleBean can't be null");
            } else {
                adapter.titleBean = titleBean;
                adapter.notifyDataSetChanged();
            }

            // A non-empty keyword appends the rows or toasts that there are no more. With no
            // keyword, the empty image follows the row count and the list is replaced.
            if (StringUtils.nullToEmpty(this.keyword).length() > 0) {
                if (items.size() <= 0) {
                    ToastUtil.show(panel.ownerContext, "没有更多了");
                } else {
                    adapter.addItems(items);
                }
            } else {
                if (items.size() == 0) {
                    panel.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    panel.emptyImage.setVisibility(View.GONE);
                }
                // Clearing before addItems makes each refresh a full replacement, not a merge.
                adapter.items.clear();
                adapter.addItems(items);
            }
        }
    }
}
