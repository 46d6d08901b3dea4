/*
 * Drives the bottom input bar of a group chat. It routes clicks from the emoticon, more,
 * gift-panel, media and red-packet buttons, and it sends text, video and gift messages addressed
 * to the group id. Opening one bottom panel hides the others, and the panel itself appears through
 * a delayed show task on the handler. The more and cookie panels are inflated into bottomContainer
 * on first use and then reused. Calls first pass a permission check that runs again when
 * permissions are granted. Message-menu results for gift, mention and kick arrive through
 * onResult.
 */
package app.chat.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.media.BaseUrlHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.RedPActivity;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.chat.group.GroupChatActivity;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.contract.imp.UserInfoCallbackWrapper;
import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.UserInfoManager;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.utils.FileHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.ApiUrls;
import chatpanel.ChatMessageSender;
import app.intimate.module.ContractProvider;
import app.mention.CallTypeSelectListener;
import app.mention.MentionWatcher;
import emoji.EmojiInputListener;
import emoji.EmojiTextHelper;
import app.gift.GiftAdapter;
import app.gift.BackpackAdapter;
import navigation.ProfileNavigator;
import pub.devrel.easypermissions.EasyPermissions;
import panel.ChatToolbarHolder;

public final class GroupInputBar implements EmojiInputListener, View.OnClickListener, EasyPermissions.PermissionCallbacks, GiftAdapter.OnCookieItemClickListener, CallTypeSelectListener, SimpleCallback {
    public ChatToolbarHolder messageAdapter;
    public ChatMessageSender messageSender;
    /**
     * Last type passed to checkPermissionsAndCall, as an AVChatType value. It is reused after
     * permissions are granted and by onCallTypeSelected.
     */
    public int callType;
    /**
     * When true, text messages are sent with limit type 1; otherwise they use 0.
     */
    public boolean isAnonymous;
    /**
     * Team session id for messages and calls; it is also sent as target_uid in the say-hi and hi
     * requests.
     */
    public String groupId;
    public Context context;
    public View rootView;
    public View extraView;
    public EmoticonPickerView emoticonPicker;
    /**
     * moreLayout and the two call layouts stay null until the more panel is first inflated.
     */
    public LinearLayout bottomContainer, moreLayout, callVideoLayout, callVoiceLayout;
    public ConstraintLayout giftLayout;
    public RecyclerView giftList;
    public EditText inputEditText;
    public ImageView sendButton;
    public ImageButton emoticonButton, moreButton, giftButton, videoButton, redPacketButton,giftPanelButton;
    public FrameLayout overlayLayout;
    /**
     * hideMoreLayout, hideCookieLayout, hideEmoticonPicker and hideKeyboard remove their own
     * pending task, so a late run cannot reopen a panel that was just closed.
     */
    public ShowKeyboardTask showKeyboardTask;
    public Handler handler;
    public ShowEmoticonTask showEmoticonTask;
    public ShowMoreTask showMoreTask;
    public ShowGiftPanelTask showGiftTask;
    public ShowCookieTask showCookieTask;

    // 派币面板控件
    public RelativeLayout cookieLayout;
    /**
     * goldText, goCookieText and both tabs are bound when the cookie panel is first inflated in
     * onResult; until then they are null.
     */
    public TextView goldText, goCookieText,giftTab,backpackTab,balanceText;
    public TextView vipButton;
    /**
     * Recipient of gifts, taken from the sender of the message that opened the cookie panel and
     * set back to null by hideCookieLayout.
     */
    public String targetUid;
    public String targetNick;
    public RecyclerView cookieList;
    public GiftAdapter cookieAdapter;
    /**
     * Backpack adapter; the gift observers skip their refresh while it is null.
     */
    public BackpackAdapter giftAdapter;
    public Spinner giftCountSpinner;
    /**
     * Quantity sent with each gift. The spinner listener sets it and hideCookieLayout resets it to
     * 1.
     */
    public int giftCount;
    /**
     * Gift catalogue, indexed by the grid position that sendGift receives.
     */
    public List<CookieListBean> cookies;
    public ImageView videoIcon;
    public TextView videoText;
    /**
     * When it equals "1", every sent text also reports a say-hi count.
     */
    public String sayHiFlag;
    public String extraInfo;
    public boolean inputLocked;
    public MentionWatcher mentionWatcher;
    public MentionWatcher cookiePresenter;
    public BackpackGiftObserver backpackObserver;
    public RecyclerView recyclerView;
    public View inputFrame;
    public int inputMode;
    public String sessionTargetStatus;

