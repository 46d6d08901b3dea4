/*
 * Receives the NIM SDK's answer to a team notify change and, on success, copies the mute value to
 * the server as the group's "mute" attribute. The server reply goes through
 * AttributeUpdateCallback to a MuteResultListener. That listener either reports success to the
 * caller or flips the shared notify type back on the SDK.
 */
package chat.group.request;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import live.spectator.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public final class MuteRequestCallback implements RequestCallback<Void> {

    public final GroupInfoPresenter presenter;
    public final String attributeKey;
    public final String value;
    public final ResultCallback<Boolean> callback;
    /**
     * A one-element array shared with muteGroup and MuteResultListener; index 0 holds the notify
     * type last sent to the SDK.
     */
    public final TeamMessageNotifyTypeEnum[] notifyTypes;

    public MuteRequestCallback(GroupInfoPresenter presenter, String value, ResultCallback<Boolean> callback, TeamMessageNotifyTypeEnum[] notifyTypes) {
        this.presenter = presenter;
        this.attributeKey = "mute";
        this.value = value;
        this.callback = callback;
        this.notifyTypes = notifyTypes;
    }

    @Override
    public final void onSuccess(Void param) {
        // sync the mute state to the server; the listener reverts it if that fails
        MuteResultListener listener = new MuteResultListener(this);
        Map<String, String> params = new HashMap<>();
        // Reads the group id from presenter.model, so the group detail must still be loaded when
        // the SDK answers.
        params.put("group_id", presenter.model.groupModel.getGroupInfo().getInvite());
        params.put(attributeKey, StringUtils.nullToEmpty(value));
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/updateAttribute", requestBuilder, params)
                .execute(new AttributeUpdateCallback(listener));
    }

    @Override
    public final void onFailed(int code) {
        // SDK failures report false to the caller and send nothing to the server.
        if(null!=callback){
            callback.onResult(false,false);
        }
    }

    @Override
    public final void onException(Throwable exception) {
        if(null!=callback) {
            callback.onResult(false,false);
        }
    }
}
