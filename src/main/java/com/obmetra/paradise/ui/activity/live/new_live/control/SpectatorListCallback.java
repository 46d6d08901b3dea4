/*
 * Turns the server's spectator list reply into SpectatorModel objects and adds them to the shared
 * SpectatorListManager. Each member account is matched by id against the user list to fill in its
 * profile. A member is marked up-mic when the service's setup model lists it among the up-mic
 * users. After all spectators are added, the manager's listener, if set, is notified. Errors and a
 * null payload go to the service's failure handler instead.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveSpectorListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.server.live_service.SpectatorListManager;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.ArrayList;

import live.spectator.ResultCallback;
import okhttp3.Call;
import com.obmetra.paradise.utils.AgeUtils;

class SpectatorListCallback extends Callback<BaseNBean<LiveSpectorListBean>> {
    public final NewLiveService service;

    public SpectatorListCallback(NewLiveService this$0) {
        super();
        this.service = this$0;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A null exception is ignored, so the failure handler runs only for an actual error.
        if (e != null) {
            this.service.onFetchSpectatorsFailed();
        }
    }

    @Override
    public void onResponse(BaseNBean<LiveSpectorListBean> response) {
        if (response.getP() == null) {
            this.service.onFetchSpectatorsFailed();
        } else if (response.getC() == 200) {
            LiveSpectorListBean p = response.getP();
            ArrayList<SpectatorModel> spectators = new ArrayList<>();
            if (p.getMember_list() != null && p.getMember_list().size() > 0) {
                for (LiveSpectorListBean.MemberListBean memberListBean : p.getMember_list()) {
                    SpectatorModel spectatorModel = new SpectatorModel();
                    // A null accid becomes an empty id, which is still compared against the user
                    // ids below.
                    spectatorModel.setUserId(StringUtils.nullToEmpty(memberListBean.getAccid()));
                    for (LiveSpectorListBean.UserListBean userListBean : p.getUser_list()) {
                        // Every user-list entry is scanned. If several share the id, the last
                        // one's fields win; a member with no match keeps only its id.
                        if (spectatorModel.getUserId().equals(userListBean.getUser_id())) {
                            spectatorModel.setUserNickName(StringUtils.nullToEmpty(userListBean.getNickname()));
                            spectatorModel.setAvatarPath(StringUtils.nullToEmpty(userListBean.getAvatar()));
                            spectatorModel.setGender(StringUtils.nullToEmpty(userListBean.getGender()));
                            spectatorModel.setHobby(StringUtils.nullToEmpty(userListBean.getHobby()));
                            spectatorModel.setPlace(StringUtils.nullToEmpty(userListBean.getPosition()));
                            spectatorModel.setBirthday(StringUtils.nullToEmpty(userListBean.getBirthday()));
                            // Age is computed from the raw birthday, not from the empty-string
                            // fallback stored on the line above.
                            spectatorModel.setAge(AgeUtils.calculateAge(userListBean.getBirthday()));
                            spectatorModel.setIntroduction(StringUtils.nullToEmpty(userListBean.getSignature()));
                            spectatorModel.setRichLevel(StringUtils.nullToEmpty(userListBean.getWealth_level()));
                            spectatorModel.setCharmLevel(StringUtils.nullToEmpty(userListBean.getCharm_level()));
                        }
                    }
                    ArrayList<SpectatorModel> upMicUserInfoModels = this.service.setupModel.getUpMicUserInfoModels();
                    if (upMicUserInfoModels != null && upMicUserInfoModels.size() > 0) {
                        for (SpectatorModel spectatorModel2 : upMicUserInfoModels) {
                            // For example, with up-mic users [u1, u2], member u2 gets
                            // setUpMicro(true), while other members keep the model's default.
                            if (spectatorModel2.getUserId().equals(spectatorModel.getUserId())) {
                                spectatorModel.setUpMicro(true);
                            }
                        }
                    }
                    spectators.add(spectatorModel);
                }
            }
            SpectatorListManager instance = SpectatorListManager.getInstance();
            for (SpectatorModel spectatorModel3 : spectators) {
                // Each spectator is added with the flag true. The listener then fires with "" and
                // true even when the member list was empty, so an empty reply still reaches it.
                instance.addSpectator(spectatorModel3, true);
            }
            ResultCallback<String> resultCallback = instance.listener;
            if (resultCallback != null) {
                resultCallback.onResult("", true);
            }
        }
    }
}
