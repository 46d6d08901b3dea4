/*
 * Handles a tap on a dynamic notification row. It first clears the row's unread badge, both in
 * storage and on screen, and lowers the stored unread count. It then opens the comment screen for
 * the moment, choosing the entry point by the matchmaker flag. It shows an expired-notice toast
 * when the notification has no user id.
 */
package square;

import android.view.View;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dynamic.DynamicNewMessageBean;
import com.obmetra.paradise.ui.activity.dynamic.DynamicMessageNewActivity.DynamicMessageHost;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

import com.google.android.gms.common.internal.ToastHelper;

public final class MessageItemClickListener implements View.OnClickListener {

    public final DynamicNewMessageBean bean;
    public final DynamicMessageAdapter adapter;
    public final int position;
    public final DynamicMessageAdapter.MessageViewHolder holder;

    public MessageItemClickListener(DynamicMessageAdapter dynamicMessageAdapter, int position,
                                    DynamicMessageAdapter.MessageViewHolder holder,
                                    DynamicNewMessageBean newMessageBean) {
        this.adapter = dynamicMessageAdapter;
        this.position = position;
        this.bean = newMessageBean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Clears the flag on the stored item and saves it so it stays cleared, then hides the
        // badge view right away without a rebind.
        adapter.items.get(position).setShowBadge(false);
        adapter.items.get(position).save();
        holder.smallBadge.setVisibility(View.GONE);
        // Each click lowers the stored unread count by one, never below zero: 3 becomes 2 and 0
        // stays 0. This happens whether or not the badge was showing.
        int dynamicNumber = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getInt("sp_customnotify_dynamic_name", 0);
        if(dynamicNumber>0) dynamicNumber --;
        SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").putInt("sp_customnotify_dynamic_name", dynamicNumber);
        // Both branches need a non-empty user id. Matchmaker items use startComment with the
        // clicked view's context, and the others use start with the host activity.
        if (bean.getData().getContent().isMatchmaker()) {
            //媒婆
            if (!StringUtils.isNullOrEmpty(bean.getData().getContent().getUser_id())) {
                CommentNewActivity.startComment(v.getContext(), bean.getData().getContent().getMoment_id(),
                        bean.getData().getContent().getUser_id());
            } else {
                ToastHelper.show("此动态通知已过期");
            }
        } else {
            if (!StringUtils.isNullOrEmpty(bean.getData().getContent().getUser_id())) {
                String userId = bean.getData().getContent().getUser_id();
                String momentId = bean.getData().getContent().getMoment_id();
                // actionListener must be a DynamicMessageHost, and its activity starts the comment
                // screen.
                CommentNewActivity.start(((DynamicMessageHost) adapter.actionListener).getActivity(), momentId, userId);
            } else {
                ToastHelper.show("此动态通知已过期");
            }
        }
    }
}
