/*
 * Lists the notifications kept in the local LitePal table of DynamicInfoBean rows, shown in the
 * reverse of the order findAll returns them. messages and adapter.items point to the same list, so
 * reversing, clearing or marking one affects what the adapter shows. ClearMessagesConfirmListener
 * and MarkMessagesReadTask reach that list and the adapter through a MessageMenuListener built
 * from this activity. Pull-to-refresh reloads the whole table, load-more only stops the footer,
 * and the right title icon opens a bottom menu for marking all as read or clearing all.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import dialog.BaseViewDialog;
import app.popup.DynamicClearListener;
import app.popup.DynamicMessageSendListener;
import square.DynamicMessageAdapter;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 动态消息
 */
public class DynamicMessageNewActivity extends BaseActivity {

    public PullLoadMoreRecyclerView messageList;
    public DynamicMessageAdapter adapter;
    /**
     * Volatile because ClearMessagesConfirmListener reassigns it from a worker thread while the UI
     * thread reads it.
     */
    public volatile List<DynamicInfoBean> messages;

    /** The adapter's listener: the rows open comments from this screen. */
    public interface DynamicMessageHost extends DynamicMessageAdapter.MessageActionListener {
        DynamicMessageNewActivity getActivity();
    }

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, true);
        holder.setTitle("动态通知");
        holder.setRightIconRes(R.drawable.right_black_point);
    }


    @Override
    public final void afterViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_subscription, null);
    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public void initView(View view) {
        messageList = (PullLoadMoreRecyclerView) findViewById(R.id.subscription_recycler);
        androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(1, messageList.getRecyclerView());
        messages = DataSupport.findAll(DynamicInfoBean.class);
        List<DynamicInfoBean> items = messages;
        adapter = new DynamicMessageAdapter();
        adapter.context = this;
        adapter.items = items;
        // Reversing items also reverses messages, since both name the same list.
        Collections.reverse(items);
        messageList.setAdapter(adapter);
        // Gives the adapter a reference back to this activity through getActivity.
        adapter.actionListener = new DynamicMessageHost() {
            @Override
            public DynamicMessageNewActivity getActivity() {
                return DynamicMessageNewActivity.this;
            }
        };
        messageList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reloads everything from the database rather than paging, so a refresh also picks
                // up rows written since the screen opened.
                messages = DataSupport.findAll(DynamicInfoBean.class);
                adapter.items = messages;
                if (messages != null && messages.size() > 0) {
                    Collections.reverse(messages);
                }
                adapter.notifyDataSetChanged();
                messageList.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                messageList.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    @Deprecated
    public final void onRightIconClick() {
        // Returns early when ClickUtils.isFastClick reports a rapid repeat tap.
        if (com.jalnonix.utils.view_util.ClickUtils.isFastClick()) {
            return;
        }
        MessageMenuListener listener = new MessageMenuListener(this);

        // The dialog is only shown while the activity is not destroyed, since it needs a live
        // window.
        if (!isDestroyed()) {
            // Reuses the pop_release layout and relabels its three text views; the cancel view
            // gets no click listener here.
            BaseViewDialog dialog = new BaseViewDialog<>(this, R.layout.pop_release);
            dialog.setCanceledOnTouchOutside(true);
            dialog.gravity = Gravity.BOTTOM;
            final TextView tv_one = (TextView) dialog.contentView.findViewById(R.id.tv_photo);//一键已读
            tv_one.setText("一键已读");
            final TextView tv_two = (TextView) dialog.contentView.findViewById(R.id.tv_video); //一键清空
            tv_two.setText("一键清空");
            final TextView tv_audio = (TextView) dialog.contentView.findViewById(R.id.audio); //取消
            tv_audio.setText("取消");
            tv_two.setTextColor(Color.parseColor("#EB2001"));    //清空字体颜色
            tv_one.setOnClickListener(new DynamicMessageSendListener(listener, dialog));
            tv_two.setOnClickListener(new DynamicClearListener(listener, dialog));//一键清空
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
