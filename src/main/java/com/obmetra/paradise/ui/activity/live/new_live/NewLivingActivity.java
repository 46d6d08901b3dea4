/*
 * Shows a live room around a LiveController that can outlive the screen. startLive passes the
 * setup model by intent. onCreate reuses LiveController.instance or builds and registers a new
 * one, then asks for permissions under code 100; only a grant attaches the controller to the
 * inflated layout. Back or swipe hands the session to the float window when overlays are allowed,
 * while the close button ends the room through prepareCloseLive. onDestroy detaches views only if
 * this activity still owns the controller.
 */
package com.obmetra.paradise.ui.activity.live.new_live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import dialog.DialogUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveCreateRoomBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.live.LivingBasicActivity;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;
import com.obmetra.paradise.ui.widget.live.SwipeableLayout;
import com.obmetra.paradise.utils.VersionsControl;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionDenied;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionGranted;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionNeverAskAgain;

import permission.PermissionHelper;
import permissionutil.PermissionFormatter;
import live.svga.LivingExitListener;

import java.util.ArrayList;

public class NewLivingActivity extends LivingBasicActivity {


    /**
     * These are requested as one batch under code 100. The denial handlers walk the same array to
     * tell which ones are still missing.
     */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};


    /**
     * This is the same object as LiveController.instance once onCreate gets past its setup check.
     * It stays null if onCreate finished early for lack of a setup model, and the close button and
     * releaseResources both allow for that.
     */
    public LiveController controller;

    /**
     * Kept so the permission-granted callback can hand this layout to attachView later.
     */
    public View rootView;


    /**
     * The setup model travels as a Parcelable extra under the key onCreate reads. For role 1 the
     * living flag is set right after startActivity returns, before the new screen has run
     * onCreate.
     */
    public static void startLive(Context context, LiveSetupModel model) {
        Intent intent = new Intent(context, NewLivingActivity.class);
        intent.putExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY", model);
        context.startActivity(intent);
        if (model.getSelfUserInfoModel().getRole() == 1) {
            VersionsControl.getInstance().setLiving(true);
        }
    }


    @Override
    public final void onCreate(@Nullable Bundle savedinstancestate) {
        // The window flags go on before super.onCreate: the soft keyboard stays hidden and never
        // resizes the layout, and the navigation bar is hidden in immersive mode.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        super.onCreate(savedinstancestate);
        LiveSetupModel setupModel = getIntent().getParcelableExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY");
        LiveCreateRoomBean createRoomBean = getIntent().getParcelableExtra("activity_data_live_setup_model_key");
        // Only the setup model is required; without it the screen closes and nothing else is
        // built.
        if (setupModel == null) {
            finish();
            return;
        }

        // A controller left from an earlier screen, such as one kept running behind the float
        // window, is reused as is. A new one gets its setup model and is registered with the AV
        // chat state and ServerApi observers; observerMessage undoes both registrations and clears
        // instance.
        LiveController livecontroller = LiveController.instance;
        if (livecontroller == null) {
            livecontroller = new LiveController();
            livecontroller.stopRequested = true;
            livecontroller.exitCallback = null;
            livecontroller.setupModel = setupModel;
            AVChatManager.getInstance().observeAVChatState(livecontroller, true);
            ServerApi.getInstance().registerObserver(livecontroller, true);
            livecontroller.stopRequested = false;
            LiveController.instance = livecontroller;
        }

        // Inflated without a parent. The controller binds to it only after permissions are
        // granted.
        this.rootView = LayoutInflater.from(this).inflate(R.layout.liveing_activity_layout, null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(rootView);

        Button closeBtn = rootView.findViewById(R.id.close_live);
        // The close button ends the room, while back and swipe below keep it running in the float
        // window instead.
        closeBtn.setOnClickListener(new CloseButtonListener(this));

        SwipeableLayout liveContainerView = rootView.findViewById(R.id.contentView);
        liveContainerView.setOnLayoutCloseListener(new SwipeableLayout.LayoutCloseListener() {
            @Override
            public void onLayoutClose() {
                // This makes the same choice as the back key: with overlay permission it leaves
                // into the float window, otherwise it shows a non-cancelable prompt whose answer
                // LivingExitListener handles.
                if (Settings.canDrawOverlays(NewLivingActivity.this)) {
                    leaveLive();
                } else {
                    DialogUtils.showNonCancelableConfirm(NewLivingActivity.this, "是否开启悬浮窗权限？", "开启", new LivingExitListener(NewLivingActivity.this), true);
                }
            }
        });

        // Not null here: it is either the existing instance or the one just stored above.
        controller = LiveController.instance;
        // Results come back through onRequestPermissionsResult into PermissionHelper, and the
        // methods below carry the same code 100.
        PermissionHelper permissionHelper = PermissionHelper.from(this);
        permissionHelper.requestCode = 100;
        permissionHelper.permissions = PERMISSIONS;
        permissionHelper.request();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the default handling never closes the screen directly. It
        // either moves the session into the float window or prompts for overlay permission.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Settings.canDrawOverlays(this)) {
                leaveLive();
            } else {
                DialogUtils.showNonCancelableConfirm(NewLivingActivity.this, "是否开启悬浮窗权限？", "开启", new LivingExitListener(NewLivingActivity.this), true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the running session into the float window. detachView(false) drops the views and
     * clears controller.activity, so the later onDestroy finds no ownership and skips a second
     * detach; the live session itself is not stopped.
     */
    public final void leaveLive() {
        controller.detachView(false);
        finish();
        //悬浮窗参数
        MyApp.liveStatus = 2;
        FloatWindowManager.getInstance().show(MyApp.appContext);
        FloatWindowManager.getInstance().pendingRoomId = controller.setupModel.getLive_id();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the overlay-permission request: the settings screen answers cancelled
            // whatever the user chose, so the permission itself is checked.
            case 101:
                if (Settings.canDrawOverlays(NewLivingActivity.this)) {
                    leaveLive();
                } else {
                    ToastUtil.show(NewLivingActivity.this, "您拒绝了悬浮窗权限，请到设置或手机管家开启权限");
                }
                break;
            case 20:
                // Request 20 forwards the returned EXTRA_TEXT as a command to the live session. A
                // non-OK result, a missing controller or a missing session sends nothing.
                if (resultCode == RESULT_OK) {
                    String command = data.getStringExtra("EXTRA_TEXT");
                    if (controller != null) {
                        if (controller.liveSession != null) {
                            controller.liveSession.sendCommand(command);
                        }
                    }
                }
                break;
        }
    }

    @OnMPermissionGranted(100)
    @Keep
    public void onLivePermissionGranted() {
        // Creates or resumes the session and binds it to rootView. The controller is set before
        // the request is made, so it is not null here.
        controller.attachView(NewLivingActivity.this, rootView);
    }

    @OnMPermissionDenied(100)
    @Keep
    public void onLivePermissionDenied() {
        // 显示未授权的权限
        ArrayList<String> list = new ArrayList<>();
        // Each permission is checked again, so the toast names only those still not granted. For
        // example, if only audio was refused, the list holds just RECORD_AUDIO.
        Context context = PermissionFormatter.getContext(this);
        int len = PERMISSIONS.length;
        for (int i = 0; i < len; ++i) {
            String permission = PERMISSIONS[i];
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        Toast.makeText(this, "您拒绝了权限" + PermissionFormatter.format(list) + "，无法开启直播", Toast.LENGTH_SHORT).show();
    }

    @OnMPermissionNeverAskAgain(100)
    @Keep
    public void onLivePermissionDeniedAsNeverAskAgain() {
        // Splits the batch into permissions blocked for good, named with a pointer to system
        // settings, and ones that may still be asked again. The second list is appended only when
        // it is non-null and non-empty.
        String[] permissions = PERMISSIONS;
        ArrayList<String> retry = PermissionHelper.getRetryablePermissions(this, permissions);
        ArrayList<String> neverSkip = PermissionHelper.getNeverAskAgainPermissions(this, permissions);
        StringBuilder message = new StringBuilder("无法开启直播，请到系统设置页面开启权限").append(PermissionFormatter.format(neverSkip));
        if (retry != null && !retry.isEmpty()) message.append(",下次询问请授予权限").append(PermissionFormatter.format(retry));
        Toast.makeText(this, message.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper sees the result before the base class does.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The user ends the room here: the float window is not coming back for it. */
    public final void prepareCloseLive() {
        // Both close paths call this before leaving the room, so the float window is already gone
        // when the stop goes out.
        MyApp.liveStatus = 0;
        FloatWindowManager.getInstance().hide(this);
    }

    /** The screen goes: the room's views are let go unless the float window took the session. */
    public final void releaseResources() {
        // controller.activity differs from this when leaveLive already detached, or when a newer
        // screen attached the same controller. So an older screen being destroyed never tears down
        // views another screen is using.
        if (controller != null && controller.activity == this) {
            controller.detachView(false);
        }
    }
}
