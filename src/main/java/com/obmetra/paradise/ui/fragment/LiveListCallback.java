/*
 * Applies a live-room list response to LiveFragment, both for first-page loads and for load-more
 * pages. The page token given at construction decides which mode applies. The pull/load spinner is
 * stopped on every outcome, including errors. On success the response is stored on the fragment
 * for paging, the loading flag is cleared, and the adapter's current time is set from the response
 * timestamp.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;
import app.config.ApiUrls;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import ui.live.LiveListAdapter;
import okhttp3.Call;

class LiveListCallback extends Callback<BaseNBean<LiveRoomBean>> {
    public final LiveFragment fragment;
    public final String pageToken;

    public LiveListCallback(LiveFragment liveFragment, String str) {
        this.fragment = liveFragment;
        this.pageToken = str;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Errors only stop the spinner; loading stays true, so onResume will not retry until a
        // later request succeeds.
        this.fragment.listView.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(BaseNBean<LiveRoomBean> obj) {
        BaseNBean baseNBean = (BaseNBean) obj;
        LiveFragment liveFragment = this.fragment;
        liveFragment.listView.setPullLoadMoreCompleted();
        int code = baseNBean.getC();
        String apiHost = ApiUrls.apiHost;
        // A non-200 code or missing payload leaves the list, the stored response and the loading
        // flag untouched.
        if (code == 200 && baseNBean.getP() != null) {
            liveFragment.liveRoomBean = (LiveRoomBean) baseNBean.getP();
            liveFragment.loading = false;
            LiveRoomBean liveRoomBean = (LiveRoomBean) baseNBean.getP();
            // A non-empty token means a load-more page: an empty page shows a "no more" toast,
            // otherwise its rooms are appended to the existing items.
            if (StringUtils.nullToEmpty(this.pageToken).length() > 0) {
                if (liveRoomBean.getLive_list() == null || liveRoomBean.getLive_list().size() <= 0) {
                    ToastUtil.show(liveFragment.getContext(), "没有更多了");
                } else {
                    liveFragment.adapter.appendPage(liveRoomBean);
                }
            } else {
                if (liveRoomBean.getLive_list() == null || liveRoomBean.getLive_list().size() <= 0) {
                    // The empty stub shows only when the first page has no rooms.
                    liveFragment.emptyStub.setVisibility(View.VISIBLE);
                } else {
                    liveFragment.emptyStub.setVisibility(View.GONE);
                }
                LiveListAdapter liveListAdapter = liveFragment.adapter;
                // Both adapter lists are cleared before appending, so a refresh replaces the
                // content instead of duplicating it.
                liveListAdapter.items.clear();
                liveListAdapter.users.clear();
                liveListAdapter.appendPage(liveRoomBean);
                // Viewing a fresh first page clears the square-live notification flag, but only
                // while the fragment is visible.
                if (liveFragment.visibleToUser) {
                    SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_live", false);
                }
            }
            // Set on every successful response, first page or not, so the adapter always holds the
            // latest server time.
            liveFragment.adapter.currentTime = baseNBean.getTs();
        }
    }
}
