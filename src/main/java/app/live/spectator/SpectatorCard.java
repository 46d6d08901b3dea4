/*
 * Binds one spectator's profile into a user card and wires its action buttons for a live room.
 * bind fills the avatar, level icon, gender, age, place, id and medal row. It then decides which
 * of the seven action views show, from the room type in roomSetup, the viewer's own role in
 * selfInfo, and the card user's role. onClick turns taps into checks, toasts and calls on
 * actionHandler, and roomSetup, actionHandler and the views must be assigned before bind or
 * onClick run.
 */
package app.live.spectator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import adapter.TitleAdapter;
import base.BaseLiveView;
import date.AgeUtils;
import dialog.BaseViewDialog;
import helper.ActivityUtils;
import image.ImageLoadHelper;
import live.spectator.SpectatorActionListener;

import java.util.List;

/**
 * 观众卡片视图
 */
@Deprecated
public final class SpectatorCard extends BaseLiveView implements View.OnClickListener {

    public WearAvatarView avatarView;

    public ImageView avatarImage;

    public TextView nicknameText;

    public ImageView genderIcon;

    public TextView ageText;

    public TextView placeText;

    public TextView userIdText;

    public MedalRowLayout medalRow;

    /**
     * 关注按钮
     */
    public TextView  attentionButton;

    /**
     * 禁言按钮
     */
    public TextView muteButton;

    /**
     * 上麦按钮
     */
    public TextView micButton;

    public TextView controlButton;

    /**
     * 个性签名
     */
    public TextView introductionText;

    public TextView titleText;

    /**
     * 房内头衔
     */
    public TitleAdapter titleAdapter;


    /**
     * 踢出
     */
    public View kickView;

    /**
     * 解除屏蔽
     */
    public View blockView;

    public LinearLayout micLayout;

    public LinearLayout genderLayout;

    public ImageView genderImage;

    public TextView ageLabel;

    public LinearLayout titleLayout;

    public View spareView;

    /**
     * Optional dialog hosting the card; it is dismissed only on an avatar tap.
     */
    public BaseViewDialog cardDialog;

    public View reportView;

    /**
     * Receives every card action; onClick calls it without a null check.
     */
    public SpectatorActionListener actionHandler;

    /**
     * The user on show; replaced on each bind and read by onClick and by the level icon callback.
     */
    public SpectatorModel model;

    /**
     * 当前用户
     */
    public SpectatorModel selfInfo;

    /**
     * Supplies the viewer's own info, the room type and the current controller; bind reads it
     * without a null check.
     */
    public LiveSetupModel roomSetup;

    public SpectatorCard(Context context) {
        super(context);
    }

    public final void setButtonsEnabled(boolean isEnabled) {
        int blue = isEnabled ? grayColor() : ContextCompat.getColor((Context) context, R.color.live_page_color_40A1F7);
        muteButton.setTextColor(blue);
        micButton.setTextColor(blue);
        controlButton.setTextColor(blue);
        attentionButton.setTextColor(blue);
        muteButton.setClickable(!isEnabled);
        micButton.setClickable(!isEnabled);
        controlButton.setClickable(!isEnabled);
        attentionButton.setClickable(!isEnabled);
    }

    /**
     * Maps the mute state onto the button. State 0 keeps the current text, gray but clickable; 1
     * shows the muted label, gray and not clickable; 2 shows the mute label in blue and clickable.
     * Any other value changes nothing.
     */
    public final void updateMuteButton(final SpectatorModel mSpectatorModel) {
        switch (mSpectatorModel.getMute()) {
            case 0:
                int blue = grayColor();
                muteButton.setTextColor(blue);
                muteButton.setClickable(true);
                break;
            case 1: // 已禁言
                int clr = grayColor();
                muteButton.setText("已禁言");
                muteButton.setTextColor(clr);
                muteButton.setClickable(false);
                break;
            case 2: // 禁言
                int color = ContextCompat.getColor((Context) context, R.color.live_page_color_40A1F7);
                muteButton.setText("禁言");
                muteButton.setTextColor(color);
                muteButton.setClickable(true);
                break;
        }
    }

