/*
 * Fills the four label grids on the label screen from a single server response. Each grid is one
 * of the response lists (is, use, love, refuse) shown in a four-column GridLayoutManager. Each
 * grid has its own LabelAdapter and is preselected from the matching list of dynamicBean's
 * tag_label. The click listener for each grid receives the same list as the adapter, so a tapped
 * index resolves to the label shown. The click listeners for the love and refuse grids edit the
 * activity's loveLabels and refuseLabels lists. Errors leave all four grids empty.
 */
package com.obmetra.paradise.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obmetra.paradise.bean.square.LableListBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import app.adapter.LabelAdapter;
import okhttp3.Call;

/** 显示标签接口结果回调 */
class MyLabelListCallback extends Callback<BaseModel<LableListBean>> {

    public final MyLableActivity activity;

    public MyLabelListCallback(MyLableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel model) {
        // 获取标签列表
        List<LableListBean.LableBean> is = ((LableListBean) model.getP()).getIs();

        // 设置网格布局管理器
        activity.iAmRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // The "is" grid. Preselection comes from tag_label's is list, and taps go to
        // LabelSelectListener with the same list.
        LabelAdapter labelAdapter = new LabelAdapter(activity);
        // 设置默认选中标签
        if (activity.dynamicBean.getTag_label() != null)
            labelAdapter.selectedLabels = activity.dynamicBean.getTag_label().getIs();
        // Preselection is only applied when tag_label is present. Otherwise the adapter keeps its
        // own default selectedLabels.
        labelAdapter.setLabels(is);
        labelAdapter.listener = new LabelSelectListener(activity, is);
        activity.iAmRecycler.setAdapter(labelAdapter);

        // 设置标签列表
        List<LableListBean.LableBean> use = ((LableListBean) model.getP()).getUse();
        // 设置网格布局管理器
        activity.loveUseRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // This grid shows the use list, preselects the bean's use ids, and toggles useLabels
        // through UseLabelClickListener.
        LabelAdapter useAdapter = new LabelAdapter(activity);
        // 设置默认选中标签
        if (activity.dynamicBean.getTag_label() != null)
            useAdapter.selectedLabels = activity.dynamicBean.getTag_label().getUse();
        useAdapter.setLabels(use);
        useAdapter.listener = new UseLabelClickListener(activity, use);
        activity.loveUseRecycler.setAdapter(useAdapter);

        // 设置标签列表
        List<LableListBean.LableBean> love = ((LableListBean) model.getP()).getLove();
        // 设置网格布局管理器
        activity.likeRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // This grid shows the love list, preselects the bean's love ids, and toggles loveLabels
        // through LoveLabelClickListener.
        LabelAdapter loveAdapter = new LabelAdapter(activity);
        // 设置默认选中标签
        if (activity.dynamicBean.getTag_label() != null)
            loveAdapter.selectedLabels = activity.dynamicBean.getTag_label().getLove();
        loveAdapter.setLabels(love);
        loveAdapter.listener = new LoveLabelClickListener(activity, love);
        activity.likeRecycler.setAdapter(loveAdapter);

        // 设置标签列表
        List<LableListBean.LableBean> refuse = ((LableListBean) model.getP()).getRefuse();
        // 设置网格布局管理器
        activity.dontRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // The refuse grid preselects the refuse ids from tag_label. Taps toggle ids in
        // refuseLabels through RefuseLabelClickListener.
        LabelAdapter refuseAdapter = new LabelAdapter(activity);
        // 设置默认选中标签
        if (activity.dynamicBean.getTag_label() != null)
            refuseAdapter.selectedLabels = activity.dynamicBean.getTag_label().getRefuse();
        refuseAdapter.setLabels(refuse);
        refuseAdapter.listener = new RefuseLabelClickListener(activity, refuse);
        activity.dontRecycler.setAdapter(refuseAdapter);
    }
}
