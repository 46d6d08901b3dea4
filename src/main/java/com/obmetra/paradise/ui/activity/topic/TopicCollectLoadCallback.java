/*
 * Applies one page of collected topics to TopicCollectActivity's list view. The lastId given at
 * construction picks the mode. A non-empty id means a further page, whose topics and users are
 * appended to the adapter. An empty or null id means a first load or refresh: that replaces both
 * lists, or shows the empty image when nothing came back. The refresh spinner is stopped on every
 * reply, and only code 200 changes the list.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import app.topic.adapter.TopicCollectAdapter;
import okhttp3.Call;

class TopicCollectLoadCallback extends Callback<BaseNBean<TopicCollectBean>> {

	/**
	 * Id the page was requested after; null and "" both mean the first page.
	 */
	public final String lastId;
	public final TopicCollectActivity activity;

	public TopicCollectLoadCallback(TopicCollectActivity context, String str) {
		this.activity = context;
		this.lastId = str;
	}

	@Override
	public final void onError(Call call, Exception e) {
		// Both indicators are stopped on failure so neither keeps spinning; the rows already shown
		// stay.
		activity.listView.setLoadCompleted();
		activity.swipeRefresh.setRefreshing(false);
	}

	@Override
	public final void onResponse(BaseNBean<TopicCollectBean> response) {
		BaseNBean baseNBean = (BaseNBean) response;
		TopicCollectActivity collectActivity = activity;
		// Stopped before the code check, so a rejected reply also ends the spinner.
		collectActivity.swipeRefresh.setRefreshing(false);
		boolean z = false;
		if (baseNBean.getC() == 200) {
			TopicCollectBean collectBean = (TopicCollectBean) baseNBean.getP();
			// Example: lastId "57" has length 2, so the page is appended; lastId null becomes ""
			// with length 0, so the lists are replaced.
			boolean isEmpty = StringUtils.nullToEmpty(lastId).length() > 0;
			// A null payload leaves topic_list null, which both branches treat as an empty page
			// before collectBean is read.
			List<TopicCollectBean.Topic_list> topic_list = collectBean == null ? null : collectBean.getTopic_list();
			if (isEmpty) {
				collectActivity.listView.setLoadCompleted();
				// An empty further page only reports that there are no more items and leaves the
				// list as it was.
				if (topic_list == null || topic_list.size() == 0) {
					ToastUtil.show(collectActivity, "没有更多了");
					return;
				}
				TopicCollectAdapter collectAdapter = collectActivity.adapter;
				collectAdapter.getClass();
				if (collectBean.getTopic_list() != null && collectBean.getTopic_list().size() > 0) {
					if (collectBean.getTopic_list() != null) {
						collectAdapter.topics.addAll(collectBean.getTopic_list());
					}
					if (collectBean.getUser() != null) {
						collectAdapter.users.addAll(collectBean.getUser());
					}
					collectAdapter.notifyDataSetInvalidated();
				}
			} else if (topic_list == null || topic_list.size() == 0) {
				// First page empty: the empty image shows, and hasCollections is false both in the
				// field and in the title color.
				collectActivity.emptyImage.setVisibility(View.VISIBLE);
				collectActivity.hasCollections = false;
				collectActivity.updateTitleColor(z);
			} else {
				collectActivity.emptyImage.setVisibility(View.GONE);
				collectActivity.hasCollections = true;
				collectActivity.updateTitleColor(true);
				TopicCollectAdapter collectAdapter = collectActivity.adapter;
				List<TopicCollectBean.Topic_list> list = collectAdapter.topics;
				// Both lists are cleared before refilling so a refresh replaces rows instead of
				// duplicating them.
				list.clear();
				List<TopicCollectBean.User> list2 = collectAdapter.users;
				list2.clear();
				if (collectBean.getTopic_list() != null) {
					list.addAll(collectBean.getTopic_list());
				}
				if (collectBean.getUser() != null) {
					list2.addAll(collectBean.getUser());
				}
				collectAdapter.notifyDataSetChanged();
			}
		}
	}
}
