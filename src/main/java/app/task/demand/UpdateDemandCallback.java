/*
 * Applies the reply to an update-demand request to one row. On code 200 with a true result flag,
 * isOpen decides the new look. When isOpen is false, the row gets the closed background and label
 * and status "1". When it is true, the row gets status "0", an open background chosen by demand
 * type, and the open label. Then any non-empty server message is shown as a toast.
 */
package app.task.demand;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.bean.task.TaskResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

/**
 * 更新需求回调
 */
class UpdateDemandCallback extends Callback<BaseNBean<TaskResultBean>> {
    public final TaskListAdapter adapter;
    public final boolean isOpen;
    public final TaskBean.DemandListBean demand;
    public final RelativeLayout layout;
    public final TextView statusView;

    public UpdateDemandCallback(TaskListAdapter adapter, boolean isOpen,
                               TaskBean.DemandListBean demand, RelativeLayout layout, TextView statusView) {
        this.adapter = adapter;
        this.isOpen = isOpen;
        this.demand = demand;
        this.layout = layout;
        this.statusView = statusView;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(adapter.context, "请求失败，请检查网络");
    }

    @Override
    public void onResponse(BaseNBean<TaskResultBean> result) {
        // A null result or a code other than 200 is dropped without feedback; only network errors
        // show a toast.
        if (result != null && result.getC() == 200) {
            if (result.getP() != null && ((TaskResultBean) result.getP()).isResult()) {
                if (!isOpen) {
                    // For example, an open count of "3" gives the label "(3人)任务关闭".
                    final String notOpenCount = "(" + StringUtils.nullToEmpty(demand.getOpen_count())
                            + "人)任务关闭";
                    layout.setBackgroundResource(R.drawable.task_close);
                    statusView.setText(notOpenCount);
                    // UserInfoCallback reads status "1" as open, so the next tap passes isOpen
                    // true and the following update takes the open branch.
                    demand.setStatus("1");
                    // The redraw is requested after both the views and the demand status change,
                    // so any rebind shows the new status.
                    adapter.notifyChanged();
                } else {
                    final String openCount = "(" + StringUtils.nullToEmpty(demand.getOpen_count())
                            + "人)寻欢";
                    // Status "0" makes UserInfoCallback compute isOpen false next time, so the
                    // following update takes the closed branch.
                    demand.setStatus("0");
                    // Type "1" selects the receive variant of the open background; every other
                    // type, including null, uses the plain one.
                    if ("1".equals(demand.getType())) {
                        layout.setBackgroundResource(R.drawable.task_expose_receive);
                    } else {
                        layout.setBackgroundResource(R.drawable.task_expose);
                    }
                    statusView.setText(openCount);
                    adapter.notifyChanged();
                }
            }
            // This runs whether or not the update succeeded, as long as the code was 200.
            if (!TextUtils.isEmpty(result.getM())) {
                ToastUtil.show(adapter.context, result.getM());
            }
        }
    }
}
