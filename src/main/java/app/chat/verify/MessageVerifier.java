/*
 * Decides whether an incoming chat message or a bare attachment may be accepted. Senders for which
 * ServerApi.isTrustedAccount returns true pass at once, as do audio/video call attachments. A
 * CustomAttachment passes only when CXXTEA.csig, given its sign, a payload built from its from,
 * text and to, and the session seed, returns zero. Any other attachment, or a custom one with no
 * session, is rejected. The two entry points differ only in where the sender comes from and how
 * the payload is built.
 */
package app.chat.verify;

import androidx.annotation.Nullable;

import com.dratafen.c_cplusplus.CXXTEA;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.chat.session.extension.CustomAttachment;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.server.ServerApi;

import app.analytics.events.CommentFormatter;

public final class MessageVerifier {

    public static boolean isAllowedMessage(IMMessage message) {

        // The sender check runs before the attachment is inspected, so these senders skip
        // signature checking entirely.
        if (ServerApi.isTrustedAccount(message.getFromAccount())) {
            return true;
        }

        if (message.getAttachment() instanceof AVChatAttachment) {
            return true;
        }
        if (message.getAttachment() instanceof CustomAttachment) {
            final CustomAttachment attachment =
                    (CustomAttachment) message.getAttachment();
            final String from = attachment.getFrom();
            final String toId = attachment.getTo();
            // Without a session there is no seed for the signature check, so the message is
            // refused.
            if (ServerApi.getSession() == null) {
                return false;
            }
            final String sign = attachment.getSign();
            final CustomAttachment attachment1 = (CustomAttachment) message.getAttachment();
            final String text = getAttachmentText(attachment1);
            // Here from and to go into the payload as returned, without the nullToEmpty that
            // getSignedPayload applies.
            final String payload =
                    CommentFormatter.buildPayload(attachment1.getFrom(), text,
                            attachment1.getTo());
            // Only a zero result from csig accepts the message.
            return CXXTEA.csig(MyApp.appInstance, sign,
                    payload, ServerApi.getSession().getSeed(), from, toId) == 0;
        }
        return false;
    }

    public static boolean isAllowedAttachment(String from, MsgAttachment msgAttachment) {

        // A null sender becomes an empty string before the lookup.
        if (ServerApi.isTrustedAccount(StringUtils.nullToEmpty(from))) {
            return true;
        }

        if (msgAttachment instanceof AVChatAttachment) {
            return true;
        }
        if (msgAttachment instanceof CustomAttachment) {
            final CustomAttachment attachment =
                    (CustomAttachment) msgAttachment;
            final String from1 = attachment.getFrom();
            final String toId = attachment.getTo();
            if (ServerApi.getSession() == null) {
                return false;
            }
            final String sign = attachment.getSign();
            // getSignedPayload turns a null from or to into an empty string before building the
            // payload.
            final String payload = getSignedPayload(attachment);
            return CXXTEA.csig(MyApp.appInstance, sign,
                    payload, ServerApi.getSession().getSeed(), from1, toId) == 0;
        }
        return false;
    }

    public static String getAttachmentText(CustomAttachment attachment) {

        // The numeric type picks which subclass the attachment is cast to and which field is
        // signed: text, a URL, an order id, a cookie or a card type. An unmatched type leaves text
        // null, and a type that does not fit the attachment's real class throws
        // ClassCastException.
        final int type = attachment.getType();
        String text = null;
        if (type == 100) {
            text = ((TextAttachment) attachment).getText();
        } else if (type == 101) {
            text = ((ImageAttachment) attachment).getUrl();
        } else if (type == 102) {
            text = ((VideoAttachment) attachment).getUrl();
        } else if (type == 103) {
            text = ((VoiceAttachment) attachment).getUrl();
        } else if (type == 104) {
            text = ((RedImageAttachMent) attachment).getOrderId();
        } else if (type == 105) {
            text = ((RedVideoAttachment) attachment).getOrderId();
        } else if (type == 108) {
            // Concatenating with an empty string turns the value into text, so a null object value
            // yields the string "null" rather than null.
            text = "" + ((CookieAttachment) attachment).getCookie();
        } else if (type == 109) {
            text = "" + ((HiCookieAttachment) attachment).getCookie();
        } else if (type == 106) {
            text = "" + ((CheckRedAttachment) attachment).getText();
        } else if (type == 1111) {
            text = "" + ((MessageCardAttachment) attachment).getCardType();
        } else if (type == 112) {
            text = "" + ((GroupCookieAttachment) attachment).getCookie();
        }
        return text;
    }

    @Nullable
    public static String getSignedPayload(final CustomAttachment data) {
        // A null attachment gives a null payload rather than an exception.
        if (data == null) {
            return null;
        }
        final String text = getAttachmentText(data);
        final String payload =
                CommentFormatter.buildPayload(StringUtils.nullToEmpty(data.getFrom()), text,
                        StringUtils.nullToEmpty(data.getTo()));
        return payload;
    }
}
