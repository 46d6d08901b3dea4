/*
 * Once a demand is opened and resources are fetched, builds a task message card, opens the chat
 * room with the demand's owner, and marks the row's button as done. The context, demand, target
 * name and views come through the OpenResultCallback given to the constructor. Nothing happens
 * unless error is 0.
 */
package app.task.demand;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.remote_control.ChatRemoteControl;
import com.obmetra.paradise.chat.session.extension.session_model.MessageCardBasicModel;
import com.obmetra.paradise.server.PUtilsImp;

public final class TaskChatCallback implements SimpleCallback {

    /*
    开启任务成功后发送任务卡片并进入聊天
     */

    public final DemandOpenHandler.OpenResultCallback owner;

    public TaskChatCallback(DemandOpenHandler.OpenResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(@Nullable int requestCode, @Nullable Object data, @Nullable int error) {
        ResourcesBean resourcesBean = (ResourcesBean) data;
        if (error == 0) {
            Intent intent = new Intent(owner.handler.holder.context, ChatRoomActivity.class);
            intent.putExtra("extra_user_info", owner.handler.demand.getUser_id());
            intent.putExtra("extra_user_name", owner.handler.targetName);
            UserInfoBean userInfoBean = PUtilsImp.currentUser();
            String title;
            // The title uses the current user's nickname when there is one and a fixed
            // first-person wording otherwise; a null target name becomes empty through
            // nullToEmpty.
            if (userInfoBean == null) {
                title = "我寻欢了" + StringUtils.nullToEmpty(owner.handler.targetName) + "的任务";
            } else {
                title = userInfoBean.getNickname() + "寻欢了" + StringUtils.nullToEmpty(owner.handler.targetName) + "的任务";
            }

            String color = "";
            // Demand type "0" and type "1" each get their own colour; any other type leaves the
            // colour empty.
            if ("0".equals(owner.handler.demand.getType())) {
                color = "#38cbe1";
            } else if ("1".equals(owner.handler.demand.getType())) {
                color = "#ff8181";
            }
            String coverUrl = "";
            // The cover is the demand's first media entry. Failing that, it is the cached
            // card_default resource; when nothing is cached, loadResources is started, but this
            // card is still sent without a cover.
            if (owner.handler.demand.getMedia() != null && owner.handler.demand.getMedia().size() > 0) {
                coverUrl = owner.handler.demand.getMedia().get(0);
            } else {
                ResourcesBean cachedResources = PUtilsImp.resources;
                if (cachedResources == null) {
                    PUtilsImp.loadResources(null);
                } else {
                    coverUrl = cachedResources.getCard().get("card_default");
                }
            }

            MessageCardBasicModel model = new MessageCardBasicModel();
            model.setItem("title", title, "", "");
            // The content text joins topic and content, and the topic is passed again with the
            // colour.
            model.setItem("content", owner.handler.demand.getTopic() + owner.handler.demand.getContent(),
                    owner.handler.demand.getTopic(), color);
            model.setCover(coverUrl);

            ChatRemoteControl.RemoteControlAction action = new ChatRemoteControl.RemoteControlAction();
            action.actionType = 1;
            action.arg1Int = 1;
            action.arg2String = "";
            // The card and the expand action travel to ChatRoomActivity as intent extras under
            // these keys.
            intent.putExtra("INTENT_KEY_TO_CHAT_ROOM_ACTIVITY_MSG_CARD", model);
            intent.putExtra("INTENT_KEY_TO_CHAT_EXPAND_ACTION", action);
            owner.handler.holder.context.startActivity(intent);

            // After the chat starts, the row gets the closed background and the "已寻欢" text and
            // stops taking clicks, so the same demand cannot be opened again from it.
            owner.handler.actionView.setBackgroundResource(R.drawable.task_close);
            int open_count = Integer.parseInt(owner.handler.demand.getOpen_count());
            owner.handler.statusText.setText("已寻欢");
            owner.handler.actionView.setClickable(false);
        }
    }
}
