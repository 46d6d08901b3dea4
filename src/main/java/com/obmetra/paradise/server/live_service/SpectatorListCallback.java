/*
 * Builds the spectator list from the member list reply requested when entering a room. Each
 * member's accid is matched against the user list to fill profile fields. A member is marked
 * up-mic when it appears among the setup's up-mic users and is then added to SpectatorListManager,
 * whose listener is told to refresh. A network error or a missing payload goes to
 * LiveService.onMemberListFailed, while a payload with a code other than 200 is dropped without
 * that call.
 */
package com.obmetra.paradise.server.live_service;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveSpectorListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import j4.AgeUtils;
import live.spectator.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

class SpectatorListCallback extends Callback<BaseNBean> {

    public final LiveService service;

    public SpectatorListCallback(LiveService service) {
        this.service = service;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        LiveService.onMemberListFailed(service);
    }

    @Override
    public final void onResponse(BaseNBean baseModel) {
        if (baseModel.getP() == null) {
            LiveService.onMemberListFailed(this.service);
        } else if (baseModel.getC() == 200) {
            LiveSpectorListBean data = (LiveSpectorListBean)baseModel.getP();
            ArrayList list = new ArrayList();
            // A null or empty member list still reaches the listener call below, with nothing
            // added.
            if (data.getMember_list() != null && data.getMember_list().size() > 0) {
                for (LiveSpectorListBean.MemberListBean memberList : data.getMember_list()){
                    SpectatorModel model = new SpectatorModel();
                    // The normalized accid is compared below, so a null accid cannot throw in equals.
                    model.setUserId(StringUtils.nullToEmpty(memberList.getAccid()));
                    // Each member scans the whole user list, so m members and u users cost m × u
                    // comparisons; a member with no matching user gets no profile fields set here.
                    for (LiveSpectorListBean.UserListBean userList : data.getUser_list()){
                        if (model.getUserId().equals(userList.getUser_id())){
                            // Every profile string is turned into an empty string when null, while
                            // the age is computed from the raw birthday.
                            model.setUserNickName(StringUtils.nullToEmpty(userList.getNickname()));
                            model.setAvatarPath(StringUtils.nullToEmpty(userList.getAvatar()));
                            model.setGender(StringUtils.nullToEmpty(userList.getGender()));
                            model.setHobby(StringUtils.nullToEmpty(userList.getHobby()));
                            model.setPlace(StringUtils.nullToEmpty(userList.getPosition()));
                            model.setBirthday(StringUtils.nullToEmpty(userList.getBirthday()));
                            model.setAge(AgeUtils.getAge(userList.getBirthday()));
                            model.setIntroduction(StringUtils.nullToEmpty(userList.getSignature()));
                            model.setRichLevel(StringUtils.nullToEmpty(userList.getWealth_level()));
                            model.setCharmLevel(StringUtils.nullToEmpty(userList.getCharm_level()));

                        }
                    }
                    ArrayList upMicList = this.service.setupModel.getUpMicUserInfoModels();
                    // A member is only ever flagged up-mic, never cleared, so a duplicate in the
                    // up-mic list changes nothing.
                    if (upMicList != null && upMicList.size() > 0) {
                        Iterator iterator = upMicList.iterator();
                        while (iterator.hasNext()) {
                            SpectatorModel model1 = (SpectatorModel)iterator.next();
                            if (model1.getUserId().equals(model.getUserId())) {
                                model.setUpMicro(true);
                            }
                        }
                    }
                    list.add(model);
                }
            }

            SpectatorListManager instance = SpectatorListManager.getInstance();
            int index = 0;
            while (index < list.size()) {
                SpectatorModel spectator = (SpectatorModel)list.get(index);
                instance.addSpectator(spectator, true);
                ++index;
            }

            // The listener, if set, is called once after all spectators are added, with an empty
            // string and true.
            ResultCallback<String> updateMembers = instance.listener;
            if (updateMembers != null) {
                updateMembers.onResult("", true);
            }
        }
    }
}
