/*
 * Handles the user-info result before a check-red notice. When t is 0, it sends a P2P custom
 * message of type 106 from the user's id to owner.targetUid through the owner's message sender and
 * hides the check-red toolbar view.
 */
package app.chat.message;

import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;

public final class CheckRedCallback implements SimpleCallback {

    public final ChatBottomPanel owner;

    public CheckRedCallback(ChatBottomPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object object, int t) {
        UserInfoBean bean = (UserInfoBean) object;
        // Any non-zero t shows a retry toast, sends nothing and leaves the toolbar visible.
        if (t != 0) {
            ToastUtil.show(owner.context, "发送失败请重试");
            return;
        }
        CheckRedAttachment attachment = new CheckRedAttachment();
        attachment.setTo(owner.targetUid);

        attachment.setFrom(bean.getUser_id());

        attachment.setType(106);

        attachment.setText("恭喜小主可以开始愉快的聊天啦~");

        // The same congratulation text serves as both the attachment text and the push content.
        IMMessage msg = MessageBuilder.createCustomMessage(owner.targetUid, SessionTypeEnum.P2P, "恭喜小主可以开始愉快的聊天啦~", attachment);
        owner.imService.sendMessage2(msg);
        owner.checkRedPanel.view.setVisibility(View.GONE);
    }
}