    /**
     * The send button follows the focus of the edit text.
     */
    public final void initEditText(final EditText editText) {
        // The listener recomputes the state on each focus change, and the direct call sets the
        // initial state.
        editText.setOnFocusChangeListener((v, hasFocus) -> updateSendButtonState(editText));
        updateSendButtonState(editText);
    }

    @Override
    public final void insertEmoticon(String emoticon) {
        // Focus is requested first so that the key event and the text replacement both go to this
        // field.
        inputEditText.requestFocus();
        Editable editable = inputEditText.getText();
        // The picker's "/DEL" value works as backspace: it dispatches one KEYCODE_DEL down event
        // instead of inserting text.
        if (emoticon.equals("/DEL")) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        // A non-empty selection is replaced by the emoticon; when start equals end, the emoticon
        // is inserted at the cursor.
        int start = inputEditText.getSelectionStart();
        int end = inputEditText.getSelectionEnd();
        // The selection can be -1 when there is none, so start and end are clamped to 0.
        editable.replace(start >= 0 ? start : 0, end >= 0 ? end : 0, emoticon);
        // The whole text is re-rendered so emoticon codes show as images. The cursor then moves to
        // the end of the text, not to just after the insertion.
        EmojiTextHelper.applyEmoticons(MyApp.appInstance, inputEditText, inputEditText.getText().toString());
        inputEditText.setSelection(inputEditText.getText().length());
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastHelper.show("请求权限失败");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Retries with the callType saved before the request. If a permission is still missing,
        // the request is shown again.
        checkPermissionsAndCall(callType);
    }

    @Override
    public final void onItemClick(int i) {
        sendGift(i);
    }

    public final void sendGift(int i) {
        // A null or empty catalogue, or an empty target uid, sends nothing. Otherwise i must be a
        // valid index into cookies.
        if (cookies != null && cookies.size() > 0) {
            int giftId = cookies.get(i).getGift_id();
            int gold = cookies.get(i).getGold();
            String iconKey = String.valueOf(cookies.get(i).getIcon_key());
            String name = cookies.get(i).getName();
            if (!StringUtils.isNullOrEmpty(targetUid)) {
                // The quantity is the spinner's giftCount; for example, choosing row 1 sends
                // quantity 10 with the chosen gift_id to target_uid in this group.
                HashMap<String, String> params = new HashMap<>();
                params.put("target_uid", StringUtils.nullToEmpty(targetUid));
                params.put("gift_id", giftId + "");
                params.put("group_id", groupId);
                params.put("quantity", giftCount + "");
                // The gift's gold, icon key and name are not part of the request; they go to the
                // response callback together with this bar.
                InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/sendGift", OkHttpUtils.post(), params).execute(new CookieSendCallback(this, gold, iconKey, name));
            }
        }
    }

    public final void checkPermissionsAndCall(int video) {
        // callType is stored before the check so that onPermissionsGranted can retry with the same
        // type.
        callType = video;
        if (EasyPermissions.hasPermissions(this.context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)) {
            // Only the audio value starts a voice call; every other value is treated as video.
            if (video == AVChatType.AUDIO.getValue()) {
                startCall(groupId, false);
            } else {
                startCall(groupId, true);
            }
        } else {
            // The cast requires context to be an Activity. The outcome arrives in
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions((Activity) context, "请求读取手机权限", 123, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    public final void updateSendButtonState(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim()) && editText.hasFocus()) {
            overlayLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.GONE);
        }
    }

    public final void hideMoreLayout() {
        // Acts only once the more panel exists and is showing. Cancelling showMoreTask stops a
        // pending delayed show.
        if (this.moreLayout != null && this.moreLayout.getVisibility() != View.GONE) {
            this.handler.removeCallbacks(this.showMoreTask);
            this.moreLayout.setVisibility(View.GONE);
        }
    }

    public final void hideCookieLayout() {
        // Closing also resets the spinner to its first row, resets giftCount to 1 and clears
        // targetUid, so the next gift must set its target again.
        if (cookieLayout != null) {
            giftCountSpinner.setSelection(0);
            giftCount = 1;
            targetUid = null;
            this.cookieLayout.setVisibility(View.GONE);
            this.handler.removeCallbacks(this.showCookieTask);
        }
    }

