/*
 * Handles the reply to a profile request made while restoring a live broadcast that was never
 * closed. The LiveExistBean saved at construction describes the room; the reply describes the
 * current user. A reply with a non-empty message re-checks for an existing live through
 * LiveApi.requestLiveExist. A 200 reply with a payload builds a full LiveSetupModel from both
 * sources and marks it as a restore. A non-cancelable confirm dialog then hands that model to
 * LiveSetupDialogListener. Request errors are dropped with no retry and no dialog.
 */
package com.obmetra.paradise.ui.fragment;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveExistBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import com.obmetra.paradise.utils.AgeUtils;
import dialog.DialogUtils;
import liveroom.LiveApi;
import app.live.join.LiveMessageBuilder;
import okhttp3.Call;

class RestoreLiveCallback extends Callback<BaseNBean<PersonDynamicBean>> {
    public final LiveFragment fragment;
    public final LiveExistBean liveBean;
    /**
     * Text shown in the restore confirm dialog.
     */
    public final String message;

    public RestoreLiveCallback(LiveFragment fragment, LiveExistBean liveBean, String message) {
        this.fragment = fragment;
        this.liveBean = liveBean;
        this.message = message;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean<PersonDynamicBean> o) {
        BaseNBean response = (BaseNBean) o;
        if (!TextUtils.isEmpty(response.getM())) {
            // The profile could not be loaded, so the live-existence check is started again with a
            // fixed prompt instead of building the room.
            LiveApi.requestLiveExist(new LinkMicInviteCallback(fragment, "您有未关闭的直播!"));
        } else if (response.getC() == 200 && response.getP() != null) {
            LiveExistBean bean = this.liveBean;
            // Room type "1" creates the model with argument 2; any other value, including null,
            // uses 1.
            LiveSetupModel setupModel = "1".equals(bean.getType()) ? LiveSetupModel.createLive(2) : LiveSetupModel.createLive(1);
            // Room ids and all stream addresses are copied with nulls replaced by empty strings,
            // so later code never sees null for them.
            setupModel.setLiveRoomId(StringUtils.nullToEmpty(bean.getRoom_id()));
            setupModel.setC_id(StringUtils.nullToEmpty(bean.getC_id()));
            setupModel.setC_name(StringUtils.nullToEmpty(bean.getC_name()));
            setupModel.setLive_id(StringUtils.nullToEmpty(bean.getLive_id()));
            setupModel.getRoomModel().setPushStreamAddress(StringUtils.nullToEmpty(bean.getPush_url()));
            setupModel.getRoomModel().setPullStreamAddress(StringUtils.nullToEmpty(bean.getRtmp_pull_url()));
            setupModel.getRoomModel().setHttp_pull_url(StringUtils.nullToEmpty(bean.getHttp_pull_url()));
            setupModel.getRoomModel().setHls_pull_url(StringUtils.nullToEmpty(bean.getHls_pull_url()));
            setupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(bean.getRoom_name()));
            setupModel.getRoomModel().setLiveRoomBackgroundPath(StringUtils.nullToEmpty(bean.getBackground_url()));
            // A control user is attached only when the room has one; it gets role 3 and only its
            // user id.
            if (!TextUtils.isEmpty(bean.getControl())) {
                SpectatorModel control = new SpectatorModel();
                control.setUserId(bean.getControl());
                control.setRole(3);
                setupModel.setControlUserInfoModel(control);
            }
            // Users already on the mic are rebuilt from the saved room data, so the restored room
            // shows them again.
            setupModel.setUpMicUserInfoModels(LiveMessageBuilder.toSpectatorModels(bean.getMic_list()));

            PersonDynamicBean person = (PersonDynamicBean) response.getP();
            // The current user gets role 1 and filled profile fields. Age comes from the birthday
            // through AgeUtils, and the other fields have nulls replaced by empty strings.
            SpectatorModel self = new SpectatorModel();
            self.setRole(1);
            self.setAvatarPath(StringUtils.nullToEmpty(person.getAvatar()));
            self.setUserNickName(StringUtils.nullToEmpty(person.getNickname()));
            self.setGender(StringUtils.nullToEmpty(person.getGender()));
            self.setHobby(StringUtils.nullToEmpty(person.getHobby()));
            self.setUserId(StringUtils.nullToEmpty(person.getUser_id()));
            self.setAge(AgeUtils.getAge(person.getBirthday()));
            self.setRichLevel(StringUtils.nullToEmpty(person.getWealth_level()));
            self.setCharmLevel(StringUtils.nullToEmpty(person.getCharm_level()));
            self.setPlace(StringUtils.nullToEmpty(person.getPosition()));
            self.setIsVip(StringUtils.nullToEmpty(person.getIs_vip()));
            setupModel.setSelfUserInfoModel(self);
            // The same SpectatorModel instance is both self and anchor, so setting the income on
            // the anchor also changes self.
            setupModel.setAnchorUserInfoModel(self);
            setupModel.getAnchorUserInfoModel().setTotlaBiscuits(StringUtils.nullToEmpty("" + bean.getTotal_income()));
            // The restore flag tells whoever consumes the model that it is resuming an existing
            // room rather than creating one.
            setupModel.setRestoreLive(true);

            // The dialog cannot be dismissed without choosing; its listener receives the fully
            // built model.
            DialogUtils.showNonCancelableConfirm(fragment.getContext(), this.message, "恢复",
                    new LiveSetupDialogListener(fragment, setupModel),
                    false);
        }
    }
}
