/*
 * Turns a list of picked image paths into custom team messages for the bar's group, building one
 * image attachment per path and handing each message to the bar's message sender.
 */
package app.chat.list;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.server.ServerApi;

import java.util.List;

public final class ImageSendCallback implements SimpleCallback {
  public final GroupInputBar owner;

  public ImageSendCallback(GroupInputBar inputBar) {
    this.owner = inputBar;
  }

  /**
   * result is cast to a List of String paths; only format 0 sends anything, and any other format
   * leaves the list unused.
   */
  @Override public final void onResult(int suc, Object result, int format) {
    List paths = (List) result;
    GroupInputBar inputBar = this.owner;
    if (format == 0) {
      // Each path becomes its own message, so three paths produce three sends in list order.
      for (int idx = 0; idx < paths.size(); idx++) {
        String path = (String) paths.get(idx);

        // 创建自定义消息
        ImageAttachment att = new ImageAttachment();
        att.setTo(inputBar.groupId);
        att.setFrom(ServerApi.getAccount());
        att.setType(101); // 101 图片
        att.setIsRed(0);
        att.setUrl(path);
        // The message is addressed to the group as a team session, with "[图片]" as its text content
        // alongside the attachment.
        IMMessage msg = MessageBuilder.createCustomMessage(inputBar.groupId, SessionTypeEnum.Team, "[图片]", att);

        inputBar.messageSender.sendMessage2(msg);
      }
    }
  }
}
