/*
 * Toggles a label in the activity's loveLabels list when a cell in the love grid is tapped.
 * MyLabelListCallback builds this listener with the same list it gives to the grid's adapter, so
 * the tapped index points at the shown label.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.square.LableListBean;

import java.util.List;

import app.adapter.LabelAdapter;

/** 喜欢标签点击回调 */
public final class LoveLabelClickListener implements LabelAdapter.OnLabelClickListener {

    public final MyLableActivity activity;
    // 喜欢标签集合
    public final List labels;

    public LoveLabelClickListener(MyLableActivity activity, List labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final void onLabelClick(int flag) {
        // LableBean实体 集合 强转List
        List<LableListBean.LableBean> lableBeans = (List<LableListBean.LableBean>) labels;
        // Membership is checked by label id, which makes each tap a toggle. For example, with
        // loveLabels holding one id, tapping that label removes it and leaves the list empty, and
        // tapping it again adds it back.
        if (activity.loveLabels.contains(lableBeans.get(flag).getLabel_id())) {
            // Every entry equal to the tapped id is removed, not only the first match.
            for (int i = 0; i < activity.loveLabels.size(); i++) {
                if (activity.loveLabels.get(i).equals(lableBeans.get(flag).getLabel_id())) {
                    // 移除该标签
                    activity.loveLabels.remove(i);
                }
            }
        } else {
            // 添加该标签
            activity.loveLabels.add(lableBeans.get(flag).getLabel_id());
        }
    }
}
