/*
 * Receives the anchor profile requested by LiveCreateCallback and completes a live start from
 * LiveReadyActivity. On code 200 with a payload it builds one SpectatorModel with role 1, stores
 * it in liveSetupModel, opens NewLivingActivity and finishes the ready page. Each failure path
 * makes startButton clickable again.
 */
package live.listeners;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import com.obmetra.paradise.utils.AgeUtils;
import okhttp3.Call;

class UserInfoCallback extends Callback<BaseNBean<PersonDynamicBean>> {
    public final LiveCreateCallback parent;

    public UserInfoCallback(LiveCreateCallback liveCreateCallback) {
        this.parent = liveCreateCallback;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // The toast needs an exception, but starting and the button are reset on every error.
        if (e != null) {
            ToastUtil.showError(parent.activity);
        }
        parent.activity.starting = false;
        parent.activity.startButton.setClickable(true);
    }

    @Override
    public final void onResponse(BaseNBean<PersonDynamicBean> o) {
        BaseNBean<PersonDynamicBean> userInfoModel = (BaseNBean<PersonDynamicBean>) o;
        // Once the ready page is destroyed, nothing is touched, not even the start state.
        if (!parent.activity.isActivityDestroyed()) {
            // A code other than 200 resets the start state and re-enables the start button.
            if (userInfoModel.getC() == 200) {
                // A missing payload re-enables the button but leaves starting unchanged, unlike
                // the other failure paths.
                if (userInfoModel.getP() != null && !parent.activity.isActivityDestroyed()) {
                    PersonDynamicBean temp = userInfoModel.getP();
                    SpectatorModel selfUserInfoModel = new SpectatorModel();
                    selfUserInfoModel.setRole(1);
                    selfUserInfoModel.setAvatarPath(StringUtils.nullToEmpty(temp.getAvatar()));
                    selfUserInfoModel.setUserNickName(StringUtils.nullToEmpty(temp.getNickname()));
                    selfUserInfoModel.setGender(StringUtils.nullToEmpty(temp.getGender()));
                    selfUserInfoModel.setHobby(StringUtils.nullToEmpty(temp.getHobby()));
                    selfUserInfoModel.setUserId(StringUtils.nullToEmpty(temp.getUser_id()));
                    // Unlike the string fields, which pass through nullToEmpty, the age is
                    // computed by AgeUtils from the raw birthday.
                    selfUserInfoModel.setAge(AgeUtils.getAge(temp.getBirthday()));
                    selfUserInfoModel.setRichLevel(StringUtils.nullToEmpty(temp.getWealth_level()));
                    selfUserInfoModel.setCharmLevel(StringUtils.nullToEmpty(temp.getCharm_level()));
                    selfUserInfoModel.setPlace(StringUtils.nullToEmpty(temp.getPosition()));
                    selfUserInfoModel.setIsVip(StringUtils.nullToEmpty(temp.getIs_vip()));
                    parent.activity.liveSetupModel.setSelfUserInfoModel(selfUserInfoModel);
                    // The same object becomes both self and anchor model, so the income set next
                    // is also seen through the self model.
                    parent.activity.liveSetupModel.setAnchorUserInfoModel(selfUserInfoModel);
                    // Total income is copied only when a create response was supplied.
                    if (parent.createBean != null) {
                        parent.activity.liveSetupModel.getAnchorUserInfoModel().setTotlaBiscuits(parent.createBean.getTotal_income());
                    }
                    if (parent.isAnchor) {
                        NewLivingActivity.startLive(parent.activity, parent.activity.liveSetupModel);
                    } else {
                        NewLivingActivity.startLive(parent.activity, parent.activity.liveSetupModel);
                    }
                    // Finishing after the launch removes the ready page, so going back from the
                    // live page does not return to it.
                    parent.activity.finish();
                } else {
                    parent.activity.startButton.setClickable(true);
                }
            } else {
                parent.activity.starting = false;
                parent.activity.startButton.setClickable(true);
            }
        }
    }

}
