/*
 * Runs the setup screen shown before a live broadcast: the host edits a room title, may pick a
 * cover, toggles fan notification, then starts or closes. Start uploads the picked cover if there
 * is one, then submitLive saves the title and builds the create-room parameters. For room live
 * type 1 it calls LiveApi.createLive, whose response fills the LiveSetupModel before
 * ServerApi.requestLive runs; other types skip the create call. The flags starting, liveCreated
 * and roomCreated, together with liveId and liveType, record how far creation got. The close
 * button reads them to decide between finishing, ignoring the tap or deleting a created live.
 */
package com.obmetra.paradise.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveCreateBean;
import com.obmetra.paradise.bean.live.LiveCreateRoomBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.RoomModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.widget.alert_widget.BottomSelectAlert;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.obmetra.paradise.utils.MaxLengthTextWatcher;
import com.obmetra.paradise.utils.VersionsControl;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiUrls;
import live.listeners.CoverPickCallback;
import live.listeners.ImageUploadCallback;
import live.listeners.LiveCreateCallback;
import app.live.join.LiveMessageBuilder;
import liveroom.LiveApi;

public class LiveReadyActivity extends NewBasicActivity implements View.OnClickListener {

    /**
     * Adapts a plain string to BottomSelectAlert.Option, returning it unchanged as the title.
     */
    public static final class TitleOption implements BottomSelectAlert.Option {
        public final String title;

        public TitleOption(String title) {
            this.title = title;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }
    }

    public static final int NONE = 0;
    /** The intent flags the ready screen is opened with (none). */
    public static final int DEFAULT_FLAG = 0;

    /** The ready screen keeps the screen on and lets the keyboard resize it. */
    public final void initWindow() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private long lastClickTime;