    /**
     * Makes two passes over the seven action views. First all are set GONE when isInvisible is
     * true, or VISIBLE otherwise; then each view in enableViews gets the opposite. For example,
     * (true, {attentionButton}) leaves only follow showing, and (false, {report, controlButton})
     * shows all but those two. Views are matched by reference, so entries outside the seven are
     * ignored.
     */
    public final void setViewsVisible(boolean isInvisible, View[] enableViews) {

        View[] viewArrays = new View[]{attentionButton,
                muteButton,
                micButton,
                controlButton,
                kickView,
                blockView,
                reportView};

        //全部隐藏或全部显示
        for (View allView : viewArrays) {
            if (isInvisible) {
                allView.setVisibility(View.GONE);
            } else {
                allView.setVisibility(View.VISIBLE);
            }
        }

        //指定的视图取相反状态
        for (View allView : viewArrays) {
            for (View enableView : enableViews) {
                if (enableView == allView) {
                    if (isInvisible) {
                        allView.setVisibility(View.VISIBLE);
                    } else {
                        allView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A followed user gets the followed label, gray and not clickable; otherwise the follow label
     * shows in blue and is clickable.
     */
    public final void updateAttentionButton(final SpectatorModel mSpectatorModel) {
        if (mSpectatorModel.isAttention()) {
            attentionButton.setText("已关注");
            attentionButton.setTextColor(grayColor());
            attentionButton.setClickable(false);
        } else {
            attentionButton.setText("关注");
            int clr = ContextCompat.getColor((Context) context, R.color.live_page_color_40A1F7);
            attentionButton.setTextColor(clr);
            attentionButton.setClickable(true);
        }
    }


    /**
     * Shared gray text color that marks buttons as inactive.
     */
    public final int grayColor() {
        return ContextCompat.getColor((Context) context, R.color.live_page_color_999999);
    }

    /**
     * true hides the mic row and false shows it; setTitleVisible below follows the same rule for
     * the title.
     */
    public final void setMicLayoutVisible(boolean hide) {
        if (hide) {
            micLayout.setVisibility(View.GONE);
        } else {
            micLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setTitleVisible(boolean hide) {
        if (hide) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public final void bind(SpectatorModel spectatorModel) {
        this.model = spectatorModel;
        // selfInfo is reloaded from roomSetup on every bind, so the role checks below use current
        // data.
        this.selfInfo = roomSetup.getSelfUserInfoModel();

        List<String> titleList = model.getTitle_list();

        // 绑定数据至适配器
        if (titleAdapter == null) {
            // Created once per card and attached to the medal row; later binds reuse it and only
            // swap its items before refreshing.
            titleAdapter = new TitleAdapter();
            medalRow.attach(titleLayout, titleAdapter);
        }
        titleAdapter.items = titleList;
        medalRow.refresh();

        // 头像
        if (!ActivityUtils.isDestroyed((Activity) context)) {
            avatarView.setData(model.getAvatarPath(), model.getWear());
        }

        // 等级图标
        ServerApi.fetchResources(new SimpleCallback() {
            @Override
            public void onResult(@Nullable int c, @Nullable Object o, @Nullable int call) {
                ResourcesBean bean = (ResourcesBean) o;

                if (call == 0) {

                    String iconUrl = "";
                    if ("1".equals(model.getGender())) {
                        iconUrl = (String) bean.getWealth().get(model.getRichLevel());
                    } else {
                        iconUrl = (String) bean.getCharm().get(model.getCharmLevel());
                    }

                    if (!ActivityUtils.isDestroyed((Activity) context)) {
                        ImageLoadHelper.displayCircleImage((Context) context, avatarImage, iconUrl);
                    }
                }
            }
        });

        // Gender "1" picks the male badge; empty, null or any other value picks the female one.
        boolean isMale = StringUtils.nullToEmpty(model.getGender()).equals("1");
        if (isMale) {
            genderLayout.setBackgroundResource(R.drawable.blue_age_bacl);
            genderImage.setImageResource(R.drawable.gender_man_icon);
        } else {
            genderLayout.setBackgroundResource(R.drawable.age_icon);
            genderImage.setImageResource(R.drawable.follow_woman_icon);
        }

        // ageLabel gets an age computed from birthday, while ageText below shows the model's own
        // age field.
        String age = "" + AgeUtils.calculateAge(StringUtils.nullToEmpty(model.getBirthday()));
        ageLabel.setText(age);


        if ("1".equals(model.getGender()))
            genderIcon.setImageResource(R.drawable.icon_man_person);
        else
            genderIcon.setImageResource(R.drawable.icon_woman_person);

        String userNickName = StringUtils.nullToEmpty(model.getUserNickName());
        nicknameText.setText(userNickName);


        String introduction = StringUtils.nullToEmpty(model.getIntroduction());
        introductionText.setText(introduction);

        age = "" + model.getAge();
        ageText.setText(age);


        // An empty or null place shows a fixed placeholder string.
        if (TextUtils.isEmpty(model.getPlace()))
            placeText.setText("火星");
        else
            placeText.setText(StringUtils.nullToEmpty(model.getPlace()));

        String userId = "乐园号：" + model.getUserId();
        userId = StringUtils.nullToEmpty(userId);
        userIdText.setText(userId);


        updateAttentionButton(model);

        // Role 3 marks a controller, so the button offers removal; any other role offers
        // appointment.
        if (3 == model.getRole()) {
            // 已经是场控
            controlButton.setText("解除场控");
        } else {
            // 还不是场控
            controlButton.setText("设置场控");
        }


        // 麦的状态
        if (model.isUpMicro()) {
            // 麦上的状态：可取选下麦
            micButton.setText("下麦");
        } else {
            // 麦下的状态：可取选上麦
            micButton.setText("上麦");
        }


        updateMuteButton(model);

        // Clicks are re-enabled after updateMuteButton, and the title and mic row are reset to
        // shown. Each bind thus starts from one baseline before the room rules below narrow it.
        muteButton.setClickable(true);

        micButton.setClickable(true);

        controlButton.setClickable(true);

        setTitleVisible(false);

        setMicLayoutVisible(false);

        // Branches that don't call setViewsVisible keep whatever visibility the seven views had
        // from the previous bind of this card.
        int liveRoomType = roomSetup.getRoomLiveType();

        View report = reportView;

        // In room type 2, the viewer's own card hides the mic row and title. On others' cards a
        // viewer of role 1 keeps follow, mute and kick, role 2 keeps only follow, and other roles
        // leave the views as they were.
        if (2 == liveRoomType) {

            // 本地用户
            if (selfInfo.getUserId().equals(model.getUserId())) {


                setMicLayoutVisible(true);
                setTitleVisible(true);

            } else {
                int selfRole = selfInfo.getRole();

                switch (selfRole) {
                    case 1: // 交互栏：关注，禁言，踢出

                        setViewsVisible(true, new View[]{attentionButton, (TextView) muteButton, kickView});
                        break;
                    case 2: // 交互栏：关注

                        setViewsVisible(true, new View[]{attentionButton});

                        break;
                }
            }

        } else if (1 == roomSetup.getRoomLiveType()) {

            // 卡片角色
            int cardRole = model.getRole();

            // 当前用户
            int selfRole = selfInfo.getRole();

            switch (selfRole) {
                // In room type 1, viewer role 1 hides both the mic row and the title on a role-1
                // card; on any other card the mic row stays shown.
                case 1:

                    if (1 == model.getRole()) {

                        setMicLayoutVisible(true);
                        setTitleVisible(true);

                    } else {
                        setMicLayoutVisible(false);
                    }

                    break;
                // Viewer role 2 on their own card hides the title, and then shows only the mic
                // button when on mic or hides the mic row when off it. On others' cards only
                // follow remains.
                case 2:

                    if (selfInfo.getUserId().equals(model.getUserId())) {
                        setTitleVisible(true);
                        if (model.isUpMicro()) {
                            setViewsVisible(true, new View[]{micButton});
                        } else {
                            setMicLayoutVisible(true);
                        }

                    } else {
                        setViewsVisible(true, new View[]{attentionButton});
                    }
                    break;
                case 3: // 当前用户为场控身份


                    // Viewer role 3: cards of role -1 or 2 show every action except report and
                    // control, a role-3 card shows only the mic button with the title hidden, and
                    // other cards show only follow.
                    if (-1 == cardRole || 2 == cardRole) {

                        // 禁用：举报，设置场控
                        setViewsVisible(false, new View[]{report, controlButton});

                    } else if (3 == cardRole) {

                        // 隐藏设置场控
                        setViewsVisible(true, new View[]{micButton});
                        setTitleVisible(true);

                    } else {

                        setViewsVisible(true, new View[]{attentionButton});
                    }

                    break;
            }

        }

        // Role -1 grays out and disables mute, mic and control whatever the branches above chose;
        // visibility is left as set.
        if (model.getRole() == -1) {
            muteButton.setTextColor(grayColor());
            micButton.setTextColor(grayColor());
            controlButton.setTextColor(grayColor());
            muteButton.setClickable(false);
            micButton.setClickable(false);
            controlButton.setClickable(false);
        }
    }

    /**
     * Dispatches on view id, and each branch passes the bound model to actionHandler, so bind must
     * have run first.
     */
    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_card_head: // 卡片头像

                // Closes the hosting dialog, if any, before handing the model to onBan.
                if (cardDialog != null) {
                    cardDialog.dismiss();
                }

                actionHandler.onBan(model);

                break;

            case R.id.iv_card_report: // 举报

                ReportModel reportModel = new ReportModel();

                reportModel.setType(4);

                reportModel.setTarget_uid(model.getUserId());

                ReportActivity.start((Context) context, reportModel);

                break;

            case R.id.tv_card_attention://关注状态改变

                // Block checks in both directions stop the follow action with a toast before
                // actionHandler is reached.
                if (model.is_black_self()) {
                    ToastUtil.show((Context) context, "你已被对方拉黑");
                    return;
                }

                if (model.is_black_target()) {
                    ToastUtil.show((Context) context, "对方已被你拉黑");
                    return;
                }

                actionHandler.onKick(model);

                break;

            case R.id.tv_card_banned: //禁言

                // A user on mic can't be muted. Otherwise only viewers of role 1 or 3 act, and
                // only when the mute state is 2, by calling onDemote.
                if (model.isUpMicro()) {
                    ToastUtil.show((Context) context, "麦上状态无法被禁言");
                    return;
                }

                if (selfInfo.getRole() == 1 || selfInfo.getRole() == 3) {

                    if (model.getMute() == 2) {
                        actionHandler.onDemote(model);
                    }
                }

                break;

            case R.id.tv_card_control: //设置场控

                // Passes the card user together with the current controller from roomSetup.
                actionHandler.onSpectatorReplaced(model, roomSetup.getControlUserInfoModel());
                break;

            case R.id.tv_card_upmicro: //上麦

                // 下麦
                if (model.isUpMicro()) {
                    // On mic the model goes to onMute. Off mic, a muted user (state 1) gets a
                    // toast and anyone else goes to onPromote.
                    actionHandler.onMute(model);
                } else {

                    // 禁言状态检查
                    if (model.getMute() == 1) {

                        ToastUtil.show((Context) context, "该用户已被禁言，无法上麦");

                    } else {
                        // 上麦
                        actionHandler.onPromote(model);
                    }
                }

                break;
        }

    }

}
