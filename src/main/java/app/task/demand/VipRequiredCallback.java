/*
 * Handles the reply to the VIP check sent when a demand is published. A non-empty server message
 * is shown as a toast and ends the handling. Otherwise, on code 200 with a demand present, it
 * builds a DemandOpenHandler from the row's views, demand and target name, then shows tip dialog 6
 * saying the feature is for VIP users only. Network errors are ignored.
 */
package app.task.demand;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * VIP检查回调
 */
class VipRequiredCallback extends Callback<BaseModel> {
    public final RelativeLayout layout;
    public final TextView statusView;
    public final TaskBean.DemandListBean demand;
    public final TaskListAdapter adapter;
    public final String targetName;

    public VipRequiredCallback(RelativeLayout layout, TextView statusView,
                               TaskBean.DemandListBean demand, TaskListAdapter adapter,
                               String targetName, boolean flag) {
        this.adapter = adapter;
        this.demand = demand;
        this.layout = layout;
        this.statusView = statusView;
        this.targetName = targetName;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel response) {
        // The message check runs first, so a 200 reply that carries a message only shows a toast
        // and never reaches the dialog.
        if (!TextUtils.isEmpty(response.getM())) {
            ToastUtil.show(adapter.context, response.getM());
        } else if (response.getC() == 200) {
            TaskBean.DemandListBean demand = this.demand;
            String targetName = this.targetName;
            // Passes exactly when demand is non-null; a null targetName still goes through.
            if ((demand != null || targetName != null) && demand != null) {
                // The handler is built from the same row views, so it can update that row after
                // the dialog.
                DemandOpenHandler handler = new DemandOpenHandler(adapter, demand, targetName, layout, statusView);
                Context context = adapter.context;
                PUtilsImp.showTipDialog(6, context,
                        "想要发起高质量寻欢？为了保留用户发起的活动质量，此功能暂时只对VIP用户开放。",
                        "知道了", handler);
            }
        }
    }
}
