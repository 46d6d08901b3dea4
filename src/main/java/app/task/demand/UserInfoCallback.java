/*
 * Finishes a row tap once the current user's info arrives. It compares that user's id with the
 * demand owner's id, then calls TaskListAdapter.bindDemand with the matching owner flag, the row's
 * views and position, the demand id, and an open flag derived from the demand status. Results
 * whose type is not 0 are ignored.
 */
package app.task.demand;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.bean.user.UserInfoBean;

// 用户信息回调
public final class UserInfoCallback implements SimpleCallback {
    public final TaskClickListener clickListener;
    
    public UserInfoCallback(TaskClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void onResult(int code, Object result, int type) {
        // The cast happens before the type check, so result must be a UserInfoBean or null for
        // every type.
        UserInfoBean userInfoBean = (UserInfoBean) result;
        if (type == 0) {
            String targetUserId = userInfoBean.getUser_id();
            
            TaskBean.DemandListBean demand = clickListener.demand;
            // isOpen is true only when status is exactly "1"; for example "0", "2" and null all
            // give false.
            boolean isOpen = !"0".equals(demand.getStatus()) && "1".equals(demand.getStatus());
            TaskListAdapter.ViewHolder holder = clickListener.holder;
            
            // demand.getUser_id() must be non-null here; matching the fetched id marks the tapper
            // as the demand's owner.
            if (demand.getUser_id().equals(targetUserId)) {
                TaskListAdapter.bindDemand(
                    clickListener.position, 
                    holder.layout, 
                    holder.statusView, 
                    demand,
                    clickListener.adapter, 
                    demand.getDemand_id(), 
                    true, 
                    isOpen
                );
            } else {
                TaskListAdapter.bindDemand(
                    clickListener.position, 
                    holder.layout, 
                    holder.statusView, 
                    demand,
                    clickListener.adapter, 
                    demand.getDemand_id(), 
                    false, 
                    isOpen
                );
            }
        }
    }
}