    public final void hideEmoticonPicker() {
        // Requires emoticonPicker to be non-null.
        unselect(this.emoticonButton);
        this.handler.removeCallbacks(this.showEmoticonTask);
        this.emoticonPicker.setVisibility(View.GONE);
    }

    public final void hideKeyboard() {
        // A pending ShowKeyboardTask is removed first; otherwise it could keep posting itself and
        // reopen the keyboard.
        this.handler.removeCallbacks(this.showKeyboardTask);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
    }

    public final void hideGiftLayout() {
        this.giftLayout.setVisibility(View.GONE);
    }

    public static void unselect(ImageButton imageButton) {
        // Accepts null so that buttons which are not bound yet can be passed.
        if (imageButton == null) {
            return;
        }
        imageButton.setSelected(false);
    }

    public final void sendSayHi() {
        // The group id is reported as target_uid; SayHiCallback receives the response.
        BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/Chat/sayHiCount", OkHttpUtils.post())
                .addParams("target_uid", groupId)
                .build()
                .execute(new SayHiCallback());
    }

    public final void sendHi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("target_uid", groupId);
        map.put("count", "1");
        // Sends a count of one to the group id; HiCookieResponseCallback handles the reply with
        // this bar.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/chat/sendHiV1", OkHttpUtils.post(), map).execute(new HiCookieResponseCallback(this));
    }

    public final void sendTextMessage(String content) {
        // Callers pass trimmed text, so input made only of whitespace also ends here with a toast
        // and nothing sent.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.show("不能发送空消息");
            return;
        }

        TextAttachment attachment = new TextAttachment();
        attachment.setText(content);
        attachment.setFrom(ServerApi.getAccount());
        attachment.setTo(groupId);
        // Limit type is 1 when isAnonymous is set and 0 otherwise, and the attachment is tagged
        // with type 100.
        if (isAnonymous) {
            attachment.setLimitType(1);
        } else {
            attachment.setLimitType(0);
        }
        attachment.setType(100);
        IMMessage imMessage = MessageBuilder.createCustomMessage(groupId, SessionTypeEnum.Team, content, attachment);
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("a", "q");
        imMessage.setPushPayload(payload);
        messageSender.sendMessage2(imMessage);
        // Runs only after the message is handed to the sender. A null flag is read as empty, so it
        // does not trigger the report.
        if (StringUtils.nullToEmpty(this.sayHiFlag).equals("1")) {
            sendSayHi();
        }
    }

    public final void sendVideoMessage(String videoUrl) {
        // Built like a text message but with type 102, red flag 0 and the picked URL. No limit
        // type or say-hi report applies.
        VideoAttachment attachment = new VideoAttachment();
        attachment.setTo(groupId);
        attachment.setFrom(ServerApi.getAccount());
        attachment.setIsRed(0);
        attachment.setType(102);
        attachment.setUrl(videoUrl);
        IMMessage imMessage = MessageBuilder.createCustomMessage(groupId, SessionTypeEnum.Team, "[视频]", attachment);
        messageSender.sendMessage2(imMessage);
    }

    public final void startCall(String id, boolean isVideo) {
        HashMap<String, String> params = new HashMap<>();
        // type "0" asks for a video call and "1" for a voice call, which is the same coding that
        // startCallOrToast uses for its argument.
        params.put("target_uid", id + "");
        if (isVideo) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        // The callback receives the context and isVideo so it can continue the call once the
        // server replies.
        OkHttpUtils.post().url(ApiUrls.getCallUrl()).params(params).build().execute(new AVChatStartCallback(this, context, isVideo));
    }

    public final void startCallOrToast(int type) {
        // While the floating window is attached no call starts, and a toast chosen by type is
        // shown instead.
        if (FloatWindowManager.getInstance().attached) {
            ToastUtil.show(this.context, type == 0 ? "秀场互动中，无法进行视频通话" : "秀场互动中，无法进行语音通话");
        } else if (type == 0) {
            checkPermissionsAndCall(AVChatType.VIDEO.getValue());
        } else {
            checkPermissionsAndCall(AVChatType.AUDIO.getValue());
        }
    }

    @Override
    public final void onCallTypeSelected(int type) {
        // The call kind comes from the stored callType: the audio value starts a voice call, and
        // anything else starts a video call.
        if (this.callType == AVChatType.AUDIO.getValue()) {
            startCall(this.groupId, false);
        } else {
            startCall(this.groupId, true);
        }
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeat clicks, as judged by FileHelper, are dropped before any branch runs.
        if (FileHelper.isClickTooFast1000()) return;

        if (v == emoticonButton) {
            // Toggle: a visible picker is closed. Otherwise the keyboard and the other panels are
            // hidden, and the picker is shown at once and again by the delayed task.
            if (this.emoticonPicker != null && this.emoticonPicker.getVisibility() != View.GONE) {
                unselect(this.moreButton);
                hideEmoticonPicker();
            } else {
                this.emoticonButton.setSelected(true);
                unselect(this.emoticonButton);
                unselect(this.giftPanelButton);
                this.inputEditText.requestFocus();
                hideKeyboard();
                hideMoreLayout();
                hideGiftLayout();
                hideCookieLayout();
                this.handler.postDelayed(this.showEmoticonTask, 200L);
                this.emoticonPicker.setVisibility(View.VISIBLE);
                this.emoticonPicker.show(this);
            }
        } else if (v == sendButton) {
            // The field is cleared even when the empty check refuses to send.
            sendTextMessage(inputEditText.getText().toString().trim());
            inputEditText.setText("");
        } else if (v == moreButton) {
            if (this.moreLayout != null && this.moreLayout.getVisibility() != View.GONE) {
                hideMoreLayout();
                unselect(this.moreButton);
            } else {
                this.moreButton.setSelected(true);
                unselect(this.emoticonButton);
                unselect(this.giftPanelButton);
                hideEmoticonPicker();
                hideKeyboard();
                hideGiftLayout();
                hideCookieLayout();

                // The first open inflates the more layout into bottomContainer and binds its
                // views; later opens reuse them.
                if (this.moreLayout == null) {
                    View.inflate(this.context, R.layout.activity_message_bottom_more, this.bottomContainer);

                    this.moreLayout = rootView.findViewById(R.id.ll_message_more_bottom);
                    this.callVideoLayout = rootView.findViewById(R.id.ll_call_video);
                    this.callVoiceLayout = rootView.findViewById(R.id.ll_call_voice);
                    this.videoIcon = rootView.findViewById(R.id.iv_video_icon);
                    this.videoText = rootView.findViewById(R.id.tv_video_text);
                }

                this.moreLayout.setVisibility(View.VISIBLE);
                // The listeners are set again on each open and route the call rows back to this
                // onClick.
                this.callVideoLayout.setOnClickListener(this);
                this.callVoiceLayout.setOnClickListener(this);
                this.handler.postDelayed(this.showMoreTask, 200L);
            }
        } else if (v == giftButton) {
            // The button held in giftButton opens an image picker limited to 9 images, whose
            // result goes to ImageSendCallback.
            ServerApi.pickImages(9, new ImageSendCallback(this));
        } else if (v == videoButton) {
            ServerApi.pickVideo(new SimpleCallback() {
                @Override
                public final void onResult(int i, Object o, int i2) {
                    String videoUrl = (String) o;
                    // Result code 0 carries the picked video's string, which is sent as the video
                    // URL.
                    if (i2 == 0) {
                        sendVideoMessage(videoUrl);
                    }
                }
            });
        } else if (v == giftPanelButton) {
            // The panel becomes visible only when showGiftTask runs 200 ms later.
            if (this.giftLayout.getVisibility() == View.GONE) {
                this.giftPanelButton.setSelected(true);
                unselect(this.emoticonButton);
                unselect(this.moreButton);
                hideKeyboard();
                hideMoreLayout();
                hideEmoticonPicker();
                hideCookieLayout();
                this.handler.postDelayed(this.showGiftTask, 200L);
            } else {
                unselect(giftPanelButton);
                hideGiftLayout();
            }
        } else if (v == this.redPacketButton) {
            ContractProvider pImp = PUtilsImp.getContractProvider();
            // The red-packet screen opens only after a successful user-info fetch. Context must be
            // a GroupChatActivity, and request code 25 marks the result.
            ServerApi.requestUserInfo(new SimpleCallback() {
                @Override
                public final void onResult(int requestCode, Object o, int resultCode) {
                    UserInfoBean userInfoBean = (UserInfoBean) o;
                    if (resultCode == 0) {
                        Intent intent = new Intent(context, RedPActivity.class);
                        ((GroupChatActivity) context).startActivityForResult(intent, 25);
                    }
                }
            });
        } else if (v == this.overlayLayout) {
            // 点击遮盖层不做任何操作
        } else if (v == this.callVideoLayout) {
            // Argument 0 selects video and 1 selects voice in startCallOrToast.
            startCallOrToast(0);
        } else if (v == this.callVoiceLayout) {
            startCallOrToast(1);
        } else if (v == this.goCookieText) {
            ProfileNavigator.openRecharge(context);
        } else if (v == this.vipButton) {
            ProfileNavigator.openVip(this.context);
        }
    }

    @Override
    public final void onResult(int i, @Nullable Object o, int i2) {
        // o is cast to IMMessage for every request code; only the kickOut branch accepts a null
        // message.
        IMMessage message = (IMMessage) o;
        if (i == R.id.sendGift) {
            // The target is set before the toggle, so a tap that closes the panel clears it again
            // through hideCookieLayout.
            this.targetUid = message.getFromAccount();
            this.targetNick = message.getFromNick();
            if (this.cookieLayout != null && this.cookieLayout.getVisibility() != View.GONE) {
                hideCookieLayout();
            } else {
                unselect(this.redPacketButton);
                unselect(this.moreButton);
                unselect(this.giftPanelButton);
                hideMoreLayout();
                hideGiftLayout();
                hideEmoticonPicker();
                hideKeyboard();
                // 面板尚未创建且没有可用的派币列表时，不请求用户信息
                if (this.cookieLayout != null || (cookies != null && cookies.size() != 0)) {
                    // Inflation happens once. On later opens only the user info is fetched again.
                    if (this.cookieLayout == null) {

                        View.inflate(this.context, R.layout.activity_group_bottom_cookie, this.bottomContainer);

                        this.cookieLayout = rootView.findViewById(R.id.rl_cookie_layout);
                        this.giftCountSpinner = rootView.findViewById(R.id.giftCount);
                        // The spinner choice updates giftCount through CookieCountSelectListener.
                        this.giftCountSpinner.setOnItemSelectedListener(new CookieCountSelectListener(this));
                        this.goldText = this.rootView.findViewById(R.id.tv_bottom_num);
                        this.cookieList = this.rootView.findViewById(R.id.recycler_cookie);
                        // The cookie grid shows five items per row.
                        this.cookieList.setLayoutManager(new GridLayoutManager(this.context, 5));
                        this.cookieList.setAdapter(cookieAdapter);
                        this.vipButton = this.rootView.findViewById(R.id.tv_go_vip);
                        this.goCookieText = rootView.findViewById(R.id.tv_go_cookie);
                        this.giftTab= rootView.findViewById(R.id.gift_paper);
                        this.backpackTab= rootView.findViewById(R.id.backpack_paper);
                        // The gift tab starts selected and the backpack tab does not.
                        giftTab.setSelected(true);
                        backpackTab.setSelected(false);
                        this.giftTab.setOnClickListener(new TabSwitchClickListener(this));

                        this.backpackTab.setOnClickListener(new androidx.media3.ui.BackpackTabOrReleaseMenu(this, 1));

                    }

                    // On success the user info fills in the gold and VIP state and makes the panel
                    // visible.
                    ServerApi.getUserInfo(new CookieInfoCallback(this));
                }
                // Posted even when nothing was inflated; in that case ShowCookieTask does nothing
                // because cookieLayout is still null.
                this.handler.postDelayed(this.showCookieTask, 200L);
            }
        }
        // The sender's info is loaded through the non-friend cache and delivered to
        // UserInfoCallback, which holds this bar.
        if (i == R.id.at) {
            ServerApi.checkLogin();
            String account = message.getFromAccount();
            UserInfoCallback userInfoCallback = new UserInfoCallback(this);
            UserInfoManager.Holder.instance.infoNonFriendCache(account, new UserInfoCallbackWrapper(userInfoCallback));
        }
        if (i == R.id.kickOut && message != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(message.getFromAccount());
            // Removes the message's sender from groupId. kick_uid is a JSON array with one
            // account, for example ["abc"].
            BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/kick", OkHttpUtils.post())
                    .addParams("group_id", this.groupId)
                    .addParams("kick_uid", new Gson().toJson(list))
                    .build()
                    .execute(new SimpleResultCallback());
        }
    }

}
