/*
 * Fills and drives the card shown for one spectator in a live room. bindSpectator copies the
 * spectator's profile into the views and starts an asynchronous level-icon load. It then decides
 * which action buttons the viewer sees from the room type in liveSetup and the roles of viewer and
 * spectator. Clicks come back through onClick, which checks mute, microphone and block state
 * before handing the action to actionHandler. liveSetup, actionHandler and the views must be set
 * before binding or clicking.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;

import util.ActivityUtils;
import image.ImageLoadHelper;
import com.obmetra.paradise.utils.AgeUtils;
import title.TitleAdapter;
import app.live.control.LiveControlListener;
import dialog.BaseViewDialog;

import java.util.List;

/**
 * 观众卡片
 */
public final class SpectatorCard extends BaseView implements View.OnClickListener {
    // region field
    // 实体
    public SpectatorModel spectator;

    // 自身信息
    public SpectatorModel selfModel;
    /**
     * Source of the viewer's own profile, the room type and the current control user; it is read
     * on every bind and on control clicks.
     */
    public LiveSetupModel liveSetup;

    public LinearLayout actionRow;
    public TextView muteView;

    public TextView upMicroView;
    public TextView controlView;
    public TextView controlLabel;

    public TextView attentionView;
    /**
     * Dismissed before the user-info page opens from an avatar click; it may be null.
     */
    public BaseViewDialog cardDialog;

    // 用户信息
    public WearAvatarView avatar;
    public TextView nicknameView;
    public ImageView genderIcon;
    public TextView introView;
    public TextView ageView;
    public TextView placeView;
    public TextView idView;
  
    public ImageView genderBadge;
    public LinearLayout ageBadge;
    public TextView ageText;
  
    /**
     * Receives every action this card triggers: mute, control, follow, microphone and user info.
     */
    public LiveControlListener actionHandler;
    public View reportView;
    public View kickView;
    public View spareView;
    public View extraView;
    public ImageView levelIcon;
    public TitleAdapter titleAdapter;
    /**
     * Drawn from titleAdapter, which is attached to titleContainer on the first bind.
     */
    public MedalRowLayout titleWidget;
    public LinearLayout titleContainer;
    public WearMedalView medalView;
    // endregion

    public SpectatorCard(Context context) {
        super(context);
    }

