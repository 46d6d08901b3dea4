/*
 * On dialog confirmation, collects the adapter, demand, flag, row views and target name from the
 * publish click listener reached through the shared PublishState. It then posts a VIP check about
 * the demand's owner. The reply goes to VipRequiredCallback, which gets the row's layout and
 * status view so it can update that row later.
 */
package app.task.demand;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ApiUrls;
import com.obmetra.paradise.bean.task.TaskBean;
import com.zhy.http.okhttp.OkHttpUtils;
import dialog.DialogUtils;

import java.util.HashMap;

/**
 * 确认发布的监听器
 */
public final class ConfirmPublishListener implements DialogUtils.ConfirmListener {
    public final PublishState state;

    public ConfirmPublishListener(PublishState state) {
        this.state = state;
    }

    @Override
    public void sureListener() {
        TaskPublishClickListener self = state.outer.listener;

        TaskListAdapter adapter = self.adapter;
        TaskBean.DemandListBean demand = self.demand;
        boolean flag = self.flag;

        TaskListAdapter.ViewHolder holder = self.holder;
        RelativeLayout layout = holder.layout;
        TextView statusView = holder.statusView;

        String targetName = self.targetName;

        // With no demand, no request is sent, so confirming does nothing visible.
        if (demand != null) {
            HashMap<String, String> map = new HashMap<>();
            // The request carries one parameter: target_uid, set to the demand owner's user id.
            map.put("target_uid", demand.getUser_id());
            OkHttpUtils.post().url(ApiUrls.checkVipUrl()).params(map).build()
                    .execute(new VipRequiredCallback(layout, statusView, demand, adapter, targetName, flag));
        }
    }

    @Override
    public void cancelListener() {
        // 取消时无操作
    }
}
