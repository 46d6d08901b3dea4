/*
 * Toggles a label in the activity's useLabels list when a cell in the use grid is tapped.
 * MyLabelListCallback builds this listener with the same list it gives to the grid's adapter, so
 * the tapped index resolves to the label shown.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.square.LableListBean;

import java.util.List;

import app.adapter.LabelAdapter;

/** 使用场景标签点击回调 */
public final class UseLabelClickListener implements LabelAdapter.OnLabelClickListener {

    public final MyLableActivity activity;
    // 使用场景标签集合
    public final List labels;

    public UseLabelClickListener(MyLableActivity activity, List labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final void onLabelClick(int flag) {
        // LableBean实体 集合 强转List
        List<LableListBean.LableBean> lableBeans = (List<LableListBean.LableBean>) labels;
        // Membership is checked by label id. For example, tapping a label whose id is already in
        // useLabels removes it, and tapping one whose id is absent appends it.
        if (activity.useLabels.contains(lableBeans.get(flag).getLabel_id())) {
            // Every entry equal to the tapped id is removed, not only the first match.
            for (int i = 0; i < activity.useLabels.size(); i++) {
                if (activity.useLabels.get(i).equals(lableBeans.get(flag).getLabel_id())) {
                    // 移除该标签
                    activity.useLabels.remove(i);
                }
            }
        } else {
            // 添加该标签
            activity.useLabels.add(lableBeans.get(flag).getLabel_id());
        }
    }
}