    /** A second tap within half a second does not count. */
    public final boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // The time is stored on every call, fast or not, so tapping steadily every 400 ms keeps
        // counting as fast.
        lastClickTime = now;
        return fast;
    }

    public ImageView backgroundView;
    public LinearLayout addBackgroundLayout;
    public LinearLayout notifyLayout;
    public ImageView notifyIcon;
    public Button startButton;
    public Button closeButton;
    public EditText titleInput;
    public ConstraintLayout readyBackground;

    //标题
    public String savedTitle;
    //粉丝通知
    public boolean notifyFans = true;
    //封面
    public String coverPath = null;

    public LiveSetupModel liveSetupModel;

    /**
     * Set by a start tap and cleared when the create fails or errors; while it is true, close is
     * ignored.
     */
    public boolean starting = false;
    /**
     * True once createLive answered 200 with a payload; liveId and liveType are set at the same
     * moment so close can delete that live.
     */
    public boolean liveCreated = false;
    /**
     * Set when the create response carries a message; close then finishes without deleting
     * anything.
     */
    public boolean roomCreated = false;
    public String liveId = null;
    /**
     * Stays -1 until a create succeeds; only 1 is ever assigned in this class.
     */
    public int liveType = -1;

    public RoomModel roomModel;

    @Override
    public final void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @NonNull
    public static LiveCreateRoomBean buildCreateRoomBean(HashMap map) {
        LiveCreateRoomBean liveCreateRoomBean = new LiveCreateRoomBean();
        liveCreateRoomBean.setRoom_name((String) map.get("room_name"));
        liveCreateRoomBean.setCover_url((String) map.get("cover_url"));
        liveCreateRoomBean.setType((String) map.get("type"));
        liveCreateRoomBean.setTicket_price((String) map.get("ticket_price"));
        liveCreateRoomBean.setNotice((String) map.get("notice"));
        return liveCreateRoomBean;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        needUserInfo = false;
        // Runs before super.onCreate, so the keep-screen-on and resize flags are on the window
        // from the start.
        initWindow();
        super.onCreate(savedInstanceState);
        this.liveSetupModel = (LiveSetupModel) getIntent().getParcelableExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY");
        // Without the setup model there is nothing to start, so a toast is shown and the screen
        // finishes before its layout is inflated.
        if (this.liveSetupModel == null) {
            ToastUtil.show(this, "启动直播失败，请重试");
            finish();
            return;
        }
        setContentView(R.layout.live_start_activity_layout);
        this.titleInput = (EditText) findViewById(R.id.roomThemeName);
        this.addBackgroundLayout = (LinearLayout) findViewById(R.id.addBackgroundButton);
        this.notifyLayout = (LinearLayout) findViewById(R.id.notifyFollow);
        this.notifyIcon = (ImageView) findViewById(R.id.selectNotify);
        this.startButton = (Button) findViewById(R.id.startLive);
        this.closeButton = (Button) findViewById(R.id.closeReady);
        this.readyBackground = (ConstraintLayout) findViewById(R.id.ready_bg);
        this.backgroundView = (ImageView) findViewById(R.id.background);
        // A stored cover becomes the backdrop after its path is made absolute with
        // ApiUrls.getFullUrl and the "!720" suffix is added; with no cover a bundled image is
        // shown.
        if (liveSetupModel.getRoomModel().getCover_url() != null) {
            Glide.with(this).load(ImageUrlFormatter.buildClipUrl(ApiUrls.getFullUrl(liveSetupModel.getRoomModel().getCover_url()), "!720")).centerCrop().into(this.backgroundView);
        } else {
            this.backgroundView.setImageResource(R.drawable.live_end_bg);
        }
        this.roomModel = liveSetupModel.getRoomModel();
        // limit the title to 15 characters
        EditText titleInput = this.titleInput;
        MaxLengthTextWatcher lengthWatcher = new MaxLengthTextWatcher();
        lengthWatcher.maxLength = 15;
        lengthWatcher.editText = titleInput;
        titleInput.addTextChangedListener(lengthWatcher);
        // The last title used is restored from preferences, empty when none was saved, with the
        // cursor placed at its end.
        this.savedTitle = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getString("sp_customnotify_live_title", "");
        this.titleInput.setText(StringUtils.nullToEmpty(this.savedTitle));
        this.titleInput.setSelection(StringUtils.nullToEmpty(this.savedTitle).length());
        this.addBackgroundLayout.setOnClickListener(this);
        this.notifyLayout.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.readyBackground.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        // Loading is hidden and ServerApi released after the base teardown.
        super.onDestroy();
        hideLoading();
        ServerApi.release();
    }

    public final void submitLive() {
        hideLoading();
        // The trimmed title becomes the room name and is written to preferences only when it
        // differs from the loaded one; "  Hi " is stored as "Hi".
        String liveRoomTitle = EditTextReader.getTrimmedText(this.titleInput);
        this.liveSetupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(liveRoomTitle));
        if (!liveRoomTitle.equals(this.savedTitle)) {
            SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").putString("sp_customnotify_live_title", liveRoomTitle);
        }
        HashMap<String, String> map = new HashMap<>();
        // room_name comes from the model's getRootName, while the typed title travels on the room
        // model.
        map.put("room_name", this.liveSetupModel.getRootName());
        map.put("cover_url", StringUtils.nullToEmpty(this.liveSetupModel.getRoomModel().getCover_url()));
        // Room live type 2 is sent as type "1" and anything else as "0"; notice is "1" when fans
        // are to be notified.
        if (this.liveSetupModel.getRoomLiveType() == 2) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        map.put("ticket_price", "" + this.roomModel.getConfigPrice());
        map.put("notice", this.notifyFans ? "1" : "0");
        // Only room live type 1 makes the server create call; the flow continues in the callback,
        // so the method returns right after sending it.
        if (this.liveSetupModel.getRoomLiveType() == 1) {
            LiveApi.createLive(buildCreateRoomBean(map), new Callback<BaseNBean<LiveCreateBean>>() {
                @Override
                public void onError(okhttp3.Call request, Exception exception) {
                    LiveReadyActivity.this.starting = false;
                    LiveReadyActivity.this.startButton.setClickable(true);
                }

                @Override
                public void onResponse(BaseNBean<LiveCreateBean> s) {
                    BaseNBean baseNBean = (BaseNBean) s;
                    // A non-empty message ends the attempt: it is shown as a toast, and setting
                    // roomCreated lets close finish, because close checks it before starting.
                    if (!TextUtils.isEmpty(baseNBean.getM())) {
                        LiveReadyActivity.this.roomCreated = true;
                        ToastUtil.show(LiveReadyActivity.this, baseNBean.getM());
                        LiveReadyActivity.this.startButton.setClickable(true);
                        return;
                    }
                    String apiHost = ApiUrls.host;
                    if (baseNBean.getC() == 200) {
                        // Code 200 without a payload is handled like a failure, and so is any
                        // other code below.
                        if (baseNBean.getP() == null) {
                            LiveReadyActivity.this.starting = false;
                            LiveReadyActivity.this.startButton.setClickable(true);
                            return;
                        }
                        // liveId, liveType and liveCreated are set together, giving close what it
                        // needs to delete this live if the host backs out.
                        LiveReadyActivity.this.liveId = ((LiveCreateBean) baseNBean.getP()).getLive_id();
                        LiveReadyActivity.this.liveType = 1;
                        LiveReadyActivity.this.liveCreated = true;
                        LiveMessageBuilder.fillRoomInfo(LiveReadyActivity.this.liveSetupModel, (LiveCreateBean) baseNBean.getP());
                        LiveCreateBean liveCreateBean = (LiveCreateBean) baseNBean.getP();
                        String backgroundPath = LiveReadyActivity.this.liveSetupModel.getRoomModel().getCover_url();
                        // Server values replace the room fields, with each null turned into an
                        // empty string.
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setLiveRoomName(StringUtils.nullToEmpty(liveCreateBean.getRoom_name()));
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setPushStreamAddress(StringUtils.nullToEmpty(liveCreateBean.getPush_url()));
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setPullStreamAddress(StringUtils.nullToEmpty(liveCreateBean.getRtmp_pull_url()));
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setHttp_pull_url(StringUtils.nullToEmpty(liveCreateBean.getHttp_pull_url()));
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setHls_pull_url(StringUtils.nullToEmpty(liveCreateBean.getHls_pull_url()));
                        LiveReadyActivity.this.liveSetupModel.getRoomModel().setBiscuitsCount(StringUtils.nullToEmpty(liveCreateBean.getTotal_income()));
                        LiveReadyActivity.this.liveSetupModel.setLiveRoomId(StringUtils.nullToEmpty(liveCreateBean.getRoom_id()));
                        LiveReadyActivity.this.liveSetupModel.setLive_id(StringUtils.nullToEmpty(liveCreateBean.getLive_id()));
                        LiveReadyActivity.this.liveSetupModel.setC_id(StringUtils.nullToEmpty(liveCreateBean.getC_id()));
                        LiveReadyActivity.this.liveSetupModel.setNotifyFans(LiveReadyActivity.this.notifyFans);
                        // A control user ID in the response becomes a SpectatorModel with role 3
                        // on the setup model.
                        if (!TextUtils.isEmpty(liveCreateBean.getControl())) {
                            SpectatorModel controlUserInfoModel = new SpectatorModel();
                            controlUserInfoModel.setRole(3);
                            controlUserInfoModel.setUserId(liveCreateBean.getControl());
                            LiveReadyActivity.this.liveSetupModel.setControlUserInfoModel(controlUserInfoModel);
                        }
                        // The cover URL read above becomes the room background only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(backgroundPath)) {
                            LiveReadyActivity.this.liveSetupModel.getRoomModel().setLiveRoomBackgroundPath(backgroundPath);
                        }
                        // The flow goes on in LiveCreateCallback with the created bean and false,
                        // unlike the null and true passed on the path without a create call.
                        ServerApi.requestLive(new LiveCreateCallback(LiveReadyActivity.this, liveCreateBean, false));
                        VersionsControl.getInstance().setLiving(true);
                    } else {
                        LiveReadyActivity.this.starting = false;
                        LiveReadyActivity.this.startButton.setClickable(true);
                    }
                }
            });
            return;
        }
        // Other room types start without a create request: only the background and the notify flag
        // are copied before requestLive.
        String backgroundPath = this.liveSetupModel.getRoomModel().getCover_url();
        if (!TextUtils.isEmpty(backgroundPath)) {
            this.liveSetupModel.getRoomModel().setLiveRoomBackgroundPath(backgroundPath);
        }
        this.liveSetupModel.setNotifyFans(this.notifyFans);
        buildCreateRoomBean(map);
        ServerApi.requestLive(new LiveCreateCallback(this, null, true));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.addBackgroundButton) {
            // Asks for one image, and CoverPickCallback receives the result.
            ServerApi.selectImages(1, new CoverPickCallback(this));
        } else if (id == R.id.notifyFollow) {
            // Each tap flips notifyFans and swaps the icon to match.
            boolean notify = !this.notifyFans;
            this.notifyFans = notify;
            if (notify) {
                this.notifyIcon.setImageResource(R.drawable.infrom_pitch_on);
            } else {
                this.notifyIcon.setImageResource(R.drawable.inform);
            }
        } else if (id == R.id.startLive) {
            // The button is disabled first to block repeated starts, and starting holds close
            // until the create has answered; the error paths turn both back.
            this.startButton.setClickable(false);
            this.starting = true;
            if (!isFastClick()) {
                showLoading();
                // A picked cover is uploaded first with arguments "2" and "0", and
                // ImageUploadCallback takes over; without a cover, submitLive runs at once.
                if (this.coverPath != null) {
                    ArrayList<String> arrayListPath = new ArrayList<>();
                    arrayListPath.add(this.coverPath);
                    ImageUploadHelper.upload(arrayListPath, String.valueOf(2), String.valueOf(0), new ImageUploadCallback(this));
                } else {
                    submitLive();
                }
            } else {
                // A tap too soon after the last one starts nothing, so close is not held.
                this.starting = false;
            }
        } else if (id == R.id.closeReady) {
            // A message-bearing create lets close finish at once. Otherwise a pending start
            // ignores the tap, and no created live means finish. A created live missing its ID or
            // type ignores the tap, and any other created live is deleted through
            // LiveApi.deleteLive instead of finishing here.
            if (!roomCreated) {
                if (this.starting) {
                    return;
                }
                if (!this.liveCreated) {
                    finish();
                    return;
                } else if (this.liveId == null || this.liveType == -1) {
                    return;
                } else {
                    // A fresh model of the recorded type carries only the live ID to the delete
                    // request.
                    LiveSetupModel liveSetupModel = this.liveType == 1 ? LiveSetupModel.createLive(1) : LiveSetupModel.createLive(2);
                    liveSetupModel.setLive_id(this.liveId);
                    LiveApi.deleteLive(liveSetupModel, new LiveReadyCallback(this));
                    return;
                }
            }
            finish();
        } else if (id == R.id.ready_bg) {
            // Tapping the backdrop dismisses the keyboard for the title field.
            hideKeyboard(this.titleInput);
        }
    }
}
