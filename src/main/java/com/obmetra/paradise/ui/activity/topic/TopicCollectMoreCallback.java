/*
 * Applies one page of collected topics to TopicCollectMoreActivity's recycler view. A non-empty
 * lastId appends topics and users; an empty or null one replaces them, or shows the empty stub
 * when none came back. The pull-load indicator is stopped on failure and on every reply. The list
 * changes only for code 200 with a non-null payload, and adapter changes are published through
 * refreshData.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import app.topic.adapter.TopicMoreAdapter;
import okhttp3.Call;

class TopicCollectMoreCallback extends Callback<BaseNBean<TopicCollectBean>> {
	public final String lastId;
	public final TopicCollectMoreActivity activity;

	public TopicCollectMoreCallback(TopicCollectMoreActivity context, String str) {
		this.activity = context;
		this.lastId = str;
	}

	@Override
	public final void onError(Call call, Exception e) {
		// Failure only ends the load indicator; rows are kept.
		activity.recyclerView.setPullLoadMoreCompleted();
	}

	@Override
	public final void onResponse(BaseNBean<TopicCollectBean> response) {
		BaseNBean baseNBean = (BaseNBean) response;
		TopicCollectMoreActivity moreActivity = activity;
		// Stopped before the code check, so a rejected reply still ends the indicator.
		moreActivity.recyclerView.setPullLoadMoreCompleted();
		boolean z = false;
		if (baseNBean.getC() == 200 && baseNBean.getP() != null) {
			TopicCollectBean collectBean = (TopicCollectBean) baseNBean.getP();
			// Example: lastId "57" means a further page and appends; null or "" means a first page
			// and replaces.
			boolean isEmpty = StringUtils.nullToEmpty(lastId).length() > 0;
			List<TopicCollectBean.Topic_list> topic_list = collectBean.getTopic_list();
			if (isEmpty) {
				// An empty further page shows the no-more toast and changes nothing.
				if (topic_list == null || topic_list.size() == 0) {
					ToastUtil.show(moreActivity, "没有更多了");
					return;
				}
				TopicMoreAdapter moreAdapter = moreActivity.adapter;
				moreAdapter.getClass();
				if (collectBean.getTopic_list() != null && collectBean.getTopic_list().size() > 0) {
					if (collectBean.getTopic_list() != null) {
						moreAdapter.topics.addAll(collectBean.getTopic_list());
					}
					if (collectBean.getUser() != null) {
						moreAdapter.users.addAll(collectBean.getUser());
					}
					moreAdapter.refreshData();
				}
			} else if (topic_list == null || topic_list.size() == 0) {
				// First page empty: the stub is shown, and hasCollections and the title color both
				// get false.
				moreActivity.emptyStub.setVisibility(View.VISIBLE);
				moreActivity.hasCollections = false;
				moreActivity.updateTitleColor(z);
			} else {
				moreActivity.emptyStub.setVisibility(View.GONE);
				moreActivity.hasCollections = true;
				moreActivity.updateTitleColor(true);
				TopicMoreAdapter moreAdapter = moreActivity.adapter;
				List<TopicCollectBean.Topic_list> list = moreAdapter.topics;
				// Cleared before refilling so reloading the first page replaces rather than
				// duplicates rows.
				list.clear();
				List<TopicCollectBean.User> list2 = moreAdapter.users;
				list2.clear();
				if (collectBean.getTopic_list() != null) {
					list.addAll(collectBean.getTopic_list());
				}
				if (collectBean.getUser() != null) {
					list2.addAll(collectBean.getUser());
				}
				moreAdapter.refreshData();
			}
		}
	}
}
