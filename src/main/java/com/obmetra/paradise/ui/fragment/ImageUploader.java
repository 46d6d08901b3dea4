/*
 * Response handler for one page of TopicSquareFragment's topic list. It ends the pull spinner on
 * every outcome and writes the page into the fragment's adapter lists.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * One page of the topic square's list: without a release time it is the first page and takes the
 * place of the topics shown, with one it follows them.
 */
class ImageUploader extends Callback<BaseModel<TodayTopiceBean>> {
    public final TopicSquareFragment fragment;
    /**
     * Null or empty means the first page.
     */
    public final String releaseTime;

    public ImageUploader(TopicSquareFragment fragment, String releaseTime) {
        this.fragment = fragment;
        this.releaseTime = releaseTime;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onResponse(BaseModel<TodayTopiceBean> response) {
        fragment.recyclerView.setPullLoadMoreCompleted();
        TodayTopiceBean bean = response.getP();
        // A non-200 code or a missing body leaves the shown topics untouched.
        if (response.getC() != 200 || bean == null) {
            return;
        }
        boolean nextPage = StringUtils.nullToEmpty(releaseTime).length() > 0;
        // A later page with no topics shows a toast and keeps the list; an empty first page still
        // clears the list below.
        if (nextPage && (bean.getTopic_list() == null || bean.getTopic_list().isEmpty())) {
            ToastUtil.show(fragment.context, "没有更多了");
            return;
        }
        // New lists replace both topics and users on a first page, or when there is no list yet to
        // append to.
        if (!nextPage || fragment.adapter.topics == null) {
            fragment.adapter.topics = new ArrayList();
            fragment.adapter.users = new ArrayList();
        }
        // Missing topic or user parts are skipped, so each list grows only by what came back.
        if (bean.getTopic_list() != null) {
            fragment.adapter.topics.addAll(bean.getTopic_list());
        }
        if (bean.getUser() != null) {
            fragment.adapter.users.addAll(bean.getUser());
        }
        fragment.adapter.refresh();
    }
}
