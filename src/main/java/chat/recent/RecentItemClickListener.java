/*
 * Click handler for a recent-contact row, where the action code picks what opens: the chat for the
 * tapped session, the dynamic-messages screen after a user-info request, or the
 * recommended-activities screen. For sessions it reads the contact at the stored position from the
 * message fragment's list, reached through the adapter's listener. Team sessions are looked up
 * asynchronously and handled by TeamRequestCallback. The subscription account opens its own
 * screen. Other users get a chat only when cached user info exists and a network is available.
 */
package chat.recent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.common.internal.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.bean.BroadCastModel;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.SubscriptionActivity;
import com.obmetra.paradise.ui.activity.recommend.RecommendActivitiesActivity;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.MessageFragment;
import com.obmetra.paradise.ui.fragment.TeamRequestCallback;
import com.obmetra.paradise.ui.fragment.MessageSessionListener;
import com.obmetra.paradisecore.P_ENU;

import java.util.List;

public final class RecentItemClickListener implements View.OnClickListener {
    public final RecentContactAdapter host;
    public final int action;
    public final int position;
    public final RecentContactAdapter.ViewHolder viewHolder;

    public RecentItemClickListener(RecentContactAdapter recentContactAdapter, int i, int i2, RecentContactAdapter.ViewHolder viewHolder) {
        this.host = recentContactAdapter;
        this.action = i;
        this.position = i2;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        RecentContactAdapter adapter = this.host;
        int action = this.action;
        RecentContactAdapter.ViewHolder viewHolder = this.viewHolder;
        // 1: open the session, 2: dynamic messages, 3: recommended activities
        switch (action) {
            case 1: {
                viewHolder.nickName.getText().toString();
                // The cast throws if the adapter's listener is of any other type. The contact
                // comes from the fragment's list, not the adapter's, so the position must index
                // that list.
                MessageSessionListener sessionListener = (MessageSessionListener) adapter.listener;
                MessageFragment fragment = sessionListener.fragment;
                List<RecentContact> recentContacts = fragment.recentContacts;
                int position = this.position;
                RecentContact contact = recentContacts.get(position);
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    NIMClient.getService(TeamService.class).searchTeam(contact.getContactId())
                            .setCallback(new TeamRequestCallback(sessionListener));
                } else if (fragment.recentContacts.get(position).getContactId().equals(P_ENU.subscriptionId)) {
                    String contactId = fragment.recentContacts.get(position).getContactId();
                    Intent intent = new Intent(fragment.getContext(), SubscriptionActivity.class);
                    intent.putExtra("user_id", contactId);
                    fragment.startActivity(intent);
                } else {
                    UserInfo info = ServerApi.getUserInfoCache().getUserInfo(fragment.recentContacts.get(position).getContactId());
                    // Without cached user info the tap does nothing, not even a toast.
                    if (info != null) {
                        String contactId = fragment.recentContacts.get(position).getContactId();
                        String name = info.getName();
                        Context context = fragment.requireActivity();
                        if (context != null) {
                            // Context.CONNECTIVITY_SERVICE is the string "connectivity". A null or
                            // unavailable active network falls through to the disconnected toast
                            // instead of opening the chat.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                                    .getActiveNetworkInfo();
                            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                                // The chat screen gets the contact id, the cached display name and
                                // IS_CALL_CHAT_REPLAY set to false. The return skips the toast
                                // below.
                                Intent intent = new Intent(fragment.getContext(), ChatRoomActivity.class);
                                intent.putExtra("extra_user_info", contactId);
                                intent.putExtra("IS_CALL_CHAT_REPLAY", false);
                                intent.putExtra("extra_user_name", name);
                                fragment.startActivity(intent);
                                return;
                            }
                        }
                        ToastHelper.show("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u91cd\u8bd5");
                    }
                }
                break;
            }
            case 2: {
                // Nothing opens here; DynamicResultCallback opens the screen once the requested
                // user info arrives.
                ServerApi.requestUserInfo(new DynamicResultCallback(adapter));
                break;
            }
            case 3: {
                // The BroadCastModel cached under key "11113" is marked read and written back
                // before the badge is hidden. If nothing is cached, only the badge change and the
                // navigation happen.
                BroadCastModel model = ServerApi.getCache().get("11113", BroadCastModel.class);
                if (model != null) {
                    model.setRead(true);
                    ServerApi.getCache().put("11113", model);
                }
                viewHolder.smallBadge.setVisibility(View.GONE);
                Intent intent = new Intent();
                Context context = adapter.context;
                intent.setClass(context, RecommendActivitiesActivity.class);
                // The activity is started from the adapter's context rather than the fragment, so
                // no result comes back.
                context.startActivity(intent);
                break;
            }
        }
    }
}
