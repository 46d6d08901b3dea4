/*
 * Rebuilds a live session so MainActivity can offer to restore it. It receives a PersonDynamicBean
 * profile for the id that UserInfoResultListener sent, and combines it with the LiveExistBean from
 * the earlier live-exists reply. From these it fills a LiveSetupModel with room, stream and mic
 * data, plus an anchor SpectatorModel built from the profile. The model, marked as a restore, goes
 * to MainActivity.promptRestoreLive. A reply carrying a message calls onLiveInfoFailed instead.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveExistBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import app.live.join.LiveMessageBuilder;
import okhttp3.Call;
import com.obmetra.paradise.utils.AgeUtils;

class LiveStartCallback extends Callback<BaseNBean<PersonDynamicBean>> {
    public final MainActivity activity;
    public final LiveExistBean liveBean;

    public LiveStartCallback(MainActivity activity, LiveExistBean liveBean) {
        super();
        this.activity = activity;
        this.liveBean = liveBean;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // A network failure only shows a generic error toast: no prompt appears and
        // onLiveInfoFailed is not called.
        if (e != null) {
            ToastUtil.showError(this.activity);
        }
    }

    @Override
    public final void onResponse(BaseNBean<PersonDynamicBean> o) {
        BaseNBean response = (BaseNBean) o;
        // The message is checked before the code, so even a 200 reply with a non-empty message
        // counts as failure.
        if (!TextUtils.isEmpty(response.getM())) {
            this.activity.onLiveInfoFailed();
        } else {
            int code = response.getC();
            String baseUrl = ApiUrls.baseUrl;
            // A missing payload, a non-200 code or an invalid activity ends the callback with no
            // prompt and no failure call.
            if (code == 200 && response.getP() != null && !this.activity.isActivityInvalid()) {
                PersonDynamicBean bean = (PersonDynamicBean) response.getP();
                LiveExistBean liveBean = this.liveBean;

                LiveSetupModel liveSetupModel;
                // Live type "1" maps to createLive(2); any other value, including null, maps to
                // createLive(1).
                if ("1".equals(liveBean.getType())) {
                    liveSetupModel = LiveSetupModel.createLive(2);
                } else {
                    liveSetupModel = LiveSetupModel.createLive(1);
                }
                liveSetupModel.setUpMicUserInfoModels(LiveMessageBuilder.toSpectatorModels(liveBean.getMic_list()));
                // nullToEmpty turns each absent string field into empty text, so the model holds
                // no nulls for these fields.
                liveSetupModel.setLiveRoomId(StringUtils.nullToEmpty(liveBean.getRoom_id()));
                liveSetupModel.setC_id(StringUtils.nullToEmpty(liveBean.getC_id()));
                liveSetupModel.setC_name(StringUtils.nullToEmpty(liveBean.getC_name()));
                liveSetupModel.setLive_id(StringUtils.nullToEmpty(liveBean.getLive_id()));
                liveSetupModel.getRoomModel().setPushStreamAddress(StringUtils.nullToEmpty(liveBean.getPush_url()));
                liveSetupModel.getRoomModel().setPullStreamAddress(StringUtils.nullToEmpty(liveBean.getRtmp_pull_url()));
                liveSetupModel.getRoomModel().setHttp_pull_url(StringUtils.nullToEmpty(liveBean.getHttp_pull_url()));
                liveSetupModel.getRoomModel().setHls_pull_url(StringUtils.nullToEmpty(liveBean.getHls_pull_url()));
                liveSetupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(liveBean.getRoom_name()));
                liveSetupModel.getRoomModel().setLiveRoomBackgroundPath(StringUtils.nullToEmpty(liveBean.getBackground_url()));

                // The profile becomes a role 1 model and is set as both the self and the anchor
                // model. Because it is the same object, any later change to the anchor also shows
                // on self.
                SpectatorModel spectatorModel = new SpectatorModel();
                spectatorModel.setRole(1);
                spectatorModel.setAvatarPath(StringUtils.nullToEmpty(bean.getAvatar()));
                spectatorModel.setUserNickName(StringUtils.nullToEmpty(bean.getNickname()));
                spectatorModel.setGender(StringUtils.nullToEmpty(bean.getGender()));
                spectatorModel.setHobby(StringUtils.nullToEmpty(bean.getHobby()));
                spectatorModel.setUserId(StringUtils.nullToEmpty(bean.getUser_id()));
                spectatorModel.setAge(AgeUtils.getAge(bean.getBirthday()));
                spectatorModel.setRichLevel(StringUtils.nullToEmpty(bean.getWealth_level()));
                spectatorModel.setCharmLevel(StringUtils.nullToEmpty(bean.getCharm_level()));
                spectatorModel.setPlace(StringUtils.nullToEmpty(bean.getPosition()));
                spectatorModel.setIsVip(StringUtils.nullToEmpty(bean.getIs_vip()));
                liveSetupModel.setSelfUserInfoModel(spectatorModel);
                liveSetupModel.setAnchorUserInfoModel(spectatorModel);
                // Concatenating with an empty string turns the income into text before
                // nullToEmpty. Since self and anchor share one object, both carry this total.
                liveSetupModel.getAnchorUserInfoModel().setTotlaBiscuits(StringUtils.nullToEmpty("" + liveBean.getTotal_income()));

                // A role 3 control model is added only when the live has a non-empty control id;
                // otherwise no control model is set.
                if (!TextUtils.isEmpty(liveBean.getControl())) {
                    SpectatorModel controlModel = new SpectatorModel();
                    controlModel.setUserId(liveBean.getControl());
                    controlModel.setRole(3);
                    liveSetupModel.setControlUserInfoModel(controlModel);
                }
                // The restore flag is set after every field is filled and just before the model is
                // passed to the prompt.
                liveSetupModel.setRestoreLive(true);
                MainActivity.promptRestoreLive(this.activity, liveSetupModel);
            }
        }
    }
}
