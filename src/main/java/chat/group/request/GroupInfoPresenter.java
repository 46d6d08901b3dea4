/*
 * Drives the group info screen. loadGroupDetail fetches the group and binds the views and click
 * listeners of GroupInfoActivity from the reply. The other methods each send a single change for
 * the loaded group: an attribute, mute, leave or remove. Every method except loadGroupDetail reads
 * the group id from model.groupModel, so a detail load must have succeeded first. Attribute, leave
 * and remove requests only toast their result; mute goes through the NIM SDK first, is then
 * mirrored to the server, and is reverted on the SDK if the server rejects it.
 */
package chat.group.request;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.group.ApplyGroupClickListener;
import com.obmetra.paradise.chat.group.DissolveGroupClickListener;
import com.obmetra.paradise.chat.group.FeeSwitchListener;
import com.obmetra.paradise.chat.group.GroupInfoActivity;
import com.obmetra.paradise.chat.group.GroupInfoPreviewClickListener;
import com.obmetra.paradise.chat.group.GroupManageClickListener;
import com.obmetra.paradise.chat.group.GroupMediaClickListener;
import com.obmetra.paradise.chat.group.InvitePeopleClickListener;
import com.obmetra.paradise.chat.group.JoinCheckListener;
import com.obmetra.paradise.chat.group.JoinGroupClickListener;
import com.obmetra.paradise.chat.group.FeeCheckedListener;
import com.obmetra.paradise.chat.group.NoticeClickListener;
import com.obmetra.paradise.chat.group.PayJoinClickListener;
import com.obmetra.paradise.chat.group.QuitGroupClickListener;
import com.obmetra.paradise.chat.group.ReportClickListener;
import com.obmetra.paradise.chat.group.SuperGroupTipsClickListener;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import holder.GroupInfoModelHolder;
import live.spectator.ResultCallback;

import image.ImageLoadHelper;

