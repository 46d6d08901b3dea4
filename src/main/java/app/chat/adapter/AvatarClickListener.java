/*
 * Handles a tap on a chat row's left avatar, remembering the adapter and the row position it was
 * bound to. The message is read from the adapter at tap time. For a team session it queries the
 * signed-in user's own member record in that team, and MemberCallback's onMember builds a
 * four-item pop-up menu. Clicks on that menu go through InfoClickListener, which reaches back to
 * this listener and the tapped message. Any other session opens the user home screen for the
 * session id.
 */
package app.chat.adapter;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

import team.TeamMemberHelper;
import team.TeamMemberRequestCallback;

public final class AvatarClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final int position;

    public AvatarClickListener(ChatMessageAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed at bind time, so the adapter list must still hold an entry at that
        // index when the tap arrives.
        IMMessage iMMessage = this.adapter.messages.get(this.position);
        if (iMMessage.getSessionType() == SessionTypeEnum.Team) {
            TeamMemberHelper instance = TeamMemberHelper.getInstance();
            String sessionId = iMMessage.getSessionId();
            // The lookup is for the current user's membership, not the sender's.
            String userId = PUtilsImp.getCurrentUser().getUser_id();
            TeamMemberHelper.TeamMemberCallbackHolder<TeamMember> callback = new MemberCallback(this, iMMessage);
            // The query result is handed to a TeamMemberRequestCallback built from the helper
            // instance and MemberCallback.
            NIMClient.getService(TeamService.class).queryTeamMember(sessionId, userId).setCallback(new TeamMemberRequestCallback(instance, callback));
        } else {
            UserInfo userInfo = new UserInfo(this.adapter.messages.get(this.position).getSessionId(), "", false);
            ChatMessageAdapter chatMessageAdapter = this.adapter;
            UserHomeActivity.IntentLauncher.start(chatMessageAdapter.context, userInfo);
        }
    }

    // Team member lookup callback; keeps the clicked listener and message for the follow-up actions.
    public static final class MemberCallback extends TeamMemberHelper.TeamMemberCallbackHolder<TeamMember> {
        public final AvatarClickListener avatarListener;
        public final IMMessage data;

        public MemberCallback(AvatarClickListener avatarListener, IMMessage data) {
            this.avatarListener = avatarListener;
            this.data = data;
        }

        /** The current user is in the team: the sender's menu (info, gift, mention, remove) goes to InfoClickListener. */
        @Override
        public void onMember(TeamMember member) {
            // A null member shows no menu.
            if (member == null) {
                return;
            }
            dialog.BaseViewDialog<android.view.View> menu = new dialog.BaseViewDialog<>(avatarListener.adapter.context, com.obmetra.paradise.R.layout.pop_group_member_menu);
            InfoClickListener listener = new InfoClickListener(this);
            // All four items share one InfoClickListener; each is wrapped together with the dialog
            // in an ExtraClickListener.
            for (int id : new int[]{com.obmetra.paradise.R.id.goToInfo, com.obmetra.paradise.R.id.sendGift, com.obmetra.paradise.R.id.at, com.obmetra.paradise.R.id.kickOut}) {
                menu.contentView.findViewById(id).setOnClickListener(new app.chat.dialog.ExtraClickListener(menu, listener));
            }
            menu.show();
        }
    }
}
