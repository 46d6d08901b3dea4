/*
 * Turns the raw JSON of a received custom chat message into the matching CustomAttachment
 * subclass. The class is chosen in three passes: data.type picks a class, then a tvType of 12334
 * or 12335 replaces it with a card class, then any non-zero mediaType replaces whatever was chosen
 * with LiveChatModel. The chosen object then fills itself through fromJson, with data.type passed
 * as updateType. An unmatched code, or an exception thrown before a class is chosen, yields null.
 * An exception inside fromJson leaves the already created object as the result, filled only up to
 * the failing key.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.SessionFactory.CustomAttachmentType;

import v4.JsonObjectReader;

/**
 * 收到自定义消息的回调
 */

public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        // 只记录长度, 消息体含有 pass 等敏感字段
        EDLog.i("TAG", "json length == " + (json == null ? 0 : json.length()));
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JsonObjectReader.parse(json);
            // data must be present: if it is absent, getJSONObject returns null, this line throws,
            // and parse ends in the catch with attachment still null.
            int updateType = obj.getJSONObject("data").getIntValue("type");
            // mediaType and tvType default to 0 when absent, which triggers neither override
            // below.
            int mediaType = obj.getIntValue("mediaType");
            int update_tv = obj.getIntValue("tvType");
            if (updateType == CustomAttachmentType.TEXT) {          // 文字消息
                attachment = new TextAttachment();

            } else if (updateType == CustomAttachmentType.IMAGE) {   // 图片消息
                attachment = new ImageAttachment();

            } else if (updateType == 102) {   // 短视频消息
                attachment = new VideoAttachment();

            } else if (updateType == 103) {   // 音频消息
                attachment = new VoiceAttachment();

            } else if (updateType == CustomAttachmentType.RED_IMAGE) {   // 图片红包消息
                attachment = new RedImageAttachMent();

            } else if (updateType == 105) {   // 视频红包消息
                attachment = new RedVideoAttachment();

            } else if (updateType == CustomAttachmentType.CHECK_RED_IMAGE) {  // 红包校验(图片)
                attachment = new CheckRedAttachment();

            } else if (updateType == 108) {  // 私聊cookie
                attachment = new CookieAttachment();

            } else if (updateType == 112) {  // 群聊cookie
                attachment = new GroupCookieAttachment();

            } else if (updateType == 109) {   // 私聊打招呼
                attachment = new HiCookieAttachment();

            } else if (updateType == 110) {  // 红包校验
                // 106, 107 and 110 all lead to CheckRedAttachment, whose parseDate reads the same
                // keys for each.
                attachment = new CheckRedAttachment();

            } else if (updateType == 113) {  // 订阅消息
                attachment = new SubscriptionAttachment();

            } else if (updateType == 107) {  // 红包校验
                attachment = new CheckRedAttachment();

            } else if (updateType == 1111) {        // 卡片消息
                attachment = new MessageCardAttachment();

            }

            // Checked after data.type, so a matching tvType wins over the class picked above.
            if (update_tv == 12334) {        // 电视卡片
                attachment = new TVCardAttachment();

            } else if (update_tv == 12335) {        // 直播卡片
                attachment = new BroadcastCardAttachment();

            }

            // Checked last, so a live chat message overrides both earlier choices. For example,
            // data.type 101 with mediaType 1 yields LiveChatModel, not ImageAttachment.
            if (mediaType != 0) {  // 直播聊天消息
                attachment = new LiveChatModel();

            }

            if (attachment != null) {
                // Parses the string a second time rather than reusing obj; updateType is passed so
                // fromJson can overwrite type after parseDate.
                attachment.fromJson(JsonObjectReader.parse(json), updateType);
            }

        } catch (Exception e) {
        }

        return attachment;
    }

}