import contract.GroupInfoView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class GroupInfoPresenter {
    /**
     * Holds the loaded group in groupModel, which each successful detail load replaces.
     */
    public GroupInfoModelHolder model;
    public GroupInfoView view;

    public final void updateGroupAttribute(String attributeKey, String value) {
        Map<String, String> params = new HashMap<>();
        // The group id sent is the invite value, the same id used for the NIM team calls.
        params.put("group_id", model.groupModel.getGroupInfo().getInvite());
        // A null value is sent as an empty string rather than the key being left out.
        params.put(attributeKey, StringUtils.nullToEmpty(value));
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/updateAttribute", requestBuilder, params)
                .execute(new UpdateAttributeCallback());
    }

    public final void muteGroup(String isMute, ResultCallback<Boolean> callback) {
        // shared with the callbacks so that a failed sync can flip the type back
        TeamMessageNotifyTypeEnum[] notifyTypes = new TeamMessageNotifyTypeEnum[1];
        // Only the exact string "1" mutes; "0", null or any other value selects All.
        notifyTypes[0] = StringUtils.nullToEmpty(isMute).equals("1")?TeamMessageNotifyTypeEnum.Mute:TeamMessageNotifyTypeEnum.All;
        // The SDK change comes first; MuteRequestCallback copies it to the server only after the
        // SDK reports success.
        NIMClient.getService(TeamService.class).muteTeam(this.model.groupModel.getGroupInfo().getInvite(), notifyTypes[0])
                .setCallback(new MuteRequestCallback(this, isMute, callback, notifyTypes));
    }

    public final void loadGroupDetail(String invite) {
        Map<String, String> params = new HashMap<>();
        // A null invite is posted as an empty group_id.
        params.put("group_id", StringUtils.nullToEmpty(invite));
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/detail", requestBuilder, params)
                .execute(new Callback<BaseModel<ChatGroupInfoModel>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseModel<ChatGroupInfoModel> response) {
                // Non-200 replies and network errors leave model and the screen untouched.
                if (200 == response.getC()) {
                    model.groupModel = response.getP();
                    // view must be a GroupInfoActivity for this cast.
                    GroupInfoActivity activity = (GroupInfoActivity) view;
                    GroupInfoModelHolder holder = model;
                    // A superGroup of "1" shows the super icon. Any other value, null included,
                    // shows the plain icon plus a tips entry that opens
                    // SuperGroupTipsClickListener.
                    if (StringUtils.nullToEmpty(holder.groupModel.getGroupInfo().getSuperGroup()).equals("1")) {
                        activity.superIcon.setImageResource(R.drawable.group_super_icon);
                        activity.superIcon.setVisibility(View.VISIBLE);
                        activity.superGroupTips.setVisibility(View.GONE);
                    } else {
                        activity.superIcon.setImageResource(R.drawable.group_no_super_group);
                        activity.superIcon.setVisibility(View.VISIBLE);
                        activity.superGroupTips.setVisibility(View.VISIBLE);
                        activity.superGroupTips.setOnClickListener(new SuperGroupTipsClickListener(activity));
                    }
                    if (StringUtils.nullToEmpty(holder.groupModel.getMute()).equals("1")) {
                        // The mute switch's change listener is only attached at the end of this
                        // method, after its state is restored here.
                        activity.muteSwitch.setCheckedNoEvent(true);
                    } else {
                        activity.muteSwitch.setCheckedNoEvent(false);
                    }
                    ChatGroupInfoModel groupModel = holder.groupModel;
                    ImageLoadHelper.load(activity, activity.iconView, groupModel.getGroupInfo().getIcon(), "!160");
                    activity.nameView.setText(groupModel.getGroupInfo().getName());
                    activity.groupNumberView.setText("群号：" + groupModel.getGroupInfo().getGroupNo());
                    activity.introView.setText(groupModel.getGroupInfo().getIntro());
                    activity.previewItem.setOnClickListener(new GroupInfoPreviewClickListener(activity, holder));
                    // Only role "2" gets the manage entry; roles are compared as strings after
                    // null becomes empty.
                    if (StringUtils.nullToEmpty(groupModel.getRole()).equals("2")) {
                        activity.manageItem.setOnClickListener(new GroupManageClickListener(activity, holder));
                        activity.manageLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.manageLayout.setVisibility(View.GONE);
                    }
                    // For a member (joined 1), role "2" can dissolve and role "1" or "0" can quit;
                    // any other role keeps the button's previous text and listener. A non-member
                    // gets free join when fee and verify are both "0", verified join when fee is
                    // "0" and verify is anything else, and paid join otherwise. A null fee becomes
                    // "", which is not "0", so it counts as paid.
                    activity.actionButton.setVisibility(View.VISIBLE);
                    if (holder.groupModel.getJoined() == 1) {
                        if (StringUtils.nullToEmpty(holder.groupModel.getRole()).equals("2")) {
                            activity.actionButton.setOnClickListener(new DissolveGroupClickListener(activity));
                            activity.actionButton.setText("退出/解散该群");
                            activity.reportItem.setVisibility(View.VISIBLE);
                        } else if (StringUtils.nullToEmpty(holder.groupModel.getRole()).equals("1")
                                || StringUtils.nullToEmpty(holder.groupModel.getRole()).equals("0")) {
                            activity.reportItem.setVisibility(View.VISIBLE);
                            activity.actionButton.setOnClickListener(new QuitGroupClickListener(activity));
                            activity.actionButton.setText("退出该群");
                        }
                        // The media entry is only wired for members.
                        activity.mediaItem.setOnClickListener(new GroupMediaClickListener(activity, groupModel));
                    } else if (StringUtils.nullToEmpty(holder.groupModel.getGroupInfo().getFee()).equals("0")) {
                        if (StringUtils.nullToEmpty(holder.groupModel.getGroupInfo().getVerify()).equals("0")) {
                            activity.actionButton.setText("免费加入");
                            activity.actionButton.setOnClickListener(new JoinGroupClickListener(holder));
                        } else {
                            activity.actionButton.setText("验证加入");
                            activity.actionButton.setOnClickListener(new ApplyGroupClickListener(holder));
                        }
                    } else {
                        activity.actionButton.setText("付费加入");
                        activity.actionButton.setOnClickListener(new PayJoinClickListener(holder));
                    }
                    // The invite entry is shown only when joined is exactly 1.
                    if (holder.groupModel.getJoined() == 1) {
                        activity.inviteDivider.setVisibility(View.VISIBLE);
                        activity.inviteItem.setVisibility(View.VISIBLE);
                        activity.inviteItem.setOnClickListener(new InvitePeopleClickListener(activity, GroupInfoPresenter.this));
                    } else {
                        activity.inviteDivider.setVisibility(View.GONE);
                        activity.inviteItem.setVisibility(View.GONE);
                    }
                    // The adapter is created on the first load. Later loads replace its data and
                    // refresh the existing adapter.
                    if (activity.memberAdapter == null) {
                        activity.memberAdapter = new GroupInfoActivity.MemberAdapter();
                        activity.memberAdapter.data = groupModel.getGroupInfo().getMembers();
                        activity.memberRecyclerView.setAdapter(activity.memberAdapter);
                    } else {
                        activity.memberAdapter.data = groupModel.getGroupInfo().getMembers();
                        activity.memberAdapter.notifyDataSetChanged();
                    }
                    // The report listener is set for everyone, but the entry is only made visible
                    // above for joined members with role "0", "1" or "2".
                    activity.reportItem.setOnClickListener(new ReportClickListener(activity, GroupInfoPresenter.this));
                    // Role "0" hides all fee controls; any other role value gets the fee and
                    // verification switches.
                    if (StringUtils.nullToEmpty(groupModel.getRole()).equals("0")) {
                        activity.freeJoinHint.setVisibility(View.GONE);
                        activity.feeAmountLayout.setVisibility(View.GONE);
                        activity.feeOffHint.setVisibility(View.GONE);
                    } else {
                        String fee = groupModel.getGroupInfo().getFee();
                        // The fee counts as on only when it is neither null, empty nor "0". For
                        // example, "30" checks the switch and shows "30乐币".
                        if (!StringUtils.nullToEmpty(fee).equals("0") && !StringUtils.isNullOrEmpty(fee)) {
                            activity.freeJoinHint.setVisibility(View.GONE);
                            // The switches are set before this load attaches its listeners below.
                            activity.feeSwitch.setChecked(true);
                            activity.feeOffHint.setVisibility(View.GONE);
                            activity.feeItem.setTipsText(groupModel.getGroupInfo().getFee() + "乐币");
                            // Each load with a fee set posts that same fee back as the "fee"
                            // attribute, which also shows a result toast.
                            activity.presenter.updateGroupAttribute("fee", groupModel.getGroupInfo().getFee());
                            activity.feeAmountLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.feeAmountLayout.setVisibility(View.GONE);
                            activity.feeSwitch.setChecked(false);
                            activity.feeOffHint.setVisibility(View.VISIBLE);
                            activity.freeJoinHint.setVisibility(View.VISIBLE);
                        }
                        activity.feeSwitch.setOnCheckedChangeListener(new FeeCheckedListener(activity));
                        activity.verifySwitch.setChecked(StringUtils.nullToEmpty(groupModel.getGroupInfo().getVerify()).equals("1"));
                        // Verification on hides the free-join hint, even when the fee branch made
                        // it visible.
                        if (StringUtils.nullToEmpty(groupModel.getGroupInfo().getVerify()).equals("1")) {
                            activity.freeJoinHint.setVisibility(View.GONE);
                        }
                        activity.verifySwitch.setOnCheckedChangeListener(new JoinCheckListener(activity));
                    }
                    // The mute switch listener is attached for every role.
                    activity.muteSwitch.setOnCheckedChangeListener(new FeeSwitchListener(activity));
                    activity.noticeItem.setTipsText(groupModel.getGroupInfo().getNotice());
                    activity.noticeItem.setOnClickListener(new NoticeClickListener(activity, groupModel));
                }
            }
        });
    }

    public final void leaveGroup() {
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        // Sends only the group id; the reply just shows a toast, and model and the screen are not
        // reloaded.
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/leave", requestBuilder)
                .addParams("group_id", StringUtils.nullToEmpty(model.groupModel.getGroupInfo().getInvite()))
                .build().execute(new LeaveGroupCallback());
    }

    public final void removeGroupMember() {
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        // Posts only group_id to sm/group/remove; no member id is sent.
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/remove", requestBuilder)
                .addParams("group_id", StringUtils.nullToEmpty(model.groupModel.getGroupInfo().getInvite()))
                .build().execute(new RemoveMemberCallback());
    }

    /** A setting of the group (join_check, fee ...), saved as its attribute. */
    public final void updateSetting(String key, String value) {
        updateGroupAttribute(key, value);
    }

    /**
     * Same as updateSetting: both pass the key and value straight to updateGroupAttribute.
     */
    public final void updateField(String key, String value) {
        updateGroupAttribute(key, value);
    }

    /**
     * Alias for muteGroup. The callback hears of SDK failures and of server success, but not of a
     * server rejection, which only reverts the SDK setting.
     */
    public final void updateMute(String isMute, ResultCallback<Boolean> callback) {
        muteGroup(isMute, callback);
    }

    /**
     * Alias for leaveGroup.
     */
    public final void quitGroup() {
        leaveGroup();
    }

    /** The owner dissolves the group (sm/group/remove). */
    public final void dissolveGroup() {
        // Sends the same request as removeGroupMember.
        removeGroupMember();
    }
}
