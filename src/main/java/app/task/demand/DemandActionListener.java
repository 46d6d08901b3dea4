/*
 * Acts on a choice made in the task popup for one demand row. For the owner, choice 0 posts
 * Sm/Demand/update and choice 1 posts Sm/Demand/del, both keyed by demand_id, with replies handled
 * by UpdateDemandCallback and DeleteDemandCallback. Any other choice does nothing. For a
 * non-owner, every choice opens the report screen for this demand.
 */
package app.task.demand;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.events.RequestHelper;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.popup.TaskPopup;

import java.util.HashMap;

// 弹窗动作监听器
public final class DemandActionListener implements TaskPopup.TaskPopCallback {
    public final TaskListAdapter adapter;
    /**
     * Selects which set of actions the popup choices map to: owner edits, or reporting.
     */
    public final boolean isOwner;
    public final TaskBean.DemandListBean demand;
    /**
     * Passed unchanged to UpdateDemandCallback, which uses it to choose the closed or open look
     * after a successful update.
     */
    public final boolean isOpen;
    public final String demandId;
    public final RelativeLayout layout;
    public final TextView statusView;
    /**
     * Row index handed to DeleteDemandCallback so it can remove the item once deletion succeeds.
     */
    public final int position;

    public DemandActionListener(int position, RelativeLayout layout, TextView statusView,
                               TaskBean.DemandListBean demand, TaskListAdapter adapter, 
                               String demandId, boolean isOwner, boolean isOpen) {
        this.adapter = adapter;
        this.isOwner = isOwner;
        this.demand = demand;
        this.isOpen = isOpen;
        this.demandId = demandId;
        this.layout = layout;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onItemSelected(int mCurrent) {
        if (isOwner) {
            switch (mCurrent) {
                case 0: {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("demand_id", demandId);
                    PostFormBuilder builder = OkHttpUtils.post();
                    // On success, UpdateDemandCallback redraws layout and statusView and rewrites
                    // the demand's status, so the next popup for this row gets the opposite isOpen
                    // value.
                    RequestHelper.buildPost(new StringBuilder(), "Sm/Demand/update", builder, map)
                            .execute(new UpdateDemandCallback(adapter, isOpen, demand, layout, statusView));
                    break;
                }
                case 1: {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("demand_id", demandId);
                    PostFormBuilder builder = OkHttpUtils.post();
                    // The row is removed only after the server confirms the deletion, not when the
                    // choice is made.
                    RequestHelper.buildPost(new StringBuilder(), "Sm/Demand/del", builder, map)
                            .execute(new DeleteDemandCallback(adapter, position));
                    break;
                }
            }
        } else {
            // 举报操作
            ReportModel reportModel = new ReportModel();
            // Non-owners ignore mCurrent. The report targets the demand owner and carries the
            // demand id in the momentId field.
            reportModel.setType(5);
            reportModel.setTarget_uid(demand.getUser_id());
            reportModel.setMomentId(demand.getDemand_id());
            ReportActivity.start(adapter.context, reportModel);
        }
    }

    /**
     * Dismissing the popup needs no action.
     */
    @Override
    public void onCancel() {
    }
}
