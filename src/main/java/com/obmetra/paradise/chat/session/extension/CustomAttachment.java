/*
 * Base for every custom chat message payload. It holds the envelope fields from, to, pass and
 * sign, plus type, the cry encryption flag and mediaType. Subclasses supply getJSonDate for the
 * data part and parseDate for reading. toJson signs the message and wraps the data part into an
 * envelope, and fromJson is the entry point CustomAttachParser uses for received JSON. At its
 * default of -2, mediaType selects the envelope form; any other value makes toJson send the
 * subclass's data object alone.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.dratafen.c_cplusplus.CXXTEA;
import com.jalnonix.utils.CiphertextToDecode;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;

import app.chat.verify.MessageVerifier;

/**
 * 自定义消息附件的基类,所有自定义消息必须继承他
 */

public abstract class CustomAttachment implements MsgAttachment {

    /**
     * from and to start empty rather than null, so an unset address is still written as "".
     */
    protected String from = "", to = "";
    protected int type;
    protected int cry = 1;       // 加密标记(0: 不加密 1: 加密)
    /**
     * -2 is the sentinel that both fromJson and toJson test; any other value moves both methods to
     * their non-envelope paths.
     */
    protected int mediaType = -2;

    protected String pass;   // 密钥(psw)
    protected String sign;

    /**
     * If mediaType is still -2 after parsing, type becomes updateType whatever parseDate read. A
     * null json leaves every field unchanged except that type.
     */
    public void fromJson(JSONObject json, int updateType) {
        if (json != null) {
            parseDate(json);
        }
        if (mediaType == -2) {
            type = updateType;
        }
    }

    /**
     * 是否加密
     */
    public int getCry() {
        return cry;
    }

    public String getDecrypt(String data) {
        // Null or empty input returns "" without calling the decoder.
        if (StringUtils.isNullOrEmpty(data)) return "";
        return CiphertextToDecode.getDecryptStringToString(data);
    }

    public String getEncryption(String data) {
        return CiphertextToDecode.getEncryptString(StringUtils.nullToEmpty(data));
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String formal) {
        this.from = formal;
    }

    public String getJsonString() {
        return null;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getSign() {
        return StringUtils.nullToEmpty(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 按 cry 标记读取 content.text, 需要时解密
     */
    public String switchDecrypt(JSONObject json) {
        String value;
        // A missing cry reads as 0, so the text is returned as stored. Only an exact 1 triggers
        // decryption; any other value, such as 2, also returns the raw text.
        int cry = json.getIntValue("cry");
        if (cry == 0) {  // 0不加密
            value = json.getJSONObject("content").getString("text");
        } else if (cry == 1) {  // 1加密
            value = getDecrypt(json.getJSONObject("content").getString("text"));
        } else{            // 其他: 原样返回
            value = json.getJSONObject("content").getString("text");
        }
        return value;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject child = new JSONObject();
        // The signature is computed and stored in sign before the payload is assembled, so both
        // envelope branches send this fresh value rather than one kept from parsing.
        this.sign = CXXTEA.sig(MyApp.appContext, MessageVerifier.getSignedPayload(this), ServerApi.getInstance().getSeed());
        if (mediaType == -2) {
            // The getJsonString branch is taken only when a subclass returns null from
            // getJSonDate; that branch puts data in as a string instead of a nested object.
            if (getJSonDate() != null) {
                String signature = getSign();
                JSONObject jSonDate = getJSonDate();
                // pass is put even when null; fastjson leaves null values out of toJSONString by
                // default, so the key then does not appear.
                child.put("pass", pass);
                child.put("from", this.from);
                child.put("to", this.to);
                child.put("sf", signature);
                if (jSonDate != null) {
                    child.put("data", jSonDate);
                }
                return child.toJSONString();
            } else {
                String signature = getSign();
                String jsonString = getJsonString();
                child.put("pass", pass);
                child.put("from", this.from);
                child.put("to", this.to);
                child.put("sf", signature);
                if (jsonString != null) {
                    child.put("data", jsonString);
                }
                return child.toJSONString();
            }
        } else {
            // The non-envelope form has no from, to, pass or sf keys, only the data object.
            return getJSonDate().toJSONString();
        }
    }

    public abstract JSONObject getJSonDate();

    public abstract void parseDate(JSONObject jsonObject);

}
