/*
 * Handles the online-user list response. It stops the pull and load-more indicator, then, on code
 * 200 with a payload, stores the page info and either appends to or replaces the adapter items. It
 * also syncs the stealth icon and hideOnline from user_info.hide and refreshes the star list. An
 * error only stops the indicator and shows a toast.
 */
package online;

import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import okhttp3.Call;

class OnlineListCallback extends com.zhy.http.okhttp.callback.Callback<BaseNBean<OnlineListBean>> {
    public final OnlineFragment page;
    /**
     * A non-empty keyword makes the response append to the list; an empty or null keyword replaces
     * the list.
     */
    public final String keyword;

    public OnlineListCallback(OnlineFragment page, String keyword) {
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (page.pullLoadMoreView != null) {
            page.pullLoadMoreView.setPullLoadMoreCompleted();
        }
        if (e != null)
            ToastUtil.showError(page.getContext());
    }

    @Override
    public void onResponse(BaseNBean<OnlineListBean> response) {
        BaseNBean<OnlineListBean> body = (BaseNBean<OnlineListBean>) response;
        // If pullLoadMoreView is null, the response is dropped entirely and no state is updated.
        if (page.pullLoadMoreView == null) {
            return;
        }
        page.pullLoadMoreView.setPullLoadMoreCompleted();

        String host = ApiUrls.apiHost;
        if (body.getC() == 200) {
            if (body.getP() != null) {
                page.pageInfo = body.getP().getPage_info();
                OnlineListBean onlineLists = body.getP();
                long timestamp = body.getTs();

                // With a keyword, an empty page shows 没有更多了 and keeps the existing items. Without
                // one, refreshItems replaces the items even when the page is empty.
                if (!TextUtils.isEmpty(keyword)) {
                    if (onlineLists.getList() == null
                            || onlineLists.getList().size() == 0) {
                        ToastUtil.show(page.getContext(), "没有更多了");
                    } else {
                        page.adapter.addItems(onlineLists, timestamp);
                    }
                } else {
                    page.adapter.refreshItems(onlineLists, timestamp);
                }

                // Hide "1" sets hideOnline to true and anything else sets it to false. The image
                // changes only when hideImage exists, but the flag is always set.
                if ("1".equals(body.getP().getUser_info().getHide())) {
                    if (page.hideImage != null) {
                        page.hideImage.setImageResource(R.drawable.already_invisible);
                    }
                    page.hideOnline = true;
                } else {
                    if (page.hideImage != null) {
                        page.hideImage.setImageResource(R.drawable.invisible);
                    }
                    page.hideOnline = false;
                }

                if (body.getP().getCharm_star() != null && body.getP().getCharm_star().size() > 0) {
                    page.starAdapter.refreshItems(body.getP().getCharm_star());
                    // timeBase is only updated when star items arrive.
                    page.adapter.timeBase = body.getTs();
                }

            }
        }
    }
}
