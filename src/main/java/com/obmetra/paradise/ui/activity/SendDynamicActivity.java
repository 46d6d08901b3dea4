/*
 * Screen for composing and publishing a post whose kind comes from the send_type extra: 1 photos,
 * 3 a recorded voice clip, 4 text only, and any other value a list of videos turned into file
 * paths. afterViewInit reads the extras and either fills the media list or opens the voice
 * recorder. showVoicePopup records by press-and-hold and prepares a MediaPlayer for playback. The
 * send icon validates the text, uploads media through ImageUploadHelper, and sendDynamic posts the
 * final form. isRed, sendType, urlList, recorder and player are shared across these steps, and the
 * timer and reset tasks share one Handler.
 */
package com.obmetra.paradise.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.ClickUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dynamic.SendDynamicBean;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.UriPathUtils;
import com.obmetra.paradise.utils.HintPopup;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import audio.VoiceRecorder;
import image.ImageLoadHelper;
import okhttp3.Call;
import pub.devrel.easypermissions.EasyPermissions;
import square.SendDynamicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import vn.soltarix.mediapicker.MediaItem;

/**
 * Description : 发布动态
 */

public class SendDynamicActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View
        .OnClickListener {
    /**
     * Either "0" or "1", where "1" marks a paid post (the paid-photo rule checks it);
     * afterViewInit sets "1" whenever the is_red extra is non-empty, and sendDynamic sends it as
     * is_red.
     */
    public String isRed = "0";
    /**
     * Post kind from the send_type extra, or DEFAULT_FLAG when absent: 1 photos, 3 voice, 4
     * text-only article, anything else video. It picks the branch in afterViewInit,
     * onRightIconClick and sendDynamic.
     */
    public int sendType;
    public static final int DEFAULT_FLAG = -1;
    /** The screen's one mode (read by the screens that open it). */
    public static final int SEND_MODE = 0;
    public TextView nicknameText;
    public ImageView avatarImage;
    public EditText contentEdit;
    public RecyclerView mediaRecycler;
    /**
     * Raw list of local file path strings shown by the adapter and uploaded on send; it stays null
     * for sendType 3 and 4, where it is never filled.
     */
    public ArrayList mediaList;
    public RelativeLayout voiceLayout;
    public ImageView startVoiceButton;
    public TextView voiceTime;
    public ImageView voiceAnimView;
    public ImageView voiceBg;
    public TextView simeDescText;
    public CheckBox privateCheck;
    public TextView textCount;
    public PersonDynamicBean personDynamic;
    /**
     * Playback animation of the voice bar, started and stopped together with the player.
     */
    public AnimationDrawable voiceAnimDrawable;

    /**
     * Main-thread handler that runs the delayed permission check, the recording timer and the
     * re-enable task; removing timerTask from it is what stops the clock.
     */
    public final Handler handler = new Handler();
    /**
     * False for one second after a too-short recording, and while false the record icon ignores
     * touches.
     */
    public boolean canRecord = true;
    /**
     * Uploaded media URLs; sendDynamic sends its contents as a JSON array in the url parameter for
     * every kind except 4.
     */
    public final ArrayList<String> urlList = new ArrayList<>();
    /**
     * Set in onRightIconClick to "0" for photos and "1" for videos.
     */
    public String dynamicType = null;
    /**
     * One recorder for the screen's whole life. Its filePath is the clip uploaded for voice posts,
     * and its file is deleted after a short or cancelled recording and after a successful post.
     */
    public final VoiceRecorder recorder = new VoiceRecorder(ServerApi.baseUrl);
    public PopupWindow voicePopup;
    /**
     * True once the record icon has been pressed; here it only chooses the voice-bar images in
     * initView.
     */
    public boolean hasVoice;
    /**
     * Press and release times in milliseconds; their difference decides whether a recording is
     * long enough (at least 1000 ms).
     */
    public long recordStartTime;
    public long recordEndTime;
    /**
     * Elapsed recording time shown in the popup, advanced by timerTask; seconds roll over into
     * minutes at 60.
     */
    public int recordSeconds;
    public int recordMinutes;
    public String minuteText;
    public String secondText;
    /**
     * Created on the first finished recording, then reset and reused for later ones; it is null
     * until then, which the play button checks.
     */
    public MediaPlayer player;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, true, false, false, true);
        holder.titleText.setText("发布动态");
        holder.leftIcon.setImageResource(R.drawable.left_close_icon);
        // The right icon is the send button, handled by onRightIconClick.
        holder.setRightIconRes(R.drawable.right_send_icon);
    }

    @Override
    public void initView(View rootView) {
        avatarImage = findViewById(R.id.iv_head_img);
        nicknameText = findViewById(R.id.tv_nickname);
        contentEdit = findViewById(R.id.et_send_dynamic);
        mediaRecycler = findViewById(R.id.recycler_dynamic);
        // Created vertical and then switched to horizontal at once, so the media thumbnails scroll
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaRecycler.setLayoutManager(layoutManager);
        voiceLayout = findViewById(R.id.rl_voice);
        startVoiceButton = findViewById(R.id.iv_start_voice);
        voiceTime = findViewById(R.id.tv_time);
        voiceAnimView = findViewById(R.id.iv_voice_anim);
        voiceBg = findViewById(R.id.iv_voice_bg);
        simeDescText = findViewById(R.id.tv_sime_desc);
        privateCheck = findViewById(R.id.cb_private_dynamic);
        textCount = findViewById(R.id.tv_dynamic_count);
        // hasVoice is still false on a fresh screen, so this normally shows the empty voice bar
        // with the timer hidden.
        if (!hasVoice) {
            voiceBg.setImageResource(R.drawable.send_voice_bg_no);
            startVoiceButton.setImageResource(R.drawable.transcribe_voice_icon);
            voiceTime.setVisibility(View.INVISIBLE);
        } else {
            voiceBg.setImageResource(R.drawable.send_voice_bg_yes);
            startVoiceButton.setImageResource(R.drawable.play_voice_icon);
        }
        // The animation is loaded once here, so the play button can later start and stop the same
        // AnimationDrawable.
        voiceAnimView.setImageResource(R.drawable.play_voice_animation);
        voiceAnimDrawable = ((AnimationDrawable) voiceAnimView.getDrawable());

    }

    @Override
    public final void beforeViewInit() {
        // The voice bar and the play button are both routed through onClick's switch on the view
        // id.
        voiceLayout.setOnClickListener(this);
        startVoiceButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text against the same 1000-character limit that
                // onRightIconClick enforces. For example, 1005 characters shows an over-by-5
                // message in red, while 300 shows "300/1000" in the normal colour.
                int count = contentEdit.getText().toString().trim().length();
                if (count > 1000) {
                    int over = count - 1000;
                    textCount.setText("超出" + over + "字");
                    textCount.setTextColor(Color.RED);
                } else {
                    textCount.setTextColor(getResources().getColor(R.color.color_square_topic_text1, null));
                    textCount.setText(count + "/1000");
                }
            }
        });
    }

    @Override
    public final void afterViewInit() {
        Intent intent = getIntent();

        // A missing send_type gives DEFAULT_FLAG (-1), which falls into the video branch below.
        sendType = intent.getIntExtra("send_type", DEFAULT_FLAG);
        String type = getIntent().getStringExtra("is_red");
        // Any non-empty is_red value makes the post paid; the simeDescText hint is shown only for
        // paid photo posts.
        if (TextUtils.isEmpty(type)) {
            isRed = "0";
            simeDescText.setVisibility(View.GONE);
        } else {
            isRed = "1";
            if (sendType == 1) {
                simeDescText.setVisibility(View.VISIBLE);
            } else {
                simeDescText.setVisibility(View.GONE);
            }
        }
        personDynamic = intent.getParcelableExtra("person_dynamic_bean");
        // Without the author bean there is no avatar or nickname to show, so the screen closes;
        // the return keeps the rest from running on a finishing activity.
        if (personDynamic == null) {
            finish();
            return;
        }
        ImageLoadHelper.displayAvatar(this, avatarImage, personDynamic.getAvatar(), "!160");
        nicknameText.setText(personDynamic.getNickname());
        // Voice posts open the recorder after 200 ms, so the keyboard is hidden first. Request
        // code 124 is matched in onPermissionsGranted to open the same popup once the microphone
        // is allowed.
        if (sendType == 3) {
            voiceLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard(contentEdit);
                    if (EasyPermissions.hasPermissions(SendDynamicActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        showVoicePopup();
                    } else {
                        EasyPermissions.requestPermissions(SendDynamicActivity.this, "请求读取麦克风权限", 124, Manifest.permission.RECORD_AUDIO);
                    }
                }
            }, 200);
        } else if (sendType == 4) {
            // Text-only articles have no media, so the list is hidden and no adapter is set.
            mediaRecycler.setVisibility(View.GONE);
        } else {
            voiceLayout.setVisibility(View.GONE);
            // Photo posts receive their paths ready-made; video posts receive MediaItem objects
            // whose URIs are turned into file paths one by one, in order.
            if (sendType == 1) {
                mediaList = intent.getStringArrayListExtra("photo_array_list");
            } else {
                ArrayList<MediaItem> videoList = intent.getParcelableArrayListExtra("video_array_list");
                mediaList = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    String path = UriPathUtils.getPath(this, videoList.get(i).getUriOrigin());
                    mediaList.add(path);
                }
            }

            // The adapter is configured through its fields and holds the same mediaList object,
            // not a copy.
            SendDynamicAdapter adapter = new SendDynamicAdapter();
            adapter.context = this;
            adapter.mode = sendType;
            adapter.photos = mediaList;
            adapter.type = isRed;
            mediaRecycler.setAdapter(adapter);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_send_dynamic, null);
    }

    @Override
    public final void onRightIconClick() {
        // Ignores a repeated tap so one post is not submitted twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The untrimmed text is what gets posted; trimming is used only for the length checks.
        String content = contentEdit.getText().toString();
        hideKeyboard(contentEdit);
        // Both checks run before showLoading, so failing them needs no dismissLoading.
        if (contentEdit.getText().toString().trim().length() > 1000) {
            ToastUtils.showToast(this, "字数不能超出1000字");
            return;
        }
        if (sendType == 4 && contentEdit.getText().toString().trim().length() == 0) {
            ToastUtils.showToast(this, "不能发空文章");
            return;
        }
        showLoading();

        // Voice posts upload the recorded file first; the callback is given isRed and the text for
        // the post.
        if (sendType == 3) {
            String voicePath = recorder.filePath;
            ImageUploadHelper.uploadVoice(voicePath, "2", "2",
                    new SendDynamicUploadCallback(this, isRed, content));
        } else if (sendType == 4) {
            // Articles skip uploading and post at once with type "3".
            sendDynamic(this.isRed, contentEdit.getText().toString(), "3");
        } else {
            // The paid-photo minimum runs after showLoading, so it must close the loader itself.
            // For example, a paid post with 4 photos stops here, while one with 5 continues.
            if (isRed.equals("1") && mediaList.size() < 5 && sendType == 1) {
                //付费照片最少发5张
                ToastHelper.show("付费照片最少发布5张");
                dismissLoading();
                return;
            }
            // imageList refers to the same list as mediaList, so blank entries removed below leave
            // mediaList too.
            final ArrayList imageList = mediaList;
            if (sendType == 1) {
                this.dynamicType = "0";
                //删除空图片url
                for (int i = 0; i < imageList.size(); i++) {
                    if (TextUtils.isEmpty((CharSequence) imageList.get(i))) {
                        imageList.remove(i);
                    }
                }
            } else if (sendType == 2) {
                this.dynamicType = "1";
            }
            // A typed copy of the remaining paths is what the upload receives; the callback gets
            // isRed and the text for the final post.
            ArrayList<String> localImageList = new ArrayList<>();
            localImageList.addAll(imageList);
            ImageUploadHelper.uploadImages(localImageList, "2", "0",
                    new SendMediaCallback(this, isRed, content));

        }
    }

    /**
     * Builds the form for the publish endpoint and posts it; typeAudio becomes the type parameter,
     * "3" for articles here. On success it deletes the recorder's file, closes the loader and
     * finishes with a result code that tells the opener whether the post was private. On error it
     * only shows a retry message and closes the loader, leaving the screen open for another try.
     */
    public final void sendDynamic(String isRed, String content, String typeAudio) {
        HashMap<String, String> params = new HashMap<>();
        // Only "0" counts as free. Any other value sends is_red 1 together with the price id
        // stored under red_price_id in the red_filename preferences, or an empty string if none is
        // stored.
        if (isRed.equals("0")) {
            params.put("is_red", "0");
        } else {
            params.put("is_red", "1");
            SpUtils sp = SpUtils.newInstance(this, "red_filename");
            String price_id = sp.getString("red_price_id", "");
            params.put("price_id", price_id + "");
        }
        params.put("type", typeAudio + "");
        if (sendType != 4) {//长文章不需要添加图片链接
            params.put("url", new Gson().toJson(urlList));
        }
        // A checked private box sends is_release "0"; unchecked sends "1".
        if (privateCheck.isChecked()) {
            params.put("is_release", "0");
        } else {
            params.put("is_release", "1");
        }
        params.put("content", content + "");
        OkHttpUtils.post().url(ApiUrls.sendDynamicUrl()).params(params).build().execute(new Callback<BaseModel<SendDynamicBean>>
                () {
            @Override
            public void onError(Call call, Exception e) {
                ToastHelper.show("动态发送失败请重试");
                dismissLoading();
            }

            @Override
            public void onResponse(BaseModel<SendDynamicBean> response) {
                BaseModel model = (BaseModel) response;
                EDLog.i(model.toString());
                recorder.deleteFile();
                dismissLoading();
                EDLog.i("TAG", "response == " + ((SendDynamicBean) model.getP()).toString());

                Intent intent = new Intent();
                intent.putExtra("red_changes", ((SendDynamicBean) model.getP()).getRed_chance());
                // Private posts finish with result code 0 and public ones with RESULT_OK, so the
                // opening screen can tell them apart.
                if (privateCheck.isChecked()) {
                    setResult(0);
                } else {

                    setResult(Activity.RESULT_OK);
                }
                finish();

            }
        });

    }

    /**
     * A denied microphone request does nothing; tapping the voice bar asks again.
     */
    @Override
    public final void onPermissionsDenied(int reqCode, java.util.List<String> perms) {

    }

    @Override
    public final void onPermissionsGranted(int reqCode, java.util.List<String> perms) {
        // 124 is the request code used by both microphone requests in this screen.
        if (reqCode == 124) {
            showVoicePopup();
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The voice bar reopens the recorder popup behind the same permission check as
        // afterViewInit.
        switch (v.getId()) {
            case R.id.rl_voice:
                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                    showVoicePopup();
                } else {
                    EasyPermissions.requestPermissions(this, "请求读取麦克风权限", 124, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.iv_start_voice:
                // nothing recorded yet, so there is nothing to play
                if (player == null) {
                    break;
                }
                // Toggles playback, keeping the icon and the bar animation in step with the
                // player.
                if (!player.isPlaying()) {
                    startVoiceButton.setImageResource(R.drawable.pause_voice_icon);
                    voiceAnimDrawable.start();
                    player.start();
                } else {
                    player.pause();
                    voiceAnimDrawable.stop();
                    startVoiceButton.setImageResource(R.drawable.play_voice_icon);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds and shows the recording popup. Holding the record icon starts the recorder and a
     * one-second timer. Releasing after under 1000 ms discards the clip and locks the icon for a
     * second, and releasing over the delete icon also discards it. Any other release keeps the
     * clip, shows the play controls and prepares the player; after any long-enough release the
     * popup closes.
     */
    public final void showVoicePopup() {

        // The counters restart each time the popup opens.
        recordSeconds = 0;
        recordMinutes = 0;
        View view = View.inflate(this, R.layout.voice_pop, null);
        // Width is MyApp.retryCount and height is MyApp.requestCode minus MyApp.pollInterval; the
        // same width serves below as the right edge for the delete hit test.
        voicePopup = new PopupWindow(view, MyApp.retryCount, MyApp.requestCode - MyApp.pollInterval);
        RelativeLayout popLayout = view.findViewById(R.id.rl_voice_pop);
        // Tapping the popup's background layout closes it.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voicePopup.dismiss();
            }
        });
        voicePopup.showAsDropDown(popShowView, Gravity.CENTER, 0);
        ImageView transcribeIcon = view.findViewById(R.id.iv_transcribe_icon);
        ImageView deleteVoiceIcon = view.findViewById(R.id.iv_delete_voice);
        ImageView deleteLineView = view.findViewById(R.id.iv_delete_line);
        ImageView transcribeAnimView = view.findViewById(R.id.iv_transcibe_anim);
        TextView voiceText = view.findViewById(R.id.tv_voice);
        // The delete controls and the recording animation stay hidden until a press begins.
        deleteLineView.setVisibility(View.INVISIBLE);
        deleteVoiceIcon.setVisibility(View.INVISIBLE);
        transcribeAnimView.setImageResource(R.drawable.transcribe_voice_animation);
        transcribeAnimView.setVisibility(View.INVISIBLE);
        // Ticks once a second while recording and reschedules itself until it is removed from
        // handler. Values are zero-padded to mm:ss, so after 75 ticks minutes is 1 and seconds is
        // 15, shown as 01:15.
        final Runnable timerTask = new Runnable() {
            @Override
            public void run() {
                //计时
                recordSeconds++;
                if (recordSeconds == 60) {
                    recordMinutes++;
                    recordSeconds = 0;
                }
                // Division by 10 gives zero for 0 to 9, and those values get a leading zero.
                if (recordMinutes / 10 == 0) {
                    minuteText = "0" + recordMinutes;
                } else {
                    minuteText = recordMinutes + "";
                }
                if (recordSeconds / 10 == 0) {
                    secondText = "0" + recordSeconds;
                } else {
                    secondText = recordSeconds + "";
                }
                String voiceLenght = minuteText + ":" + secondText;
                voiceText.setText(voiceLenght);
                handler.postDelayed(this, 1000);
            }
        };
        // Runs one second after a too-short recording to restore the icon and allow recording
        // again.
        final Runnable resetTask = new Runnable() {
            @Override
            public void run() {
                transcribeIcon.setImageResource(R.drawable.voice_transribe_icon);
                canRecord = true;
            }
        };
        final AnimationDrawable transcribeAnimDrawable = ((AnimationDrawable) transcribeAnimView.getDrawable());
        transcribeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While recording is locked after a short clip, every touch is ignored.
                if (!canRecord) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //录音中
                        //计时开始
                        recordSeconds = 0;
                        // A new press restarts the clock, marks the start time and starts the
                        // recorder. The first tick comes after a full second, so 00:00 shows
                        // first.
                        recordMinutes = 0;
                        recordStartTime = System.currentTimeMillis();
                        transcribeIcon.setImageResource(R.drawable.voice_transcribe_touch);
                        transcribeAnimDrawable.start();
                        deleteVoiceIcon.setVisibility(View.VISIBLE);
                        deleteLineView.setVisibility(View.VISIBLE);
                        transcribeAnimView.setVisibility(View.VISIBLE);
                        voiceText.setText("00:00");
                        handler.postDelayed(timerTask, 1000);
                        recorder.start();
                        hasVoice = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Event coordinates are relative to the record icon, so the delete icon's
                        // bounds are shifted by the record icon's position; horizontally, the
                        // target is the last deleteVoiceIcon width before MyApp.retryCount. For
                        // example, with 1080, a 120-wide delete icon and a record icon at x 400,
                        // an x between 560 and 680 counts as over delete, which highlights that
                        // icon.
                        float deletePointX = MyApp.retryCount - deleteVoiceIcon.getWidth() - transcribeIcon.getX();
                        if (event.getX() >= deletePointX && event.getX() <= MyApp.retryCount - transcribeIcon.getX()
                                && event.getY() >= deleteVoiceIcon.getY() - transcribeIcon.getY() && event.getY() <
                                (deleteVoiceIcon.getY() - transcribeIcon.getY()) + deleteVoiceIcon.getHeight()) {
                            deleteVoiceIcon.setImageResource(R.drawable.delete_voice);
                        } else {
                            deleteVoiceIcon.setImageResource(R.drawable.delete_voice_no);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //松手
                        //计时结束,停止
                        recordEndTime = System.currentTimeMillis();
                        deleteLineView.setVisibility(View.INVISIBLE);
                        deleteVoiceIcon.setVisibility(View.INVISIBLE);
                        transcribeAnimDrawable.stop();
                        voiceText.setText("按下录制声音");
                        // Anything under one second is too short: the clip is stopped and deleted,
                        // the timer removed, and recording locked until resetTask runs a second
                        // later.
                        if (recordEndTime - recordStartTime < 1000) {
                            transcribeIcon.setImageResource(R.drawable.voice_transcribe_no);
                            recorder.stop();
                            recorder.deleteFile();
                            canRecord = false;
                            handler.postDelayed(resetTask, 1000);
                            handler.removeCallbacks(timerTask);
                            voiceText.setText("按下录制声音");
                            transcribeAnimView.setVisibility(View.INVISIBLE);
                            ToastHelper.show("录音时间太短");
                        } else {
                            //判断手指在取消发送
                            handler.removeCallbacks(timerTask);
                            // Same hit test as for ACTION_MOVE, using the release point to choose
                            // between cancelling and keeping the clip.
                            float deletePointX1 = MyApp.retryCount - deleteVoiceIcon.getWidth() - transcribeIcon.getX();
                            if (event.getX() >= deletePointX1 && event.getX() <= MyApp.retryCount - transcribeIcon.getX()
                                    && event.getY() >= deleteVoiceIcon.getY() - transcribeIcon.getY() && event.getY() <
                                    (deleteVoiceIcon.getY() - transcribeIcon.getY()) + deleteVoiceIcon.getHeight()) {
                                //取消录制
                                recorder.stop();
                                recorder.deleteFile();
                            } else {
                                //完成录制
                                recorder.stop();
                                // A kept clip switches the voice bar to its recorded state, so the
                                // play button has something to play.
                                startVoiceButton.setVisibility(View.VISIBLE);
                                voiceTime.setVisibility(View.VISIBLE);
                                voiceBg.setImageResource(R.drawable.send_voice_bg_yes);
                                startVoiceButton.setImageResource(R.drawable.play_voice_icon);
                                //准备播放
                                String path = recorder.filePath;
                                // The player is created once with an error logger; later
                                // recordings reset it first, because MediaPlayer accepts
                                // setDataSource only in its idle state.
                                if (player == null) {
                                    player = new MediaPlayer();
                                    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            EDLog
                                                    .i("onError---" + "what=" + what + ",extra=" + extra);
                                            return false;
                                        }
                                    });
                                } else {
                                    player.reset();
                                }
                                try {
                                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    player.setDataSource(path);
                                    // Preparation is asynchronous, and the listeners set right
                                    // after still take effect because the callbacks are delivered
                                    // later on this thread's looper.
                                    player.prepareAsync();
                                    MediaPlayer.OnPreparedListener logPreparedListener = new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            EDLog.i("onPrepared-----");
                                        }
                                    };
                                    player.setOnPreparedListener(new SendDynamicPreparedListener(SendDynamicActivity.this));
                                    MediaPlayer.OnCompletionListener resetCompletionListener = new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            voiceAnimDrawable.stop();
                                            startVoiceButton.setImageResource(R.drawable.play_voice_icon);
                                            if (player != null) {
                                                player.reset();
                                            }
                                        }
                                    };
                                    player.setOnCompletionListener(new SendDynamicCompletionListener(SendDynamicActivity.this));
                                } catch (Exception e) {
                                }
                            }
                            // The popup closes after any long-enough release, whether the clip was
                            // kept or cancelled.
                            voicePopup.dismiss();
                        }
                        break;
                    default:
                }

                // Returning false lets the icon's own touch handling also take each event, and
                // that handling keeps later MOVE and UP events coming here.
                return false;
            }
        });

        //自定义 onTouch / onClick 事件无效果
        deleteVoiceIcon.setOnTouchListener(new NoOpTouchListener());
        // Setting a click listener makes the icon clickable, so its default touch handling
        // consumes ACTION_DOWN. Without that, since the touch listener returns false, the icon
        // would receive no later MOVE or UP events.
        transcribeIcon.setOnClickListener(new NoOpClickListener());


    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and instead asks whether to abandon the post; onCancel leaves
        // through onBackPressed, and onConfirm does nothing, so the screen stays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(contentEdit);
            hideKeyboard(contentEdit);
            HintPopup.showHintPopup(this, new HintPopup.HintPopupCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    onBackPressed();
                }
            }, "要放弃发布动态吗？", null, null, "确定");
            return true;
        }
        // Other keys get the normal handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The close icon asks the same abandon question as the back key, with the same callbacks.
     */
    @Override
    public final void onTitleLeftIconClick() {
        hideKeyboard(contentEdit);
        HintPopup.showHintPopup(this, new HintPopup.HintPopupCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                onBackPressed();
            }
        }, "要放弃发布动态吗？", null, null, "确定");
    }

    /**
     * Adds nothing beyond the base class's onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }
}
