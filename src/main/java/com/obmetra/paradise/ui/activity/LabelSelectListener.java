/*
 * Toggles a label's id in MyLableActivity's isLabels selection when a label is clicked. An id
 * already selected is removed, and an id not yet selected is added.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.square.LableListBean;

import app.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LabelSelectListener implements LabelAdapter.OnLabelClickListener {
    public final MyLableActivity activity;
    /**
     * i in onLabelClick indexes this list, so it must be in the same order as the adapter's items.
     */
    public final List labels;

    public LabelSelectListener(MyLableActivity myLableActivity, List list) {
        this.activity = myLableActivity;
        this.labels = list;
    }

    @Override // app.adapter.LabelAdapter.OnLabelClickListener
    public final void onLabelClick(int i) {
        MyLableActivity myLableActivity = this.activity;
        ArrayList arrayList = myLableActivity.isLabels;
        List list = this.labels;
        if (arrayList.contains(((LableListBean.LableBean) list.get(i)).getLabel_id())) {
            // Each entry is compared with equals against the clicked label id, and matching
            // entries are removed.
            for (int i2 = 0; i2 < myLableActivity.isLabels.size(); i2++) {
                if (((String) myLableActivity.isLabels.get(i2)).equals(((LableListBean.LableBean) list.get(i)).getLabel_id())) {
                    myLableActivity.isLabels.remove(i2);
                }
            }
            return;
        }
        // This runs only when the id was absent, so one click never adds a duplicate.
        myLableActivity.isLabels.add(((LableListBean.LableBean) list.get(i)).getLabel_id());
    }
}
