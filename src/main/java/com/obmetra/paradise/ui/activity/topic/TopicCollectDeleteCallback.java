/*
 * Handles the server's answer to removing one collected topic on TopicCollectActivity. It keeps
 * the empty-state image, the hasCollections flag and the title color in step with what is left in
 * the adapter's list.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import okhttp3.Call;

/**
 * Runs after a collection is removed and drops the row at the captured position. Only a response
 * with code 200 counts as success; any other leaves the row.
 */
class TopicCollectDeleteCallback extends Callback {
	/**
	 * Index into adapter.topics of the row being removed; as an int it selects List.remove(int),
	 * so the row is removed by index, not by value.
	 */
	public final int position;
	public final TopicCollectActivity activity;

	public TopicCollectDeleteCallback(TopicCollectActivity context, int i) {
		this.activity = context;
		this.position = i;
	}

	@Override
	public final void onError(Call call, Exception e) {
		// A failed request only shows a retry toast; the row stays in place.
		ToastUtil.show(activity, "删除失败，请重试");
	}

	@Override
	public final void onResponse(Object response) {
		if (((BaseNBean) response).getC() != 200) {
			return;
		}
		TopicCollectActivity topicCollectActivity = activity;
		List<TopicCollectBean.Topic_list> list = topicCollectActivity.adapter.topics;
		// The row is removed before notifyDataSetChanged so the list redraws from the shortened
		// data.
		list.remove(position);
		topicCollectActivity.adapter.notifyDataSetChanged();
		// The empty check runs after removal: deleting the only row leaves size 0, which shows the
		// empty image and sets hasCollections false.
		if (list.size() == 0) {
			topicCollectActivity.emptyImage.setVisibility(View.VISIBLE);
			topicCollectActivity.hasCollections = false;
			topicCollectActivity.updateTitleColor(false);
			return;
		}
		topicCollectActivity.emptyImage.setVisibility(View.GONE);
		topicCollectActivity.hasCollections = true;
		topicCollectActivity.updateTitleColor(true);
	}
}
