/*
 * Shows the demand list: every entry in items is one row. An entry whose view holder type is 111
 * becomes the header row with the banner; all other entries become demand rows. setData replaces
 * the list and addData appends to it for paging. Binding a demand row wires its open button to
 * DemandAcceptClickListener, with the position, demand and holder packed into a list that
 * handleAction later unpacks. The more button goes to TaskClickListener, and the open button's
 * label and background follow the demand's status and type.
 */
package app.task.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.bean.task.TaskBean;

import java.util.ArrayList;
import java.util.List;

import app.popup.TaskPopup;
import dialog.BaseViewDialog;
import image.ImageLoadHelper;

/**
 * The demand (task) list: a header row first when there are banners (view type 111; the fragment's
 * header with the banner and the filter), then a row a
 * demand with its user, topic, text and the open ("寻欢") button.
 */
public final class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared with each item's own getViewHolderType, so the header is an entry of items and
     * counts toward getItemCount.
     */
    public static final int TYPE_HEADER = 111;

    public final Context context;
    public List<TaskBean.DemandListBean> items = new ArrayList<>();
    /** The banners of the header row. */
    public List<BannerBean> demandList;
    /** The list's header (banners and the filter), which the task list fragment hands on. */
    public View headerView;

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    /** The first page: the demands replace the shown ones. */
    public void setData(TaskBean taskBean) {
        // A fresh list is made rather than clearing the old one; a page without demand_list leaves
        // the list empty, and the rows redraw either way.
        items = new ArrayList<>();
        if (taskBean.getDemand_list() != null) {
            items.addAll(taskBean.getDemand_list());
        }
        notifyDataSetChanged();
    }

    /** The next page: its demands follow the shown ones. */
    public void addData(TaskBean taskBean) {
        // A page whose demand_list is null adds nothing but still redraws.
        if (taskBean.getDemand_list() != null) {
            items.addAll(taskBean.getDemand_list());
        }
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * An action on the demand that args hold (position, demand, owner flag): 0 open it, 1 switch it
     * on or off, 2 delete it (the owner's own).
     */
    public void handleAction(int action, List args) {
        // args must hold, in this order, the Integer position, the demand and the row's
        // ViewHolder, as onBindViewHolder packs them; any other layout fails the casts. isOpen is
        // true when status is "1". Action 0 opens the demand through the same confirmation as a
        // tap on its open button, with flag false.
        int position = (Integer) args.get(0);
        TaskBean.DemandListBean demand = (TaskBean.DemandListBean) args.get(1);
        ViewHolder holder = (ViewHolder) args.get(2);
        boolean isOpen = "1".equals(demand.getStatus());
        if (action == 0) {
            new TaskPublishClickListener(this, demand, false, holder, demand.getNickname()).onClick(holder.layout);
        } else if (action == 1) {
            // Actions 1 and 2 act as the owner picking menu entry 0 (the on/off switch) or entry 1
            // (delete), matching the order bindDemand builds for an owner; any other action does
            // nothing.
            new DemandActionListener(position, holder.layout, holder.statusView, demand, this, demand.getDemand_id(), true, isOpen).onItemSelected(0);
        } else if (action == 2) {
            new DemandActionListener(position, holder.layout, holder.statusView, demand, this, demand.getDemand_id(), true, isOpen).onItemSelected(1);
        }
    }

    /**
     * The demand's menu: its owner may switch it off (or on again) and delete it, anyone else may
     * report it.
     */
    public static void bindDemand(int position, RelativeLayout layout, TextView statusView, TaskBean.DemandListBean demand,
                                  TaskListAdapter adapter, String demandId, boolean isOwner, boolean isOpen) {
        ArrayList<String> actions = new ArrayList<>();
        // The listener gets the tapped index, and the same index means different entries depending
        // on ownership. For an owner, 0 is the switch and 1 is delete; for anyone else, 0 is the
        // report entry. isOwner and isOpen go to the listener with it. The switch reads 开启任务 when
        // isOpen is true and 关闭任务 otherwise.
        if (isOwner) {
            actions.add(isOpen ? "开启任务" : "关闭任务");
            actions.add("删除");
        } else {
            actions.add("举报");
        }
        TaskPopup.showTaskPopup(adapter.context, actions,
                new DemandActionListener(position, layout, statusView, demand, adapter, demandId, isOwner, isOpen),
                new BaseViewDialog<>(adapter.context, R.layout.fragment_task_pop));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewHolderType() == TYPE_HEADER ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView != null) {
                // The shared header view may still sit in a parent from an earlier holder; a view
                // can have only one parent, so it is detached before a new holder takes it.
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                return new HeaderHolder(headerView);
            }
            // Without a supplied header, a bare banner layout is inflated for each header holder.
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.fragment_task_banner_item, parent, false));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_task, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.avatar = view.findViewById(R.id.iv_task_avatar);
        holder.nameView = view.findViewById(R.id.tv_task_name);
        holder.topicView = view.findViewById(R.id.tv_task_topic);
        holder.contentView = view.findViewById(R.id.tv_task_content);
        holder.moreView = view.findViewById(R.id.iv_task_more);
        holder.layout = view.findViewById(R.id.rl_task_open);
        holder.statusView = view.findViewById(R.id.tv_task_open);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) viewHolder;
            // Only the first banner's image is shown; with no banners the header keeps whatever
            // image it had.
            if (demandList != null && !demandList.isEmpty()) {
                ImageLoadHelper.displayImage(context, header.bannerImage, demandList.get(0).getImage(), "auto");
            }
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        TaskBean.DemandListBean demand = items.get(position);
        ImageLoadHelper.displayCircleImage(context, holder.avatar, demand.getAvatar());
        holder.nameView.setText(StringUtils.nullToEmpty(demand.getNickname()));
        holder.topicView.setText(StringUtils.nullToEmpty(demand.getTopic()));
        holder.contentView.setText(StringUtils.nullToEmpty(demand.getContent()));
        // Example: open_count "3" gives "(3人)". With status "1" the button shows the close
        // background and "(3人)任务关闭". Otherwise it shows "(3人)寻欢" on an open background, which type
        // "1" chooses.
        String count = "(" + StringUtils.nullToEmpty(demand.getOpen_count()) + "人)";
        if ("1".equals(demand.getStatus())) {
            holder.layout.setBackgroundResource(R.drawable.task_close);
            holder.statusView.setText(count + "任务关闭");
        } else {
            holder.layout.setBackgroundResource("1".equals(demand.getType()) ? R.drawable.task_expose_receive : R.drawable.task_expose);
            holder.statusView.setText(count + "寻欢");
        }
        // handleAction reads these back in this same order: position, demand, holder; the position
        // is the one at bind time.
        ArrayList<Object> args = new ArrayList<>();
        args.add(position);
        args.add(demand);
        args.add(holder);
        holder.layout.setOnClickListener(new DemandAcceptClickListener(this, args));
        holder.moreView.setOnClickListener(new TaskClickListener(this, demand, holder, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView topicView;
        public TextView contentView;
        public ImageView moreView;
        public RelativeLayout layout;
        public TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;

        public HeaderHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_task_banner);
        }
    }
}
