/*
 * Profile editing screen: it reads a PersonDynamicBean from the launching intent, shows its
 * nickname, signature, birthday, gender, avatar, voice intro and cover photos, and posts changed
 * values to the updateprofile endpoint. initView must run before afterViewInit, because
 * afterViewInit reads the views and personInfo that initView sets. Avatar changes go from a
 * gallery pick or camera capture to a 1:1 crop, then to upload through AvatarUploadListener. A
 * recorded voice is played back and uploaded on release. New cover photos collect in
 * newBackgrounds and are uploaded before the profile post. editInfo gathers the values to send,
 * one MediaPlayer serves every playback, and handler drives the recording timer.
 */
package com.obmetra.paradise.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.ApiRequests;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.EditUserInfo;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.widget.RoundProgressBar;
import com.obmetra.paradise.utils.BottomSheetHelper;
import com.obmetra.paradise.utils.FileHelper;
import com.obmetra.paradise.utils.UriPathUtils;
import com.obmetra.paradise.utils.ImageCropUtils;
import com.obmetra.paradise.utils.PopupDismissListener;
import com.obmetra.paradise.utils.PopupEditActionListener;
import com.obmetra.paradise.utils.VersionsControl;
import com.obmetra.paradise.utils.location.LocationHelper;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionDenied;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionGranted;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionNeverAskAgain;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import f5.DateWheels;
import image.ImageLoadHelper;
import permission.PermissionHelper;
import permissionutil.PermissionFormatter;
import com.obmetra.paradise.utils.AgeUtils;
import app.popup.HobbyMOptionListener;
import app.popup.HobbySOptionListener;
import app.popup.HobbyUndecidedListener;
import liveroom.LiveApi;
import audio.TimeFormatter;
import audio.VoiceRecorder;
import app.config.ApiUrls;
import okhttp3.Call;
import pub.devrel.easypermissions.EasyPermissions;
import dialog.BaseViewDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, MediaPlayer.OnPreparedListener {
    /** The extra that carries the profile to edit (a PersonDynamicBean). */
    public static final String EXTRA_USER_INFO = "person_info_bean";
    /**
     * Profile passed in by the caller; when it is null, both initView and afterViewInit close the
     * activity before touching it.
     */
    public PersonDynamicBean personInfo;
    public TextView birthdayView;

    /**
     * Birthday picker; initView sets its year range and start date, and afterViewInit makes a
     * picked date write into birthdayView.
     */
    public TimePickerView timePicker;

    public EditText nicknameInput;
    public EditText signatureInput;
    public CheckBox manCheckBox;
    public CheckBox womanCheckBox;
    public TextView submitButton;

    public ImageView headView;
    public RelativeLayout playVoiceLayout;
    public TextView voiceTimeView;
    public TextView voiceHintView;
    /**
     * The one player reused for every playback: playVoice creates it on first use and resets it
     * for each new source, and onPrepared reads its duration.
     */
    public MediaPlayer mediaPlayer;

    public PhotoAdapter photoAdapter;
    public RecyclerView photoRecycler;
    public TextView natureView;
    /**
     * Resolved URLs of the existing cover photos, built in afterViewInit; a new adapter has no
     * list, so its items becomes this same object.
     */
    public ArrayList photoList;

    /**
     * Request codes that onActivityResult branches on: gallery pick, camera capture and crop
     * result.
     */
    public final int REQUEST_PICK_IMAGE = 123;
    public final int REQUEST_CAPTURE = 10000;
    public final int REQUEST_CROP = 12342;
    /**
     * Collects the values that submitUserInfo turns into form parameters; nickname, avatar,
     * birthday and hobby left empty are not sent.
     */
    public final EditUserInfo editInfo = new EditUserInfo();
    public Uri photoUri;
    /**
     * Local paths of cover photos picked this session, appended in the same order as in the
     * adapter's items; the submit step uploads them before posting the profile.
     */
    public final ArrayList newBackgrounds = new ArrayList();
    public final ArrayList unusedList = new ArrayList();
    /**
     * Raw background values from the server profile. They are index-aligned with the first entries
     * of the adapter's items, so the delete handler can remove them by position.
     */
    public final ArrayList backgrounds = new ArrayList();
    public final VoiceRecorder voiceRecorder = new VoiceRecorder(ServerApi.storageDir);
    /**
     * Cleared after a too-short recording; while false, the record icon's touch listener ignores
     * every event.
     */
    public boolean canRecord = true;

    {
        new VoiceRecorder(ServerApi.storageDir);
    }

    /**
     * Created while the activity is built, so the timer runnable and the delayed callbacks run on
     * that thread and may update views.
     */
    public final Handler handler = new Handler();
    public PopupWindow voicePopup;
    /**
     * Press and release times in milliseconds; a gap under 1000 counts as a too-short recording.
     */
    public long recordStartTime;
    public long recordEndTime;
    /**
     * Elapsed recording time shown as mm:ss; reset when the popup opens and on each press.
     */
    public int recordMinutes;
    public int recordSeconds;
    public String minuteText;
    public String secondText;
    /**
     * Length in milliseconds of the last prepared playback; stays -1 until a source has been
     * prepared.
     */
    public long voiceDuration = -1L;
    /**
     * Camera output file, named head_<millis>.jpg under ServerApi.storageDir.
     */
    public String photoPath;
    public String croppedPath;
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    /**
     * The two location permissions; onLivePermissionDenied loops over exactly these two entries.
     */
    public static final String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    public ImageView hidePlaceIcon;
    public LinearLayout hidePlaceLayout;
    /**
     * Whether the location is hidden now; initView reads it from per-user preferences and
     * resetHidePlaceIcon clears it.
     */
    public boolean hidePlace;

    @Override
    public void initView(View view) {
        this.photoList = new ArrayList();
        // The key is the same string as EXTRA_USER_INFO. Without a profile, a toast ("something
        // went wrong, please try again later") shows and the activity closes before any view
        // lookup.
        this.personInfo = getIntent().getParcelableExtra("person_info_bean");
        if (this.personInfo == null) {
            ToastHelper.show("出错了，请稍后再试");
            finish();
            return;
        }
        TextView textView = this.findViewById(R.id.tv_line);
        this.headView = findViewById(R.id.iv_choose_head);
        this.photoRecycler = findViewById(R.id.recycler_photo);
        LinearLayout linearLayout = findViewById(R.id.ll_nickname);
        this.nicknameInput = findViewById(R.id.et_nickname);
        LinearLayout linearLayout2 = findViewById(R.id.ll_bithday);
        this.birthdayView = findViewById(R.id.tv_birehday);
        LinearLayout linearLayout3 = findViewById(R.id.ll_qianming);
        this.signatureInput = findViewById(R.id.et_signature);
        LinearLayout linearLayout4 = findViewById(R.id.ll_voice);
        TextView textView2 = findViewById(R.id.tv_voice);
        manCheckBox = findViewById(R.id.cb_man);
        womanCheckBox = findViewById(R.id.cb_woman);
        voiceHintView = findViewById(R.id.tv_voice);
        voiceTimeView = findViewById(R.id.tv_voice_time);
        submitButton = findViewById(R.id.bt_prefect_info);
        timePicker = new TimePickerView(this);
        playVoiceLayout = findViewById(R.id.rl_play_voice);
        hidePlaceIcon = findViewById(R.id.ib_hide_place);
        hidePlaceLayout = this.findViewById(R.id.ll_hide_place);
        // The flag is stored per user: the key is the fixed prefix plus ServerApi.getUserKey(),
        // and it reads false when never saved.
        boolean isSettingHide = SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName()).getBoolean("sp_customnotify_hide_place".concat(ServerApi.getUserKey()), false);
        if (isSettingHide) {
            hidePlaceIcon.setBackgroundResource(R.drawable.hidegeographiclocation);
        } else {
            hidePlaceIcon.setBackgroundResource(R.drawable.geographicalposition);
        }

        this.hidePlace = isSettingHide;
        Calendar calendar = Calendar.getInstance();
        DateWheels dateWheels = timePicker.j;
        // Offered years run from 50 to 19 years before the current year, so a picked birthday
        // always lies in that span.
        dateWheels.startYear = calendar.get(Calendar.YEAR) - 50;
        dateWheels.endYear = calendar.get(Calendar.YEAR) - 19;
        // Only the text before the first dash is read as the year; an empty year part counts as 0.
        String[] intBirth = personInfo.getBirthday().split("-");
        int year1;
        if (!StringUtils.isNullOrEmpty(intBirth[0])) {
            year1 = Integer.parseInt(intBirth[0]);
        } else {
            year1 = 0;
        }
        // A year outside 1800..2000, including the 0 from an empty part, starts the picker at
        // 1999-01-01 instead of the stored birthday.
        if (year1 < 1800 || year1 > 2000) {
            timePicker.d(AgeUtils.parseBirthday("1999-01-01"));
        } else {
            timePicker.d(AgeUtils.parseBirthday(personInfo.getBirthday()));
        }
        DateWheels pickerWheels = timePicker.j;
        // Turns off wrap-around on every wheel, so scrolling stops at the ends of the range.
        pickerWheels.yearWheel.setCyclic(false);
        pickerWheels.monthWheel.setCyclic(false);
        pickerWheels.dayWheel.setCyclic(false);
        pickerWheels.hourWheel.setCyclic(false);
        pickerWheels.minuteWheel.setCyclic(false);
        timePicker.b();
        this.natureView = this.findViewById(R.id.tv_nature);
        // Keeps the raw server values; afterViewInit builds the resolved URLs from the same list
        // in the same order, which keeps the indexes aligned for deletion.
        this.backgrounds.addAll(this.personInfo.getBackground());
        // With no stored voice the record hint shows. Otherwise the play row shows and the voice
        // is prepared, so onPrepared can fill in its duration.
        if (TextUtils.isEmpty(personInfo.getVoice())) {
            this.voiceHintView.setVisibility(View.VISIBLE);
            this.playVoiceLayout.setVisibility(View.GONE);
        } else {
            this.voiceHintView.setVisibility(View.GONE);
            this.playVoiceLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(personInfo.getVoice())) {
            this.playVoice(ApiUrls.resolveUrl(personInfo.getVoice()));
        }
    }

    @Override
    public final void beforeViewInit() {
    }

    @Override
    public final void afterViewInit() {
        // Keeps the personInfo reads below from running when no profile was passed.
        if (this.personInfo == null) {
            ToastHelper.show("出错了，请稍后再试");
            finish();
            return;
        }
        this.nicknameInput.setText(personInfo.getNickname());
        this.birthdayView.setText(personInfo.getBirthday());
        this.signatureInput.setText(personInfo.getSignature());
        // Only the starting state is set; the text watcher added below has empty callbacks, so
        // typing never changes this background.
        if (TextUtils.isEmpty(nicknameInput.getText().toString())) {
            submitButton.setBackgroundResource(R.drawable.prefect_next_no);
        }
        // Gender is shown but cannot be changed: both boxes are disabled and cannot take focus.
        womanCheckBox.setFocusable(false);
        manCheckBox.setFocusable(false);
        manCheckBox.setEnabled(false);
        womanCheckBox.setEnabled(false);
        this.birthdayView.setOnClickListener(this);
        this.headView.setOnClickListener(this);
        this.voiceHintView.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.playVoiceLayout.setOnClickListener(this);
        this.natureView.setOnClickListener(this);
        this.hidePlaceLayout.setOnClickListener(this);
        nicknameInput.addTextChangedListener(new EmptyTextWatcher());
        // Picked dates are written to birthdayView as yyyy-MM-dd, the same text the submit step
        // compares with the stored birthday.
        timePicker.m = new TimePickerView.OnTimeSelectListener() {
            @Override
            public final void onTimeSelect(Date date) {
                birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        };
        // A gender of "1" checks the man box; any other value checks the woman box.
        if (personInfo.getGender().equals("1")) {
            manCheckBox.setChecked(true);
        } else {
            womanCheckBox.setChecked(true);
        }
        ImageLoadHelper.displayAvatar(this, headView, personInfo.getAvatar(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(linearLayoutManager);
        this.photoAdapter = new PhotoAdapter(this);
        // Two server backgrounds give two resolved URLs, so the list shows three cells, the last
        // being the add tile.
        for (int i = 0; i < personInfo.getBackground().size(); i++) {
            this.photoList.add(ApiUrls.resolveUrl(personInfo.getBackground().get(i)));
        }
        // A new adapter's items is null, so this normally assigns photoList itself, and the
        // activity and adapter then share one list.
        if (photoAdapter.items != null) {
            photoAdapter.items.addAll(this.photoList);
        } else {
            photoAdapter.items = this.photoList;
        }
        photoRecycler.setAdapter(photoAdapter);
    }

    public final void initData() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_edit_user, null);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        toolbarHolder.setTitle("编辑资料");
    }

    /**
     * Starts the camera with EXTRA_OUTPUT set to a FileProvider URI, so the image is written to
     * photoPath. photoUri is kept in a field for the REQUEST_CAPTURE branch, which does not read
     * the result intent.
     */
    public final void takePhoto() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory("android.intent.category.DEFAULT");
        String tempPath = ServerApi.storageDir;
        long currentTime = System.currentTimeMillis();
        this.photoPath = tempPath + "/head_" + currentTime + ".jpg";
        File file = new File(photoPath);
        // getUriForFile throws when the authority has no matching provider declared for the app.
        this.photoUri = FileProvider.getUriForFile(this, "com.obmetra.paradise.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Gallery pick and camera capture both go to ImageCropUtils with a 1:1 ratio and REQUEST_CROP,
     * so every new avatar is cropped square before it is shown and uploaded.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // A pick reported as OK but with no intent shows a "photo selection cancelled" toast
            // and stops.
            if (data == null) {
                ToastHelper.show("取消选择照片");
                return;
            }
            Uri uri = data.getData();
            ImageCropUtils.cropImage(this, uri, REQUEST_CROP, 1.0f, 1.0f);
        }
        else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
                // The capture result is read from photoUri, because the camera wrote into the URI
                // that takePhoto supplied.
                Uri sourceUri = this.photoUri;
                ImageCropUtils.cropImage(this, sourceUri, REQUEST_CROP, 1.0f, 1.0f);
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // croppedPath, a file path taken from the crop output URI, is what gets uploaded; the
            // URI's own path is used only for the quick avatar preview.
            Uri resultUri = UCrop.getOutput(data);
                croppedPath = UriPathUtils.getPathFromUri(MyApp.appInstance, resultUri);
            if (resultUri != null) {
                ImageLoadHelper.displayAvatar(this, headView, resultUri.getPath(), "!160");
            }
            // The loading indicator goes up before the upload starts, and AvatarUploadListener
            // receives the result.
            showLoading();
            ImageUploadHelper.uploadFile(croppedPath, "0", "0", new AvatarUploadListener(this));
        } else {
            // Any other request code, and any result that is not RESULT_OK (a cancelled pick,
            // capture or crop), lands here and shows the image-format error toast.
            ToastHelper.show("图片格式错误");
        }
    }

    /**
     * Handles every clickable view on the screen by id; a click that FileHelper reports as too
     * fast is dropped, so fast repeated taps don't open duplicate popups or send duplicate
     * requests.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (FileHelper.isClickTooFast1000()) {
            return;
        }
        switch (v.getId()) {
            // The avatar opens a bottom sheet whose choices go to AvatarPermissionListener.
            case R.id.iv_choose_head:
                BottomSheetHelper.showBottomPop(this, new AvatarPermissionListener(this));
                break;
            case R.id.tv_birehday:
                toggleKeyboard(false);
                timePicker.show();
                break;
            case R.id.rl_play_voice:
                // When no player exists yet, playVoice creates one for the recorder's file, which
                // is why mediaPlayer can be used below.
                String voicePath = voiceRecorder.filePath;
                if (mediaPlayer == null) {
                    playVoice(voicePath);
                }
                @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.play_pop_voice, null);

                // Width is MyApp.retryCount and height is MyApp.requestCode minus
                // MyApp.pollInterval, the same size the record popup uses.
                PopupWindow popupWindow = new PopupWindow(view, MyApp.retryCount, MyApp.requestCode - MyApp.pollInterval);
                RoundProgressBar roundProgressBar = view.findViewById(R.id.progress_bar);
                popupWindow.showAsDropDown(popShowView);
                RelativeLayout relativeLayout =  view.findViewById(R.id.rl_play_pop);
                // The progress bar's maximum is the prepared duration in milliseconds, taken from
                // voiceDuration.
                roundProgressBar.setMax(Integer.parseInt(String.valueOf(voiceDuration)));
                ImageView iv_play_icon = view.findViewById(R.id.iv_play_icon);
                TextView tv_duration = view.findViewById(R.id.tv_duration);
                // The progress runnable wraps the round progress bar and is handed to the play
                // icon's listener together with the icon.
                VideoProgressRunnable videoProgressRunnable = new VideoProgressRunnable(this,roundProgressBar);
                iv_play_icon.setOnClickListener(new LinkMicInviteCallback(this, iv_play_icon, videoProgressRunnable));
                TextView textViewReset =  view.findViewById(R.id.tv_reset);
                TextView textViewDelete =  view.findViewById(R.id.tv_delete);
                // Reset and delete each get a listener that holds this popup; the delete listener
                // is built with mode 0.
                textViewReset.setOnClickListener(new EditUserInfoPopupClick(this,popupWindow));
                textViewDelete.setOnClickListener(new SwitchClickListener(0,this,popupWindow));
                mediaPlayer.setOnCompletionListener(new EditUserInfoPlaybackCompletion(this,iv_play_icon,tv_duration));
                tv_duration.setText(TimeFormatter.formatDuration(mediaPlayer.getDuration()));
                relativeLayout.setOnClickListener(new PopupDismissClick(popupWindow));
                break;
            case R.id.tv_voice:
                // With the microphone already allowed, the record popup opens at once; otherwise
                // EasyPermissions asks under code 124, and onPermissionsGranted opens the popup
                // when access is granted.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                    showVoiceRecordPopup();
                } else {
                    EasyPermissions.requestPermissions(this, "请求读取麦克风权限", 124, Manifest.permission.RECORD_AUDIO);
                }
                break;

            case R.id.tv_nature:
                // One EditUserInfoListener is shared by all three options of the bottom dialog;
                // each option's label comes from VersionsControl's hobby settings, with the text
                // given here as its default.
                EditUserInfoListener listener = new EditUserInfoListener(this);
                BaseViewDialog baseViewDialog = new BaseViewDialog(this, R.layout.nature_pop);
                baseViewDialog.setCanceledOnTouchOutside(true);
                baseViewDialog.gravity = Gravity.BOTTOM;
                View contentView = baseViewDialog.contentView;
                baseViewDialog.show();
                LinearLayout lls =  contentView.findViewById(R.id.ll_s);
                LinearLayout llm = contentView.findViewById(R.id.ll_m);
                LinearLayout llno = contentView.findViewById(R.id.ll_no_sure);
                TextView natureSView =  contentView.findViewById(R.id.selectS);
                TextView natureMView =  contentView.findViewById(R.id.selectM);
                TextView natureUnView =  contentView.findViewById(R.id.selectUn);
                natureSView.setText(VersionsControl.getInstance().getHobby().getS("您（S）"));
                natureMView.setText(VersionsControl.getInstance().getHobby().getM("你（M）"));
                natureUnView.setText(VersionsControl.getInstance().getHobby().getUn("不确定"));
                lls.setOnClickListener(new HobbySOptionListener(baseViewDialog,listener));
                llm.setOnClickListener(new HobbyMOptionListener(baseViewDialog,listener));
                llno.setOnClickListener(new HobbyUndecidedListener(baseViewDialog,listener));
                break;
            case R.id.bt_prefect_info:
                // Nickname is sent only when non-empty and changed, birthday only when changed,
                // and signature always, with a blank signature sent as "".
                showLoading();
                if (!TextUtils.isEmpty(this.nicknameInput.getText().toString())
                        && !nicknameInput.getText().toString().equals(personInfo.getNickname())) {
                    this.editInfo.setNickName(nicknameInput.getText().toString());
                }
                if (!TextUtils.isEmpty(this.signatureInput.getText().toString())) {
                    this.editInfo.setSingnature(signatureInput.getText().toString());
                } else {
                    this.editInfo.setSingnature("");
                }
                if (!TextUtils.isEmpty(this.birthdayView.getText().toString())
                        && !birthdayView.getText().toString().equals(personInfo.getBirthday())) {
                    this.editInfo.setBirthday(birthdayView.getText().toString());
                }
                // Any new cover photos are uploaded first from a copy of the list, and
                // ImageUploadListener gets the result; with none, the profile is posted at once.
                if (newBackgrounds.size() > 0) {
                    ArrayList photoList = new ArrayList();
                    photoList.addAll(newBackgrounds);
                    ImageUploadHelper.uploadFiles(photoList, "2", "0", new ImageUploadListener(this));
                } else {
                    submitUserInfo(this.editInfo);
                }
                break;
            //隐藏地理位置
            case R.id.ll_hide_place:
                // While the location is hidden, showing it again first needs both location
                // permissions under code 200, and the result arrives in the annotated methods
                // below; while it is shown, the click goes to LiveApi.updatePosition with
                // HideLocationCallback.
                if (hidePlace) {
                    String[] strArr = locationPermissions;
                    PermissionHelper permissionHelper = PermissionHelper.from(this);
                    permissionHelper.requestCode = 200;
                    permissionHelper.permissions = strArr;
                    permissionHelper.request();
                } else if (!TextUtils.isEmpty("1")) {
                    LiveApi.updatePosition(new HideLocationCallback(this));
                }
                break;
        }
    }

   /**
    * Code 200 was granted: the location is shown again and location updates start.
    */
   @Keep
    @OnMPermissionGranted(200)
    public void onLivePermissionGranted() {
        EDLog.i("EditUserInfoActivity : onLivePermissionGranted");
        chooseCancelHideLocation();
    }

    /**
     * Code 200 was denied. The toast lists only the permissions still missing and says the
     * location cannot be shown again.
     */
    @Keep
    @OnMPermissionDenied(200)
    public void onLivePermissionDenied() {
        EDLog.i("EditUserInfoActivity : onLivePermissionDenied");
        String[] strArr = locationPermissions;
        Context context = PermissionFormatter.getContext(this);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            String str = strArr[i];
            // Only the permissions still missing are listed.
            if (context.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(str);
            }
        }
        Toast.makeText(this, "您拒绝了权限" + PermissionFormatter.format(arrayList) + "，无法取消隐藏地理位置", Toast.LENGTH_SHORT).show();
    }

    /**
     * Code 200 hit "never ask again". The message asks the user to enable the listed permissions
     * in system settings, then adds, when there are any, the ones that can still be asked next
     * time.
     */
    @Keep
    @OnMPermissionNeverAskAgain(200)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        EDLog.i("EditUserInfoActivity : onLivePermissionDeniedAsNeverAskAgain");
        String[] strArr = locationPermissions;
        ArrayList arrayList = PermissionHelper.getRetryablePermissions(this, strArr);
        ArrayList arrayList2 = PermissionHelper.getNeverAskAgainPermissions(this,strArr);
        StringBuilder sb = new StringBuilder();
        sb.append("无法取消隐藏地理位置显示，请到系统设置页面开启权限");
        sb.append(PermissionFormatter.format(arrayList2));
        if (arrayList != null && !arrayList.isEmpty()) {
            sb.append(",下次询问请授予权限");
            sb.append(PermissionFormatter.format(arrayList));
        }
        Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * The icon and saved flag are reset before location starts; ConfigCheckCallback receives the
     * result of the location request.
     */
    @Keep
    private void chooseCancelHideLocation() {
        resetHidePlaceIcon();
        LocationHelper.getInstance().startLocation();
        LocationHelper.getInstance().requestLocation(new ConfigCheckCallback(this));
    }

    /**
     * Switches to the visible-location icon, clears hidePlace and saves false under the same
     * per-user key that initView reads; RefreshCallback also calls this after a 200 response.
     */
    public final void resetHidePlaceIcon() {
        hidePlaceIcon.setImageResource(R.drawable.geographicalposition);
        hidePlace = false;
        SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName()).putBoolean("sp_customnotify_hide_place".concat(ServerApi.getUserKey()), hidePlace);
    }

    /**
     * Turns editInfo into form parameters and posts them. Example: with only the signature set to
     * "hi" and no voice change, the map is just {signature=hi}. Background goes as a Gson JSON
     * array only when the list is non-empty.
     */
    public final void submitUserInfo(EditUserInfo editInfo) {
        HashMap<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(editInfo.getNickName())) {
            paramMap.put("nickname", editInfo.getNickName() + "");
        }
        paramMap.put("signature", editInfo.getSingnature() + "");
        if (!TextUtils.isEmpty(editInfo.getAvatar())) {
            paramMap.put("avatar", editInfo.getAvatar() + "");
        }
        if (!TextUtils.isEmpty(editInfo.getBirthday())) {
            paramMap.put("birthday", editInfo.getBirthday() + "");
        }
        if (editInfo.getBackgroundList() != null && editInfo.getBackgroundList().size() > 0) {
            Gson gson = new Gson();
            paramMap.put("background", gson.toJson(editInfo.getBackgroundList()) + "");
        }
        // After a voice change the voice value is sent even if empty, so a removed voice can reach
        // the server; otherwise it is sent only when set.
        if (voiceChanged || !TextUtils.isEmpty(editInfo.getVoice())) {
            paramMap.put("voice", editInfo.getVoice() + "");
        }
        if (!TextUtils.isEmpty(editInfo.getHubby())) {
            paramMap.put("hobby", editInfo.getHubby() + "");
        }
        if (paramMap.size() == 0) {
            finish();
        }
        // The form goes to Sm/user/updateprofile through ApiRequests.buildPost.
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        ApiRequests.buildPost(new StringBuilder(), "Sm/user/updateprofile", postFormBuilder, paramMap).execute(new Callback<BaseModel<ResultBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
            }

            @Override
            public void onResponse(BaseModel<ResultBean> response) {
                BaseModel baseModel = (BaseModel) response;
                dismissLoading();
                // Only code 200 with a true result returns RESULT_OK and closes the screen; any
                // other response leaves it open.
                if (baseModel.getC() == 200) {
                    if (((ResultBean) baseModel.getP()).isResult()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });
    }

    public boolean voiceEnabled = true;

    /**
     * When true, submitUserInfo always sends the voice field.
     */
    public boolean voiceChanged = false; //语音状态是否发生变化

    /**
     * Creates the player on first use and installs its error listener once; later calls reset it
     * so that a new data source can be set. Preparation is asynchronous and ends in onPrepared.
     * Setup exceptions are printed and swallowed, so voiceDuration keeps its previous value.
     */
    public final void playVoice(String voicePath) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MemberJoinCallback(this));
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the prepared length in milliseconds and shows the same formatted time in both the
     * hint and the time view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onPrepared(MediaPlayer mp) {
        voiceDuration = mp.getDuration();
        String rawDuration = TimeFormatter.formatDuration(voiceDuration);
        this.voiceHintView.setText(rawDuration);
        this.voiceTimeView.setText(TimeFormatter.formatDuration(voiceDuration));
    }

    /**
     * Results go both to EasyPermissions, for codes 123 and 124, and to PermissionHelper, whose
     * annotated methods above handle code 200.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        PermissionHelper.handleResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Code 123 leads to takePhoto and code 124 to the record popup; any other code does nothing.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 123) {
            takePhoto();
        }
        if (requestCode == 124) {
            showVoiceRecordPopup();
        }
    }

    /**
     * Denials are ignored; the next tap on the voice hint checks the permission and asks again.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Opens the record popup. Pressing the record icon starts the recorder and a once-a-second
     * mm:ss timer, and dragging over the delete icon highlights it. On release, a take under one
     * second is thrown away, a take released over the delete icon is deleted, and any other take
     * is stopped, played and uploaded.
     */
    @SuppressLint({"NonConstantResourceId","ClickableViewAccessibility"})
    public final void showVoiceRecordPopup() {
        recordSeconds = 0;
        recordMinutes = 0;
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.voice_pop, null);
        voicePopup = new PopupWindow(view, MyApp.retryCount, MyApp.requestCode - MyApp.pollInterval);
        RelativeLayout rightLayout = view.findViewById(R.id.rl_voice_pop);
        rightLayout.setOnClickListener(new DismissDialogClickListener(this));
        voicePopup.showAsDropDown(popShowView, Gravity.CENTER, 0);
        ImageView transcribeIcon = view.findViewById(R.id.iv_transcribe_icon);
        ImageView deleteVoiceIcon = view.findViewById(R.id.iv_delete_voice);
        ImageView deleteLineIcon = view.findViewById(R.id.iv_delete_line);
        ImageView transcribeAnim = view.findViewById(R.id.iv_transcibe_anim);
        TextView voiceText = view.findViewById(R.id.tv_voice);
        deleteLineIcon.setVisibility(View.INVISIBLE);
        deleteVoiceIcon.setVisibility(View.INVISIBLE);
        transcribeAnim.setImageResource(R.drawable.transcribe_voice_animation);
        transcribeAnim.setVisibility(View.INVISIBLE);
        // Each run adds a second, turns 60 seconds into a minute, zero-pads both parts and posts
        // itself again; after 65 runs the counters are 1 and 5 and the text reads "01:05". It
        // keeps running until removeCallbacks.
        Runnable runnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                recordSeconds++;
                if (recordSeconds == 60) {
                    recordMinutes++;
                    recordSeconds = 0;
                }
                // For a non-negative count, dividing by 10 gives 0 only for a single digit, which
                // then gets a leading zero.
                if (recordMinutes / 10 == 0) {
                    minuteText = "0" + recordMinutes;
                } else {
                    minuteText = recordMinutes+"";
                }
                if (recordSeconds / 10 == 0) {
                    secondText = "0" + recordSeconds;
                } else {
                    secondText = recordSeconds+"";
                }
                String str = minuteText + ":" + secondText;
                voiceText.setText(str);
                handler.postDelayed(this, 1000);
            }
        };
        ShowTranscribeIconRunnable showTranscribeIconRunnable = new ShowTranscribeIconRunnable(this, transcribeIcon);
        AnimationDrawable animationDrawable = (AnimationDrawable) transcribeAnim.getDrawable();
        transcribeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canRecord) {
                    switch (event.getAction()) {
                        // On press, the counters reset, the start time is stored, the animation
                        // and delete target appear, the first tick is due one second later, and
                        // the recorder starts.
                        case MotionEvent.ACTION_DOWN:
                            recordSeconds = 0;
                            recordMinutes = 0;
                            recordStartTime = System.currentTimeMillis();
                            transcribeIcon.setImageResource(R.drawable.voice_transcribe_touch);
                            animationDrawable.start();
                            deleteVoiceIcon.setVisibility(View.VISIBLE);
                            deleteLineIcon.setVisibility(View.VISIBLE);
                            transcribeAnim.setVisibility(View.VISIBLE);
                            voiceText.setText("00:00");
                            handler.postDelayed(runnable, 1000);
                            voiceRecorder.start();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Touch coordinates are relative to the record icon, so the delete
                            // icon's bounds are shifted by the record icon's position.
                            // Horizontally the band runs from MyApp.retryCount minus the delete
                            // icon's width up to MyApp.retryCount, both less the record icon's x.
                            if (event.getX() >= (MyApp.retryCount - deleteVoiceIcon.getWidth() - transcribeIcon.getX()) &&
                                    event.getX() <= (MyApp.retryCount - transcribeIcon.getX())
                                    && event.getY() >= (deleteVoiceIcon.getY() - transcribeIcon.getY()) &&
                                    event.getY() < (deleteVoiceIcon.getY() - transcribeIcon.getY() + deleteVoiceIcon.getHeight())) {
                                deleteVoiceIcon.setImageResource(R.drawable.delete_voice);
                            } else {
                                deleteVoiceIcon.setImageResource(R.drawable.delete_voice_no);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // On release, the elapsed time is computed from the start time set on
                            // press, and it decides which of the three endings applies.
                            recordEndTime = System.currentTimeMillis();
                            deleteLineIcon.setVisibility(View.INVISIBLE);
                            deleteVoiceIcon.setVisibility(View.INVISIBLE);
                            animationDrawable.stop();
                            voiceText.setText("按下录制声音");
                            EDLog.i("TAG","taiqi");
                            //密集触发操作，录音时间太短
                            if ((recordEndTime - recordStartTime) < 1000) {
                                // A take under 1000 ms is stopped and its file deleted. The button
                                // turns grey and canRecord blocks touches,
                                // ShowTranscribeIconRunnable is posted one second later, and the
                                // timer stops while the popup stays open.
                                transcribeIcon.setImageResource(R.drawable.voice_transcribe_no);
                                voiceRecorder.stop();
                                voiceRecorder.deleteFile();
                                //灰色按钮禁止密集触发
                                canRecord = false;
                                handler.postDelayed(showTranscribeIconRunnable, 1000);
                                //移除计时器
                                handler.removeCallbacks(runnable);
                                voiceText.setText("按下录制声音");
                                transcribeAnim.setVisibility(View.INVISIBLE);
                                ToastHelper.show("录音时间太短");
                            } else {
                                // The same hit test as ACTION_MOVE: releasing over the delete icon
                                // discards the take.
                                if (event.getX() >= (MyApp.retryCount - deleteVoiceIcon.getWidth() - transcribeIcon.getX()) &&
                                        event.getX() <= (MyApp.retryCount - transcribeIcon.getX())
                                        && event.getY() >= (deleteVoiceIcon.getY() - transcribeIcon.getY()) &&
                                        event.getY() < (deleteVoiceIcon.getY() - transcribeIcon.getY() + deleteVoiceIcon.getHeight())) {
                                    //删除录音后，录音文件也删除
                                    voiceRecorder.stop();
                                    voiceRecorder.deleteFile();
                                } else {
                                    //录音完成后停止录音，准备播放
                                    voiceRecorder.stop();
                                    //播放保存到手机存储空间的录音文件
                                    playVoice(voiceRecorder.filePath);
                                    // After playVoice starts preparing the take, the play row
                                    // replaces the hint and the file is uploaded;
                                    // VoiceUploadListener receives the result.
                                    voiceHintView.setVisibility(View.GONE);
                                    playVoiceLayout.setVisibility(View.VISIBLE);
                                    String filePath2 = voiceRecorder.filePath;
                                    ImageUploadHelper.uploadFile(filePath2, "0", "2", new VoiceUploadListener(EditUserInfoActivity.this));
                                }
                                //移除计时器
                                handler.removeCallbacks(runnable);
                                // Both a kept and a deleted take stop the timer before the popup
                                // closes.
                                voicePopup.dismiss();
                            }
                            break;
                    }
                }
                // Returning false lets the view's own touch handling run. The click listener set
                // below makes the icon clickable, so the icon still gets MOVE and UP after DOWN.
                return false;
            }
        });
        deleteVoiceIcon.setOnTouchListener(new NoOpTouchListener());
        transcribeIcon.setOnClickListener(new EditInfoClickListener());
    }

    /**
     * Horizontal list of cover photos, with an add tile at the end while there are fewer than
     * eight. items holds the resolved server URLs first, then the local paths picked this session.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int photoType = 1;
        public final int addType = 2;
        public final Context context;
        public List<String> items;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Three photos give four cells (the last is the add tile); eight photos give eight cells
         * and no add tile.
         */
        @Override
        public int getItemCount() {
            if (this.items.size() < 8) {
                return this.items.size() + 1; //最后添加“加”号
            } else {
                return this.items.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The add tile is the position one past the last photo; with eight photos no position
            // equals the size, so the tile never appears.
            if (position == this.items.size()) {
                return this.addType;
            } else {
                return this.photoType;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both types inflate cover_item. A photo cell hides the plus icon and keeps the delete
            // icon; the add cell shows a grey cover and the plus icon and hides the delete icon.
            @SuppressLint("InflateParams")
            View view = View.inflate(this.context, R.layout.cover_item, null);
            if (viewType == this.photoType) {
                RecyclerView.ViewHolder holder = new PhotoViewHolder(view);
                ImageView coverView = view.findViewById(R.id.iv_cover);
                ImageView photoIcon = view.findViewById(R.id.iv_photo_icon);
                ImageView deleteCover = view.findViewById(R.id.iv_delete_cover);
                ((PhotoViewHolder) holder).coverView = coverView;
                ((PhotoViewHolder) holder).deleteView = deleteCover;
                photoIcon.setVisibility(View.INVISIBLE);

                return holder;
            } else {
                RecyclerView.ViewHolder holder = new AddPhotoViewHolder(view);
                ImageView coverView = view.findViewById(R.id.iv_cover);
                ImageView photoIcon = view.findViewById(R.id.iv_photo_icon);
                ImageView deleteCover = view.findViewById(R.id.iv_delete_cover);
                ((AddPhotoViewHolder) holder).iconView = photoIcon;
                coverView.setImageResource(R.color.adadad);
                photoIcon.setVisibility(View.VISIBLE);
                deleteCover.setVisibility(View.INVISIBLE);

                return holder;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The add tile's plus icon opens the picker. A photo cell loads items at its position
            // with Glide and gets a delete handler tied to that position.
            if (holder instanceof AddPhotoViewHolder) {
                ((AddPhotoViewHolder) holder).iconView.setOnClickListener(new AddPhotoClickListener(this));
            } else if (holder instanceof PhotoViewHolder) {
                Glide.with(context).load(items.get(position)).into((((PhotoViewHolder) holder).coverView));
                ((PhotoViewHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last remaining photo cannot be removed; a hint popup saying at least
                        // one cover image must stay is shown instead, with an OK button.
                        if (items.size() == 1) {
                            Activity activity = (EditUserInfoActivity) context;
                            EmptyDialogCallback callback = new EmptyDialogCallback();
                            @SuppressLint("InflateParams")
                            View popView = View.inflate(activity, R.layout.single_pop_smail, null);
                            ImageView hintIcon = popView.findViewById(R.id.iv_hint_icon);
                            TextView hintTextOne = popView.findViewById(R.id.tv_hint_text_one);
                            TextView hintTextTwo = popView.findViewById(R.id.tv_hint_text_two);
                            Button okButton = popView.findViewById(R.id.bt_ok);
                            RelativeLayout bgLayout = popView.findViewById(R.id.rl_bg_pop);
                            hintIcon.setImageResource(R.drawable.hint_warn_icon);
                            if (!TextUtils.isEmpty("至少保留一张封面图")) {
                                hintTextOne.setVisibility(View.VISIBLE);
                                hintTextOne.setText("至少保留一张封面图");
                            }
                            if (!TextUtils.isEmpty("")) {
                                hintTextTwo.setVisibility(View.VISIBLE);
                                hintTextTwo.setText("");
                            }
                            if (!TextUtils.isEmpty("确定")) {
                                okButton.setText("确定");
                            }
                            // The hint popup is MyApp.retryCount wide and MyApp.requestCode high,
                            // takes focus, and is centred over the activity's content view.
                            PopupWindow window = new PopupWindow(popView, MyApp.retryCount, MyApp.requestCode);
                            window.setFocusable(true);
                            window.setBackgroundDrawable(new BitmapDrawable());
                            window.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                            okButton.setOnClickListener(new PopupEditActionListener(window, callback));
                            bgLayout.setOnClickListener(new PopupDismissListener(window));
                        } else {
                            // Only indexes inside the server list are removed from it. Photos
                            // added this session sit after them, in items and newBackgrounds by
                            // the same local path, so they leave both and are not uploaded.
                            if (position < getActivity().backgrounds.size()) {
                                getActivity().backgrounds.remove(position);
                                EditUserInfo editUserInfo = getActivity().editInfo;
                                editUserInfo.setBackgroundList(getActivity().backgrounds);
                            }
                            getActivity().newBackgrounds.remove(items.remove(position));
                            // Rebinding every cell gives each delete handler its new position;
                            // without it, the handlers would keep the indexes from before the
                            // removal.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        /**
         * Lets nested listeners, and ImagePickCallback through AddPhotoClickListener, reach the
         * activity's lists and its adapter.
         */
        final EditUserInfoActivity getActivity() {
            return EditUserInfoActivity.this;
        }

        public final class AddPhotoViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconView;

            public AddPhotoViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverView;
            public ImageView deleteView;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * ServerApi.release() runs after the base class has finished its own teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ServerApi.release();
    }
}
