/*
 * Toggles a label in the activity's refuseLabels list when a cell in the refuse grid is tapped.
 * MyLabelListCallback creates this listener with the same list it gives to the grid's adapter, so
 * the tapped index maps to the label shown.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.square.LableListBean;

import java.util.List;

import app.adapter.LabelAdapter;

/** 我不想看 点击标签回调 */
public final class RefuseLabelClickListener implements LabelAdapter.OnLabelClickListener {

    public final MyLableActivity activity;
    // 不想看标签集合
    public final List labels;

    public RefuseLabelClickListener(MyLableActivity activity, List labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final void onLabelClick(int flag) {
        // LableBean实体 集合 强转List
        List<LableListBean.LableBean> lableBeans = (List<LableListBean.LableBean>) labels;
        // The check is by label id, so a tap removes an id that is already present and otherwise
        // appends it. For example, tapping a label whose id is not in refuseLabels grows the list
        // by one entry.
        if (activity.refuseLabels.contains(lableBeans.get(flag).getLabel_id())) {
            // Every entry equal to the tapped id is removed, not only the first match.
            for (int i = 0; i < activity.refuseLabels.size(); i++) {
                if (activity.refuseLabels.get(i).equals(lableBeans.get(flag).getLabel_id())) {
                    // 移除该标签
                    activity.refuseLabels.remove(i);
                }
            }
        } else {
            // 添加该标签
            activity.refuseLabels.add(lableBeans.get(flag).getLabel_id());
        }
    }
}
