/*
 * Entry points for starting a paid voice or video call and for joining a live room.
 * showCallPricePopup posts the target uid to the podcast-info endpoint, and its CallInviteCallback
 * turns the reply into a centered price dialog. That dialog's listeners hand the target model to a
 * CallPermissionCallback, which continues through the rate check and call setup. joinLiveRoom
 * hides the floating live window, then hands the room to LiveJoinController's blacklist check;
 * LiveRoomEnterChecker and LiveRoomEnterCallback both end there.
 */
package app.call;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.RequestParamHelper;
import android.support.v4.media.RequestUrlHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.ProcastInfoModel;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.chat.dialog.ContextClickListener;
import dialog.DialogUtils;
import app.chat.dialog.GoldTextCallback;
import app.chat.dialog.ProcastClickListener;
import app.chat.dialog.ProcastSelectClickListener;
import app.chat.dialog.UserProfileClickListener;
import dialog.BaseViewDialog;
import image.ImageLoadHelper;
import app.live.join.LiveJoinController;
import loading.dialog.LoadingDialog;
import okhttp3.Call;

public final class CallLauncher {

    /**
     * Receives the podcast-info reply. Its callType (1 for voice, any other value shows video
     * pricing) and context are read later by the permission and rate-check callbacks through this
     * object.
     */
    static class CallInviteCallback extends Callback<BaseNBean<ProcastInfoModel>> {
        final int callType;
        final Context context;

        CallInviteCallback(Context appContext, int callType) {
            super(new LoadingDialog(appContext));
            this.context = appContext;
            this.callType = callType;
        }

        /**
         * Network errors are dropped: no dialog appears and nothing is reported.
         */
        public void onError(Call call, Exception ignore) {
        }

        public void onResponse(BaseNBean<ProcastInfoModel> response) {
            BaseNBean baseNBean = (BaseNBean) response;
            // A reply counts only with code 200 and a non-null payload; anything else leaves the
            // screen unchanged.
            if (baseNBean.getC() == 200 && baseNBean.getP() != null) {
                ProcastInfoModel model = (ProcastInfoModel) baseNBean.getP();
                // A single permission callback is handed to both the root-view listener and the
                // call-button listener, so both routes feed the same later checks.
                CallPermissionCallback permissionCallback = new CallPermissionCallback(this);
                Context context2 = this.context;
                // The dialog is built only for a live context, and for an Activity only while it
                // is not finishing, because showing a dialog on a dead window fails.
                if (DialogUtils.isContextAlive(context2) && (!(context2 instanceof Activity) || !((Activity) context2).isFinishing())) {
                    BaseViewDialog mBasePopWindow = new BaseViewDialog(context2, R.layout.call_voice_video_info_popup);
                    mBasePopWindow.gravity = Gravity.CENTER;
                    mBasePopWindow.setCanceledOnTouchOutside(true);
                    mBasePopWindow.setCancelable(true);
                    View rootView = mBasePopWindow.contentView;
                    rootView.findViewById(R.id.rootView).setOnClickListener(new ProcastSelectClickListener(mBasePopWindow, permissionCallback, model));
                    TextView callButton = (TextView) rootView.findViewById(R.id.call);
                    TextView gold = (TextView) rootView.findViewById(R.id.lebiCount);
                    TextView bugLebi = (TextView) rootView.findViewById(R.id.toBuyLeBi);
                    TextView price = (TextView) rootView.findViewById(R.id.price);
                    TextView succeed = (TextView) rootView.findViewById(R.id.succeed);
                    WearAvatarView avatar = (WearAvatarView) rootView.findViewById(R.id.avatar);
                    WearMedalView wearMedalView = (WearMedalView) rootView.findViewById(R.id.medalRootView);
                    ImageView background = (ImageView) rootView.findViewById(R.id.background);
                    // callType 1 shows the voice price and voice connect rate; 2 or any other
                    // value shows the video ones. A null price becomes empty, so the label still
                    // ends with the per-minute unit.
                    if (callType == 1) {
                        price.setText(StringUtils.nullToEmpty(model.getCallVoice()) + "乐币/分钟");
                        succeed.setText("接通率：" + model.getVoiceRate() + '%');
                    } else {
                        price.setText(StringUtils.nullToEmpty(model.getCallVideo()) + "乐币/分钟");
                        succeed.setText("接通率：" + model.getVideoRate() + '%');
                    }
                    avatar.setData(model.getAvatar(), model.getWear());
                    wearMedalView.bindMedals(model.getWear());

                    avatar.setOnClickListener(new UserProfileClickListener(model, context2));
                    ImageLoadHelper.displayImage(context2, background, model.getCoverUrl(), null);
                    // 每次获取
                    ServerApi.request(new GoldTextCallback(gold));
                    bugLebi.setOnClickListener(new ContextClickListener(context2));
                    callButton.setOnClickListener(new ProcastClickListener(permissionCallback, model));
                    // The dialog is shown only after every view and listener is bound, so nothing
                    // is tappable in a half-filled state.
                    mBasePopWindow.show();
                }
            }
        }
    }

    public static void joinLiveRoom(Context context, String uid, String roomId, String live_type) {
        // Hides the floating window through the application instance rather than the caller's
        // context, then builds the join request from the uid, room id and live type for the
        // blacklist check.
        FloatWindowManager.getInstance().hide(MyApp.appInstance);
        LiveJoinModel info = new LiveJoinModel();
        info.setLive_type(live_type);
        info.setLiveId(roomId);
        info.setTargetId(uid);
        new LiveJoinController(context).checkBlacklist(info);
    }

    public static void showCallPricePopup(Context context, String targetUid, int callType) {
        PostFormBuilder builder = OkHttpUtils.post();
        // Builds the POST on the podcast-info path with target_uid set to the target. The popup
        // appears only if the reply passes CallInviteCallback's checks.
        RequestParamHelper.addParamAndBuild(targetUid,
                RequestUrlHelper.withUrl(new StringBuilder(), "sm/chat/getPoadcastInfo", builder), "target_uid")
                .execute(new CallInviteCallback(context, callType));
    }
}
