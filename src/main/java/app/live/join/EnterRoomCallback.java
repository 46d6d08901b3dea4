/*
 * Turns a join reply plus the current user's profile into a LiveSetupModel and opens
 * NewLivingActivity with it. It runs as the user-info callback requested by FocusCheckCallback or
 * OpenRoomCallback, which pass in the join bean, the join request model and the follow state they
 * resolved. The loading dialog is dismissed first, and a non-zero status ends the flow without
 * opening anything. Most string values from either source go through nullToEmpty before being
 * stored.
 */
package app.live.join;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

import com.obmetra.paradise.utils.AgeUtils;

public final class EnterRoomCallback implements SimpleCallback {
    public final LiveJoinController controller;
    public final LiveJoinModel model;
    public final LiveJoinBean bean;
    public final boolean isAttention;

    public EnterRoomCallback(LiveJoinBean bean, LiveJoinModel model, LiveJoinController controller, boolean isAttention) {
        this.controller = controller;
        this.model = model;
        this.bean = bean;
        this.isAttention = isAttention;
    }

    @Override
    public void onResult(int responseCode, Object data, int statusCode) {
        // data is cast before the status check, but its fields are read only after the status is
        // 0.
        UserInfoBean userInfo = (UserInfoBean) data;
        LiveJoinController controller = this.controller;
        controller.dismissLoading();
        if (statusCode != 0) {
            return;
        }
        LiveSetupModel liveSetupModel;
        // Only a live type of exactly "1" selects createLive(2). Any other value, including null
        // or the "0" that enterRoom sets, selects createLive(1).
        if ("1".equals(model.getLive_type())) {
            liveSetupModel = LiveSetupModel.createLive(2);
        } else {
            liveSetupModel = LiveSetupModel.createLive(1);
        }
        LiveJoinBean liveJoin = bean;
        String ticketPriStr = StringUtils.nullToEmpty(liveJoin.getTicket_price());
        // An empty or null price becomes 0, and so does a value that is not a plain integer.
        if (ticketPriStr.length() <= 0) {
            liveSetupModel.getRoomModel().setConfigPrice(0);
        } else {
            try {
                // This line is reached only when the null-safe copy is non-empty, so the raw
                // getter value is not null here. For example "30" stores 30, while "30.5" or " 30"
                // throw and fall back to 0.
                liveSetupModel.getRoomModel().setConfigPrice(Integer.parseInt(liveJoin.getTicket_price()));
            } catch (NumberFormatException e) {
                liveSetupModel.getRoomModel().setConfigPrice(0);
            }
        }
        // The anchor fields, the follow flag and the mic list are copied only when anchor info is
        // present. Without it, the anchor model is not touched here.
        if (liveJoin.getAnchor_info() != null) {//主播信息
            LiveJoinBean.UserInfo anchor_info = liveJoin.getAnchor_info();
            liveSetupModel.getAnchorUserInfoModel().setUserNickName(
                    StringUtils.nullToEmpty(anchor_info.getNickname()));
            liveSetupModel.getAnchorUserInfoModel().setAvatarPath(
                    StringUtils.nullToEmpty(anchor_info.getAvatar()));
            liveSetupModel.getAnchorUserInfoModel().setGender(
                    StringUtils.nullToEmpty(anchor_info.getGender()));
            liveSetupModel.getAnchorUserInfoModel().setHobby(
                    StringUtils.nullToEmpty(anchor_info.getHobby()));
            liveSetupModel.getAnchorUserInfoModel().setBirthday(
                    StringUtils.nullToEmpty(anchor_info.getBirthday()));
            liveSetupModel.getAnchorUserInfoModel().setRichLevel(
                    StringUtils.nullToEmpty(anchor_info.getWealth_level()));
            liveSetupModel.getAnchorUserInfoModel().setCharmLevel(
                    StringUtils.nullToEmpty(anchor_info.getCharm_level()));
            liveSetupModel.getAnchorUserInfoModel().setAttention(isAttention);
            liveSetupModel.getAnchorUserInfoModel().setUserId(
                    StringUtils.nullToEmpty(anchor_info.getUser_id()));
            liveSetupModel.getAnchorUserInfoModel().setPlace(
                    StringUtils.nullToEmpty(anchor_info.getPosition()));
            liveSetupModel.getAnchorUserInfoModel().setBirthday(
                    StringUtils.nullToEmpty(anchor_info.getBirthday()));
            liveSetupModel.getAnchorUserInfoModel().setIntroduction(
                    StringUtils.nullToEmpty(anchor_info.getSignature()));
            // The age is computed from the raw birthday, not the null-safe copy, so AgeUtils gets
            // null when the anchor has no birthday.
            liveSetupModel.getAnchorUserInfoModel().setAge(
                    AgeUtils.getAge(anchor_info.getBirthday()));
            liveSetupModel.getAnchorUserInfoModel().setD_uid(StringUtils.nullToEmpty(anchor_info.getD_uid()));
            //更新连麦的人的信息
            liveSetupModel.setUpMicUserInfoModels(LiveMessageBuilder.toSpectatorModels(liveJoin.getMic_list()));
        }
        liveSetupModel.setLiveRoomId(StringUtils.nullToEmpty(liveJoin.getRoom_id()));
        //直播间名
        liveSetupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(liveJoin
                .getRoom_name()));
        // The live id comes from the request model, while the room id, category, name, stream
        // address and background come from the join reply.
        liveSetupModel.setLive_id(StringUtils.nullToEmpty(model.getLiveId())); //直播id
        liveSetupModel.setLiveRoomId(StringUtils.nullToEmpty(liveJoin.getRoom_id()));
        liveSetupModel.setC_id(StringUtils.nullToEmpty(liveJoin.getC_id()));//设置房间分类
        liveSetupModel.setC_name(StringUtils.nullToEmpty(liveJoin.getC_name()));// 设置房间分类
        liveSetupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(liveJoin.getRoom_name()));
        liveSetupModel.getRoomModel().setPullStreamAddress(StringUtils.nullToEmpty(liveJoin.getRtmp_pull_url()));
        liveSetupModel.getRoomModel().setLiveRoomBackgroundPath(StringUtils.nullToEmpty(liveJoin.getBackground_url()));
        //用户信息
        liveSetupModel.getSelfUserInfoModel().setAvatarPath(StringUtils.nullToEmpty(userInfo.getAvatar()));
        liveSetupModel.getSelfUserInfoModel().setIsVip(StringUtils.nullToEmpty(userInfo.getIs_vip()));
        liveSetupModel.getSelfUserInfoModel().setPlace(StringUtils.nullToEmpty(userInfo.getPosition
                ()));
        liveSetupModel.getSelfUserInfoModel().setUserNickName(StringUtils.nullToEmpty(userInfo.getNickname()));
        liveSetupModel.getSelfUserInfoModel().setGender(StringUtils.nullToEmpty(userInfo.getGender()));
        liveSetupModel.getSelfUserInfoModel().setIntroduction(StringUtils.nullToEmpty(userInfo.getSignature()));
        liveSetupModel.getSelfUserInfoModel().setRichLevel(StringUtils.nullToEmpty(userInfo.getWealth_level()));
        liveSetupModel.getSelfUserInfoModel().setBirthday(StringUtils.nullToEmpty(userInfo.getBirthday()));
        liveSetupModel.getSelfUserInfoModel().setUserId(StringUtils.nullToEmpty(userInfo.getUser_id()));
        liveSetupModel.getSelfUserInfoModel().setCharmLevel(StringUtils.nullToEmpty(userInfo.getCharm_level()));
        liveSetupModel.getSelfUserInfoModel().setD_uid(StringUtils.nullToEmpty(userInfo.getD_uid()));
        // getWear is passed as it is, with no null-to-empty step, unlike the string fields around
        // it.
        liveSetupModel.getSelfUserInfoModel().setWear(userInfo.getWear());


        //身份根据是否是管理员来设置
        liveSetupModel.getSelfUserInfoModel().setRole(2);
        // Concatenating with "" turns the income value into its text form, whatever its type,
        // before it is stored as the anchor total.
        liveSetupModel.getAnchorUserInfoModel().setTotlaBiscuits(StringUtils.nullToEmpty(liveJoin.getTotal_income() + ""));

        // The role set just above is 2. It becomes 3 only when the user's id equals the room's
        // control id.
        if (liveSetupModel.getSelfUserInfoModel().getUserId().equals(liveJoin.getControl())) {//自己是管理员
            liveSetupModel.getSelfUserInfoModel().setRole(3);
            SpectatorModel controlUser = new SpectatorModel();
            controlUser.setUserId(liveJoin.getControl());
            liveSetupModel.setControlUserInfoModel(controlUser);
        }
        // Any non-empty control id builds a control user model with role 3. Because this runs
        // after the block above, it replaces the model built there when both apply. For example,
        // self id "7" with control "7" ends with role 3 on both the self model and the control
        // model.
        if (!TextUtils.isEmpty(liveJoin.getControl())) {//设置管理员模型
            SpectatorModel controlUser = new SpectatorModel();
            controlUser.setUserId(liveJoin.getControl());
            controlUser.setRole(3);
            liveSetupModel.setControlUserInfoModel(controlUser);
        }
        // No second dismissLoading is needed here because the dialog was closed when onResult
        // began.
        NewLivingActivity.startLive(controller.context, liveSetupModel);
    }
}
