/*
 * Opens a task demand after an open check reports it has been verified. onResultCode posts
 * target_uid and demand_id to the Sm/Demand/open endpoint, and OpenResultCallback reads the gold
 * value that comes back. Gold at or below zero brings up a recharge confirmation; positive gold
 * fetches resources through ServerApi into TaskChatCallback, which uses this handler's demand,
 * target name, action view and status text. A failed request shows a toast with the adapter's
 * context.
 */
package app.task.demand;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import app.analytics.events.RequestHelper;
import com.obmetra.paradise.bean.task.OpenBean;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import dialog.DialogUtils;
import okhttp3.Call;

import java.util.HashMap;

public final class DemandOpenHandler implements PUtilsImp.OpenCheckCallback {

    /*
    验证通过后开启任务
     */

    public final TaskListAdapter holder;
    public final TaskBean.DemandListBean demand;
    public final String targetName;
    public final RelativeLayout actionView;
    public final TextView statusText;

    public DemandOpenHandler(TaskListAdapter holder, TaskBean.DemandListBean demand, String targetName,
                             RelativeLayout actionView, TextView statusText) {
        this.holder = holder;
        this.demand = demand;
        this.targetName = targetName;
        this.actionView = actionView;
        this.statusText = statusText;
    }

    @Override
    public void onResultCode(int checkResult) {
        // Any check result other than 1 sends no request.
        if (checkResult == 1) { //已验证过
            final HashMap<String, String> args = new HashMap<>();
            // Null ids go through nullToEmpty before they are put in the form arguments.
            args.put("target_uid", StringUtils.nullToEmpty(demand.getUser_id()));
            args.put("demand_id", StringUtils.nullToEmpty(demand.getDemand_id()));
            PostFormBuilder builder = OkHttpUtils.post();
            RequestHelper.buildPost(new StringBuilder(), "Sm/Demand/open", builder, args)
                    .execute(new OpenResultCallback());
        }
    }

    final class OpenResultCallback extends Callback<BaseNBean<OpenBean>> {
        /**
         * Exposes the outer handler so TaskChatCallback, which holds only this callback, can reach
         * the demand, target name and the row's views.
         */
        final DemandOpenHandler handler = DemandOpenHandler.this;

        @Override
        public void onError(Call call, Exception e) {
            ToastUtil.show(holder.context, "请求失败，请检查网络");
        }

        @Override
        public void onResponse(BaseNBean<OpenBean> data) {
            BaseNBean response = (BaseNBean) data;
            // A null response or any code other than 200 is dropped with no message.
            if (response == null || response.getC() != 200) {
                return;
            }
            OpenBean bean = (OpenBean) response.getP();
            // If the bean or its gold is missing, nothing follows. parseInt throws
            // NumberFormatException on non-numeric gold; for example "0" shows the recharge dialog
            // and "15" fetches resources.
            if (bean != null && bean.getGold() != null) {
                if (Integer.parseInt(bean.getGold()) <= 0) { //金币不足
                    DialogUtils.showCustomConfirm(holder.context, "主人，咱家的余粮不足啦，是否需要充值", "充值",
                            "取消", new ConfirmCancelListener(this));

                } else { //成功，金币大于0
                    ServerApi.fetchResources(new TaskChatCallback(this));

                }
            }
        }
    }
}
