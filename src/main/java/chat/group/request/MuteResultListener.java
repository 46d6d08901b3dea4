/*
 * Finishes the mute flow after the server reply. On success it passes the result to the caller's
 * callback; otherwise it restores the previous notify type on the SDK.
 */
package chat.group.request;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import live.spectator.ResultCallback;

public final class MuteResultListener implements ResultCallback<Boolean> {

    public final MuteRequestCallback request;

    public MuteResultListener(MuteRequestCallback request) {
        this.request = request;
    }

    @Override
    public final void onResult(Object data, boolean success) {
        // AttributeUpdateCallback passes false only for a server reply that is not code 200 with
        // an empty message; network errors arrive as success.
        if(success){
            if(null!=request.callback){
                request.callback.onResult(data,success);
            }
        }else{
            // Flips the shared type: for example, Mute set for isMute "1" becomes All again. The
            // caller's callback is not called on this path.
            if(request.notifyTypes[0]==TeamMessageNotifyTypeEnum.Mute){
                request.notifyTypes[0] = TeamMessageNotifyTypeEnum.All;
            }else{
                request.notifyTypes[0] = TeamMessageNotifyTypeEnum.Mute;
            }
            NIMClient.getService(TeamService.class).muteTeam(request.presenter.model.groupModel.getGroupInfo().getInvite(), request.notifyTypes[0])
                    .setCallback(new EmptyRequestCallback());
        }
    }
}
