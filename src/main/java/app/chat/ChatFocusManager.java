/*
 * Fetches chat focus data for a target user through one process-wide instance and reports it to a
 * single callback. loadFocus posts target_uid, keeps the request in call, and on success saves the
 * returned signature for that uid, caches the bean in focusBean, then reports it with code 0. An
 * error with an exception, a non-200 code or a 200 carrying a message all report null with -1.
 * activity and callback are read when a request is built or answered, so they should be set before
 * loadFocus.
 */
package app.chat;

import android.app.Activity;
import android.support.v4.media.ParamMapHelper;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallbackTwo;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.bean.ChatControlFocusBean;
import com.obmetra.paradise.server.TvService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.request.RequestCall;

import signature.SignatureManager;

import java.util.HashMap;

import okhttp3.Call;

public final class ChatFocusManager {
    /**
     * Created lazily by getInstance.
     */
    public static ChatFocusManager instance;
    public ChatControlFocusBean focusBean;
    public Activity activity;
    public SimpleCallbackTwo<ChatControlFocusBean> callback;
    /** The focus request in flight. */
    public RequestCall call;

    /**
     * Double-checked creation, using the TvService class object as the lock.
     */
    public static ChatFocusManager getInstance() {
        if (instance == null) {
            synchronized (TvService.class) {
                if (instance == null)
                    instance = new ChatFocusManager();
            }
        }
        return instance;
    }

    /**
     * targetUid is both the request parameter and the key the returned signature is saved under.
     */
    public final void loadFocus(final String targetUid) {
        HashMap map = ParamMapHelper.singleParam("target_uid", targetUid);
        PostFormBuilder builder = OkHttpUtils.post();
        (call = InsetsMarginListener.buildRequest(new StringBuilder(), "sm/chat/getFocus", builder, map))
                .execute(new Callback<BaseModel<ChatControlFocusBean>>(activity) {
            /**
             * 请求出错
             */
            @Override
            public void onError(Call call, Exception e) {
                // A null exception produces no callback at all.
                if (e != null) {
                    if (callback != null)
                        callback.onResult(null, -1);
                }
            }

            /**
             * 请求响应
             *
             * @param response 请求返回值
             */
            @Override
            public void onResponse(BaseModel<ChatControlFocusBean> response) {
                BaseModel data = (BaseModel) response;
                if (data.getC() == 200) {
                    // A 200 with any message counts as failure; only an empty message leads to the
                    // data being used.
                    if (!StringUtils.isNullOrEmpty(data.getM())) {
                        if (callback != null)
                            callback.onResult(null, -1);
                    } else {
                        // The signature is saved before focusBean and the callback are updated, so
                        // a caller reacting to code 0 finds it already stored.
                        SignatureManager.Holder.INSTANCE.saveSignature(
                                targetUid, ((ChatControlFocusBean) data.getP()).getPassInfo().getSignature());
                        focusBean = (ChatControlFocusBean) data.getP();
                        if (callback != null)
                            callback.onResult((ChatControlFocusBean) data.getP(), 0);
                    }
                } else {
                    if (callback != null)
                        callback.onResult(null, -1);
                }
            }
        });
    }
}
