/*
 * Handles push SDK callbacks, and only message data arrivals do real work. The payload bytes
 * become a string, which passes through UrlParser.parse and
 * CiphertextToDecode.getDecryptStringToString before Gson maps it to a PushURLModel. When both its
 * api and file values are non-empty, two things happen. The api value is saved to shared
 * preferences as a one-entry TestSpeedModel list, and the file value is saved to a second
 * preferences file. Both values are also written into the static ApiUrls, so requests built
 * afterwards use them. The other callbacks are empty or only log.
 */
package com.obmetra.paradise;

import android.content.Context;
import android.util.Log;

import com.jalnonix.utils.CiphertextToDecode;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.PushURLModel;
import com.obmetra.paradise.bean.TestSpeedModel;
import com.obmetra.paradise.network.network_manage.imp.ApiSettingsStore;

import java.util.ArrayList;

import com.dratafen.route.UrlParser;
import app.config.ApiUrls;

public class PUSHService extends GTIntentService {
    public PUSHService() {
    }

    @Override
    public final void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public final void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> " + "GTTransmitMessage = " + msg.getMessageId());
        byte[] payload = msg.getPayload();
        // A message without a payload gives null here, and that null is still passed to the next
        // two steps; new String uses the platform default charset.
        String data = payload == null ? null : new String(payload);
        data = UrlParser.parse(data);
        String text = CiphertextToDecode.getDecryptStringToString(data);
        Log.e("GTIntentService", "onReceiveMessageData -> " + "text = " + text);
        PushURLModel urlModel = GsonTools.getInstance().fromJson(text, PushURLModel.class);
        // Stops when the text could not be mapped to a model.
        if (urlModel == null) return;
        // Both values are needed; a message that carries only one of them changes no stored or
        // static address.
        if (!StringUtils.isNullOrEmpty(urlModel.getApi()) && !StringUtils.isNullOrEmpty(urlModel.getFile())) {
            ArrayList<TestSpeedModel> list = new ArrayList<>();
            TestSpeedModel model = new TestSpeedModel();
            model.setDomain(urlModel.getApi());
            model.setLineName("Push line");
            list.add(model);
            ApiSettingsStore store = new ApiSettingsStore(context);
            String json = store.gson().toJson(list);
            // Debug builds write to a different preferences file under the same key, so debug and
            // release keep separate line lists.
            String spName = MyApp.isDebug ? "SP_NETWORK_APIdebug" : "SP_NETWORK_API";
            SpUtils.newInstance(store.context, spName).putString("URL_PUSH_LIST_TAG_API", json);
            SpUtils.newInstance(MyApp.appInstance, "SP_SERVICE_API")
                    .putString("SP_PING_SELECT_URL", urlModel.getFile());
            // The values are both persisted and set in memory, so the new addresses apply at once
            // and also stay stored under these keys for later reads.
            ApiUrls.fileUrl = urlModel.getFile();
            ApiUrls.updateApi(urlModel.getApi());
        }
    }

    @Override
    public final void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public final void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public final void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived -> " + "GTNotificationMessage = " + msg.getMessageId());
    }

    @Override
    public final void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public final void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }
}