    /**
     * Reads the viewer's profile from liveSetup first, so liveSetup must be set before the first
     * bind.
     */
    public final void bindSpectator(SpectatorModel spectator) {
        this.spectator = spectator;
        selfModel = liveSetup.getSelfUserInfoModel();

        // 加载称号信息
        List<String> titleList = spectator.getTitle_list();
        // The adapter is created and attached once; later binds only swap its titles and refresh.
        if (null == titleAdapter) {
            titleAdapter = new TitleAdapter();
            titleWidget.attach(titleContainer, titleAdapter);
        }
        titleAdapter.titles = titleList;
        titleWidget.refresh();
      
        // context must be an Activity for this cast; the avatar and medals are skipped once that
        // Activity is destroyed.
        if (!ActivityUtils.isDestroyed((Activity) context)) {
            String avatar = this.spectator.getAvatarPath();
            WearBaseModel.Wear wear = spectator.getWear();
            this.avatar.setData(avatar, wear);
            medalView.bindMedals(spectator.getWear());
        }

        // The callback reads SpectatorCard.this.spectator when it runs, so a rebind before the
        // resources arrive draws the icon for the newer spectator. Only totalCount 0 draws an
        // icon: gender "1" looks up the wealth map by rich level, and any other gender the charm
        // map by charm level.
        ServerApi.loadResources(new SimpleCallback() {//获取加载各个等级Icon
            @Override
            public void onResult(@Nullable int resultCode, @Nullable Object data, @Nullable int totalCount) {
                ResourcesBean bean = (ResourcesBean) data;
                if (totalCount == 0) {
                    String path;
                    if ("1".equals(SpectatorCard.this.spectator.getGender())) {//男
                        path = (String) bean.getWealth().get(SpectatorCard.this.spectator.getRichLevel());
                    } else {//女
                        path = (String) bean.getCharm().get(SpectatorCard.this.spectator.getCharmLevel());
                    }
                    if (!ActivityUtils.isDestroyed((Activity) context)) {
                        ImageLoadHelper.displayCircleImage(context, levelIcon, path);
                    }
                }
            }
        });

        // Any gender other than "1", including a missing one, gets the second badge style.
        boolean male = "1".equals(StringUtils.nullToEmpty(spectator.getGender()));
        if (male) {
            ageBadge.setBackgroundResource(R.drawable.blue_age_bacl);
            genderBadge.setImageResource(R.drawable.gender_man_icon);
        } else {
            ageBadge.setBackgroundResource(R.drawable.age_icon);
            genderBadge.setImageResource(R.drawable.follow_woman_icon);
        }

        String ageTemp = spectator.getBirthday();
        ageTemp = StringUtils.nullToEmpty(ageTemp);
        // This badge age is computed from the birthday string; the age text further down uses the
        // model's own age value instead.
        String age = "" + AgeUtils.getAge(ageTemp);
        ageText.setText(age);

        if ("1".equals(this.spectator.getGender())) {//男
            genderIcon.setImageResource(R.drawable.icon_man_person);
        } else {//女
            genderIcon.setImageResource(R.drawable.icon_woman_person);
        }

        String nickName = StringUtils.nullToEmpty(this.spectator.getUserNickName());
        nicknameView.setText(nickName);
        String introduction = StringUtils.nullToEmpty(this.spectator.getIntroduction());
        introView.setText(introduction);

        String ageText = "" + this.spectator.getAge();
        ageView.setText(ageText);
        // An empty or null place shows a fixed default place name.
        boolean place = TextUtils.isEmpty(this.spectator.getPlace());
        if (place) {
            placeView.setText("火星");
        } else {
            placeView.setText(StringUtils.nullToEmpty(this.spectator.getPlace()));
        }

        // The displayed id prefers d_uid and falls back to the user id when d_uid is null or
        // empty.
        boolean dUid = StringUtils.isNullOrEmpty(this.spectator.getD_uid());
        if (dUid) {
            idView.setText(StringUtils.nullToEmpty("乐园号：" + this.spectator.getUserId()));
        } else {
            idView.setText("乐园号：" + StringUtils.nullToEmpty(this.spectator.getD_uid()));
        }

        updateAttentionButton(this.spectator);

        // 判断身份
        int role = this.spectator.getRole();
        // Role 3 marks a control user, so the button offers to remove control; any other role
        // offers to grant it.
        if (3 == role) {// 场控
            controlView.setText("解除场控");
        } else {
            controlView.setText("设置场控");
        }

        // 麦上
        boolean upMicro = this.spectator.isUpMicro();
        if (upMicro) {
            upMicroView.setText("下麦");
        } else {
            upMicroView.setText("上麦");
        }

        // 配置禁言
        updateMuteButton(this.spectator);

        // 还原按钮为可点击状态
        this.muteView.setClickable(true);
        this.upMicroView.setClickable(true);
        this.controlView.setClickable(true);

        // 默认显示操作按钮布局和场控标签
        setControlLabelHidden(false);
        setActionRowHidden(false);
        // Only the row and the label were reset above, not each button's visibility. A branch
        // below that skips setButtonsVisibility therefore keeps the buttons the previous bind
        // left.
        int roomLiveType = liveSetup.getRoomLiveType();

        // Room type 2: viewing yourself hides the row and the label. A role-1 viewer gets follow,
        // mute and report, a role-2 viewer only follow, and other roles leave the buttons as they
        // are.
        if (2 == roomLiveType) {
            boolean selfId = this.selfModel.getUserId().equals(this.spectator.getUserId());
            if (selfId) {
                // 查看自己的资料：隐藏操作布局和场控标签
                setActionRowHidden(true);
                setControlLabelHidden(true);
            } else {
                int selfRole = this.selfModel.getRole();
                switch (selfRole) {
                    case 1:
                        setButtonsVisibility(true, new View[]{attentionView, muteView, reportView});
                        break;
                    case 2:
                        // 只显示关注，隐藏其他
                        setButtonsVisibility(true, new View[]{attentionView});
                        break;
                }
            }

        } else if (1 == liveSetup.getRoomLiveType()) {
            // Room type 1: the visible buttons depend first on the viewer's role, then on the
            // spectator's role or identity.
            int otherRole = this.spectator.getRole();
            int selfRole = this.selfModel.getRole();
            switch (selfRole) {//自己的身份
                case 1:
                    // A role-1 viewer looking at another role-1 user sees no actions or label; for
                    // anyone else the row is shown with its buttons unchanged.
                    if (1 == this.spectator.getRole()) {
                        setActionRowHidden(true);
                        setControlLabelHidden(true);
                    } else {
                        setActionRowHidden(false);
                    }
                    break;

                case 2:
                    if (this.selfModel.getUserId().equals(this.spectator.getUserId())) {
                        // 查看自己
                        setControlLabelHidden(true);
                        if (this.spectator.isUpMicro()) {// 已上麦，只显示下麦
                            setButtonsVisibility(true, new View[]{upMicroView});
                        } else {// 否则隐藏操作布局
                            setActionRowHidden(true);
                        }
                    } else {
                        // 查看别人：只显示关注，其他隐藏
                        setButtonsVisibility(true, new View[]{attentionView});
                    }
                    break;

                case 3:
                    // A role-3 viewer sees every button except kick and control for spectators of
                    // role -1 or 2; e.g. a role-2 spectator shows follow, mute, microphone, report
                    // and the extra button.
                    if (-1 == otherRole || 2 == otherRole) {
                        // 隐藏踢人和场控按钮，其余按钮显示
                        setButtonsVisibility(false, new View[]{kickView, controlView});
                    } else if (3 == otherRole) {//场控
                        // 只显示上麦/下麦，隐藏场控标签
                        setButtonsVisibility(true, new View[]{upMicroView});
                        setControlLabelHidden(true);
                    } else {
                        // Any other spectator role leaves only the follow button.
                        setButtonsVisibility(true, new View[]{attentionView});
                    }
                    break;
            }
        }
        // 身份为 -1 时，禁用禁言、上麦和场控按钮，覆盖上面的按钮状态
        if (this.spectator.getRole() == -1) {
            this.muteView.setTextColor(this.getDisabledColor());
            this.upMicroView.setTextColor(this.getDisabledColor());
            this.controlView.setTextColor(this.getDisabledColor());
            this.muteView.setClickable(false);
            this.upMicroView.setClickable(false);
            this.controlView.setClickable(false);
        }
    }

