/*
 * Coordinates entering a live room through a chain of HTTP requests that share one loading dialog.
 * enterRoom hides the float window, builds a LiveJoinModel and starts checkBlacklist. On success
 * that posts the join request handled by JoinLiveCallback. That callback, or PayCallback after
 * paying, calls checkFocusForEnter, and the reply to that leads to EnterRoomCallback opening the
 * room. The callbacks hold this controller for its context and call dismissLoading when they stop.
 */
package app.live.join;

import android.content.Context;
import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;

import app.config.ApiUrls;
import loading.dialog.LoadingDialog;
import okhttp3.Call;

public final class LiveJoinController {
    public final Context context;
    public final LoadingDialog loadingDialog;

    public LiveJoinController(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }


    /**
     * Dismisses only when the dialog is showing, so several steps in the chain can call this
     * without tracking its state.
     */
    public void dismissLoading() {
        LoadingDialog dlg = loadingDialog;
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Shows the loading dialog and posts the target user id to the blacklist URL. Only a code of
     * 200 with a payload and no message goes on to post Sm/Live/join with the model's live id.
     */
    public void checkBlacklist(LiveJoinModel model) {
        loadingDialog.show();
        String targetId = model.getTargetId();
        Callback callback = new Callback() {

            @Override
            public void onError(Call call, Exception e) {
                LiveJoinController controller = LiveJoinController.this;
                ToastUtil.show(controller.context, "判断拉黑关系失败");
                controller.dismissLoading();
            }

            @Override
            public void onResponse(Object response) {
                BaseModel baseModel = (BaseModel) response;
                if (!TextUtils.isEmpty(baseModel.getM())) {
                    dismissLoading();
                    return;
                }
                if (baseModel.getC() == 200) {
                    if (baseModel.getP() == null) {
                        dismissLoading();
                        return;
                    }
                    //加入直播
                    String liveId = model.getLiveId();
                    JoinLiveCallback joinCallback = new JoinLiveCallback(LiveJoinController.this, model);
                    HashMap<String, String> joinParams = new HashMap<>(2);
                    joinParams.put("live_id", liveId);
                    OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Live/join").params(joinParams).build().execute(joinCallback);
                } else {
                    dismissLoading();
                }
            }
        };
        HashMap<String, String> params = new HashMap<>(2);
        params.put("target_uid", targetId);
        OkHttpUtils.post().url(ApiUrls.getBlacklistUrl()).params(params).build().execute(callback);
    }

    /**
     * 查询是否关注了主播
     *
     * @param bean  加入直播返回的信息
     * @param model 加入直播需要的参数
     */
    public static void checkFocusForEnter(LiveJoinController controller, LiveJoinBean bean, LiveJoinModel model) {
        // Anchor info has to be non-null here. The anchor's user id, or an empty string when it is
        // null, becomes the target_uid of the follow query.
        String anchorId = bean.getAnchor_info().getUser_id();
        FocusCheckCallback callback = new FocusCheckCallback(controller, controller.context,
                bean, model);
        HashMap<String, String> params = new HashMap<>(16);
        params.put("target_uid", StringUtils.nullToEmpty(anchorId));
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Focus/getFocus").params(params).build().execute(callback);
    }

    public static void enterRoom(LiveJoinController controller, String liveId, String targetId) {
        // The float window is hidden and live type "0" is fixed before the chain starts, so
        // EnterRoomCallback later picks createLive(1) for rooms entered this way.
        FloatWindowManager.getInstance().hide(MyApp.appInstance);
        LiveJoinModel model = new LiveJoinModel();
        model.setLive_type("0");
        model.setLiveId(liveId);
        model.setTargetId(targetId);
        controller.checkBlacklist(model);
    }
}