    public final void setActionRowHidden(boolean hidden) {
        if (hidden) {
            actionRow.setVisibility(View.GONE);
        } else {
            actionRow.setVisibility(View.VISIBLE);
        }
    }

    public final void setControlLabelHidden(boolean hidden) {
        if (hidden) {
            controlLabel.setVisibility(View.GONE);
        } else {
            controlLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isOn 为 true 时只显示 views 中的按钮，为 false 时只隐藏 views 中的按钮
     */
    public final void setButtonsVisibility(boolean isOn, View[] views) {
        // All seven action buttons are first set to the opposite of the requested state, then only
        // those in views are flipped, matched by reference. With isOn true and {attentionView},
        // all seven go GONE and follow comes back. With isOn false and {kickView, controlView},
        // all seven show and those two hide. Views outside the seven are ignored.
        View[] allButtons = {attentionView, muteView, upMicroView, controlView, reportView, extraView, kickView};
        for (View button : allButtons) {
            if (isOn) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
            }
        }
        for (View button : allButtons) {
            for (View button1 : views) {
                if (button1 == button) {
                    if (isOn) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public final void updateAttentionButton(SpectatorModel spectator) {
        // Once followed, the button turns gray and unclickable; otherwise it is blue and
        // clickable.
        boolean draw = spectator.isAttention();
        if (draw) {
            attentionView.setText("已关注");
            attentionView.setTextColor(this.getDisabledColor());
            attentionView.setClickable(false);
        } else {
            attentionView.setText("关注");
            int color = ContextCompat.getColor(context, R.color.live_page_color_40A1F7);
            attentionView.setTextColor(color);
            attentionView.setClickable(true);
        }
    }

    public final void updateMuteButton(SpectatorModel model) {
        int mute = model.getMute();
        // Only states 0, 1 and 2 change the button. State 0 keeps its text and gray color but
        // stays clickable, and any other value leaves the button as it was.
        switch (mute) {
            case 0: {// 初始状态
                // 底色灰色，启用点击。
                int color = this.getDisabledColor();
                this.muteView.setTextColor(color);
                this.muteView.setClickable(true);
                break;
            }
            case 1: {// 已被禁言
                // 底色变灰，停止点击
                int color = this.getDisabledColor();
                this.muteView.setText("已禁言");
                this.muteView.setTextColor(color);
                this.muteView.setClickable(false);
                break;
            }
            case 2: {// 未被禁言
                // 恢复原色，启用点击
                int color = ContextCompat.getColor(context, R.color.live_page_color_40A1F7);
                this.muteView.setText("禁言");
                this.muteView.setTextColor(color);
                this.muteView.setClickable(true);
                break;
            }
        }
    }

    @ColorInt
    public final int getDisabledColor() {
        return ContextCompat.getColor(context, R.color.live_page_color_999999);
    }

    public final void setButtonsDisabled(boolean disabled) {
        int color;
        // Affects only mute, microphone, control and follow; report, kick and the extra button are
        // untouched.
        if (disabled) {
            color = this.getDisabledColor();
        } else {
            color = ContextCompat.getColor(context, R.color.live_page_color_40A1F7);
        }
        // 按钮文字颜色和点击状态
        this.muteView.setTextColor(color);
        this.upMicroView.setTextColor(color);
        this.controlView.setTextColor(color);
        this.attentionView.setTextColor(color);

        this.muteView.setClickable(!disabled);
        this.upMicroView.setClickable(!disabled);
        this.controlView.setClickable(!disabled);
        this.attentionView.setClickable(!disabled);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_card_banned: {
                // 判断是否麦上，麦上不能被禁言
                if (this.spectator.isUpMicro()) {
                    ToastUtil.show(context, "麦上状态无法被禁言");
                    break;
                }
                // Only viewers of role 1 or 3 reach setMute: mute state 2 sends "0", state 1 sends
                // "1", and state 0 sends nothing.
                if (this.selfModel.getRole() == 1 || this.selfModel.getRole() == 3) {
                    if (this.spectator.getMute() == 2) {
                        this.actionHandler.setMute(this.spectator, "0");
                    } else if(spectator.getMute()==1){
                        this.actionHandler.setMute(this.spectator, "1");
                    }
                }
                break;
            }
            case R.id.tv_card_control: {
                // The current control user from liveSetup is passed along with the spectator.
                actionHandler.changeControl(this.spectator, this.liveSetup.getControlUserInfoModel());
                break;
            }
            case R.id.tv_card_attention: {
                // Following is refused with a toast when either side has blocked the other, and
                // this is checked before any request is sent.
                if (this.spectator.is_black_self()) {
                    ToastUtil.show(this.context, "你已被对方拉黑");
                    break;
                }
                if (this.spectator.is_black_target()) {
                    ToastUtil.show(this.context, "对方已被你拉黑");
                    break;
                }
                actionHandler.follow(this.spectator);
                break;
            }
            case R.id.tv_card_upmicro: {
                // The button toggles. A spectator off the microphone is brought up unless muted
                // (mute state 1); one already on it is taken down.
                if (!this.spectator.isUpMicro()) {
                    if(spectator.getMute()==1) {//被禁言
                        ToastUtil.show(this.context, "该用户已被禁言，无法上麦");
                        break;
                    }
                    actionHandler.upMicro(this.spectator);//上麦
                } else {
                    actionHandler.downMicro(this.spectator);//下麦
                }
                break;
            }
            case R.id.iv_card_head: {
                // The card dialog is closed before the user-info page opens over it.
                if (this.cardDialog != null) {
                    this.cardDialog.dismiss();
                }
                this.actionHandler.showUserInfo(this.spectator);
                break;
            }
            case R.id.iv_card_report: {
                ReportModel reportModel = new ReportModel();
                reportModel.setType(4);
                reportModel.setTarget_uid(this.spectator.getUserId());
                ReportActivity.start(this.context, reportModel);
                break;
            }
        }
    }
}
