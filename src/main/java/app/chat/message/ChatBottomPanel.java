/*
 * Drives the input bar of a one-to-one chat screen: it reacts to taps by switching between the
 * soft keyboard, an emoticon picker, a "more" panel, a panel layout and a gift panel, and it sends
 * text messages, gifts and call requests. Each opening branch of onClick first deselects the other
 * buttons and calls the other hide methods. It then shows its own area immediately, through a
 * Runnable posted to uiHandler 200 ms later, or both. The more and gift panels are inflated into
 * moreContainer on first use and kept in fields, so later opens only toggle visibility. A text
 * send fetches a signature for targetUid before the custom IM message is built, and a call goes
 * through a permission check before the server request.
 */
package app.chat.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import app.analytics.events.RequestHelper;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.bean.user.focus.GetFocuseBean;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.RedPActivity;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.utils.FileHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;
import emoji.EmojiInputListener;
import emoji.EmojiTextHelper;
import app.gift.GiftAdapter;
import app.gift.BackpackAdapter;
import chatpanel.ChatMessageSender;
import compat.activity.ListenerOwner;
import logging.ErrorLogger;
import navigation.ProfileNavigator;
import panel.ChatPageHelper;
import panel.ChatStatusHintHelper;
import panel.ChatToolbarHolder;
import pub.devrel.easypermissions.EasyPermissions;
import signature.SignatureCallback;
import signature.SignatureManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点对点聊天消息输入框，操作
 */

public final class ChatBottomPanel implements EmojiInputListener,View.OnClickListener, EasyPermissions.PermissionCallbacks,GiftAdapter.OnCookieItemClickListener, ListenerOwner {

    /**
     * Cast to Activity when permissions are requested and to ChatRoomActivity when the red packet
     * screen opens, so it must be the hosting activity rather than an application context.
     */
    public Context context;

    /**
     * Runs the delayed show tasks. hideKeyboard, hideEmoticonPanel and hideMorePanel remove their
     * matching task from here, so a show still pending cannot reopen an area that was just closed;
     * hideCookiePanel does the same once the gift panel exists.
     */
    public Handler uiHandler;

    public View rootView;

    /**
     * Sent as target_uid in every request and used as the P2P session id of each IM message.
     */
    public String targetUid;//对方ID

    public String lastMessage;

    public static long lastActionTime;
    // 输入框及相关
    public ImageButton  emoticonButton,moreButton,giftButton,sayHiButton, panelToggleButton, redPacketButton;
    public ImageView sendIcon, videoIcon;
    public EditText inputEditText;
    public FrameLayout inputHintLayout;
    public EmoticonPickerView emoticonPicker;
    public LinearLayout moreBottomLayout;
    public ConstraintLayout panelLayout;

    public LinearLayout moreContainer;

    public LinearLayout videoCallLayout, voiceCallLayout;
    public TextView videoText;

    public int callType;
    public View extraView;
    public TextView goVipText, goCookieText, giftPaperTab, backpackPaperTab, goldCountText,goldText;
    public RelativeLayout cookieLayout;
    /**
     * Each show task is posted with a 200 ms delay when its area opens.
     */
    public ShowKeyboardTask showKeyboardTask;
    public ShowEmoticonTask showEmoticonTask;
    public ShowMorePanelTask showMoreTask;
    public ShowPanelLayoutTask showPanelTask;
    public ShowCookiePanelTask showCookieTask;
    public GiftListObserver giftListObserver;
    public BackpackGiftObserver backpackObserver;
    /**
     * When it equals "1", every successful text send also calls sendSayHi; a null value counts as
     * not set.
     */
    public String sayHiFlag;
    public GetFocuseBean focusBean;
    /**
     * Gifts offered in the gift panel; sendCookieGift indexes it by adapter position, and the
     * panel is inflated for the first time only when this list is non-empty.
     */
    public List<CookieListBean> cookieList;
    public RecyclerView giftRecycler,cookieRecycler;
    public ChatPageHelper pageHelper;
    /**
     * giftAdapter is refreshed by GiftListObserver; cookieAdapter backs cookieRecycler once the
     * gift panel is inflated.
     */
    public BackpackAdapter giftAdapter;
    public GiftAdapter cookieAdapter;
    public ChatToolbarHolder checkRedPanel;
    public ChatStatusHintHelper statusHintHelper;
    public ChatMessageSender imService;
    public boolean extraFlag;

    /**
     * 礼物信息更新
     */
   public final class GiftListObserver implements TemplateObserver {
        /**
         * Replaces the adapter's list only when the status is SUCCESS; other statuses keep the
         * gifts already shown, and nothing happens while giftAdapter is still null.
         */
        @Override
        public void observerMessage(Object warp) {
            GiftsStateWarp giftWarp = (GiftsStateWarp) warp;
            if (giftWarp.status == GiftsStateWarp.Status.SUCCESS) {
                List giftList = (List) giftWarp.data;
                if(giftAdapter!=null){
                    giftAdapter.gifts = giftList;
                    giftAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * 背包礼物更改
     */
    public final class BackpackGiftObserver implements TemplateObserver {
        @Override
        public void observerMessage(Object warp) {
            // On SUCCESS the gold string is written to both gold labels, then converted with
            // StringUtils.stringToInt for the send request.
            GiftsStateWarp giftWarp = (GiftsStateWarp) warp;
            if (giftWarp.status == GiftsStateWarp.Status.SUCCESS) {
                BackpackGiftBean backpackGift = (BackpackGiftBean) giftWarp.data;
                String goldString = String.valueOf(backpackGift.getGold());
                goldCountText.setText(goldString);
                goldText.setText(goldString);
                //发送
                int gold = StringUtils.stringToInt(backpackGift.getGold());
                // CookieSendCallback receives this panel, the backpack order id, the icon key and
                // the gift name along with the gold.
                ServerApi.requestData(new CookieSendCallback(gold, 0, 0, ChatBottomPanel.this, backpackGift.getOrder_id(), "1", String.valueOf(backpackGift.getIconKey()),backpackGift.getName()));
            }
        }
    }

    /**
     * The send icon replaces the hint layout only when the trimmed text is non-empty and the field
     * has focus; for example "  " or focused-out text brings the hint layout back. setupEditText
     * wires this to focus changes.
     */
    public void updateSendButton(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())&&editText.hasFocus()) {
            inputHintLayout.setVisibility(View.GONE);
            sendIcon.setVisibility(View.VISIBLE);
        } else {
            sendIcon.setVisibility(View.GONE);
            inputHintLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Returns early when the panel was never inflated or is already hidden, so showMoreTask is
     * cancelled only while the panel is showing.
     */
    public void hideMorePanel() {
        if (moreBottomLayout == null || moreBottomLayout.getVisibility() == View.GONE) {
            return;
        }
        uiHandler.removeCallbacks(showMoreTask);
        this.moreBottomLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏送礼面板
     */
    public void hideCookiePanel(){
        // cookieLayout stays null until the first inflate in onClick, so before that this does
        // nothing.
        if (cookieLayout != null) {
            cookieLayout.setVisibility(View.GONE);
            uiHandler.removeCallbacks(showCookieTask);


        }
    }
    /**
     * Also clears the emoticon button's selected state, so callers need not deselect it.
     */
    public void hideEmoticonPanel() {
        deselect(emoticonButton);
        uiHandler.removeCallbacks(showEmoticonTask);
        emoticonPicker.setVisibility(View.GONE);
    }
    /**
     * Cancels a pending showKeyboardTask before closing the soft input. Clearing focus afterwards
     * lets the focus listener from setupEditText swap the send icon back to the hint layout when
     * the field had focus.
     */
    public void hideKeyboard() {
        uiHandler.removeCallbacks(showKeyboardTask);
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
    }
    public void hidePanel() {
        panelLayout.setVisibility(View.GONE);
    }
    public void setExtraVisibility(int visibility) {
        if (extraView != null) {
            extraView.setVisibility(visibility);
        }
    }
    /**
     * Restores the video call icon and label colour only when the more panel has been inflated,
     * since videoIcon is null until then. It then marks focusBean as followed with relation 1; a
     * missing focusBean is only logged.
     */
    public void followUser() {
        if(videoIcon!=null){
            videoIcon.setImageResource(R.drawable.chitchat_panel_video_icon);
            videoText.setTextColor(context.getResources().getColor(R.color.text_6));
        }
        if(focusBean==null){
            ErrorLogger.logError(ChatBottomPanel.class,"getFocuseBean can't be null");
        }else{
            focusBean.setRelation(1);
            focusBean.setIs_focus(true);
        }

    }
    /**
     * One listener for every bottom-bar view. FileHelper.isClickTooFast1000 drops a tap that
     * arrives too soon after the previous one, whichever view it hit.
     */
    @Override
    public void onClick(View view) {
        // 防抖动
        if (FileHelper.isClickTooFast1000()) {
            return;
        }
        if (view == emoticonButton) {
            // A second tap on the emoticon button closes the picker; otherwise every other area is
            // closed and the picker opens.
            if (emoticonPicker != null && emoticonPicker.getVisibility() != View.GONE) {
                deselect(moreButton);
                hideEmoticonPanel();
            } else {
                emoticonButton.setSelected(true);
                deselect(moreButton);
                deselect(panelToggleButton);
                inputEditText.requestFocus();
                // hideKeyboard clears the focus requested just above; insertEmoticon requests
                // focus again when an emoticon is picked.
                hideKeyboard();
                hideMorePanel();
                hidePanel();
                hideCookiePanel();
                // The picker is set visible at once below, and showEmoticonTask sets it visible
                // again after 200 ms; show receives this panel as the EmojiInputListener.
                uiHandler.postDelayed(showEmoticonTask, 200);
                emoticonPicker.setVisibility(View.VISIBLE);
                emoticonPicker.show(this);

            }
        } else {
            if (view == sendIcon) {
                sendTextMessage(inputEditText.getText().toString().trim());
                // The field is cleared right away, before the asynchronous send finishes.
                inputEditText.setText("");
            } else if (view == moreButton) {
                if (moreBottomLayout != null && moreBottomLayout.getVisibility() != View.GONE) {
                    hideMorePanel();
                    deselect(moreButton);
                } else {
                    moreButton.setSelected(true);
                    deselect(emoticonButton);
                    deselect(panelToggleButton);
                    hideEmoticonPanel();
                    hideKeyboard();
                    hidePanel();
                    hideCookiePanel();
                    // The first open inflates activity_message_bottom_more into moreContainer and
                    // caches its views; later opens reuse them.
                    if (moreBottomLayout == null) {
                        View.inflate(context, R.layout.activity_message_bottom_more, moreContainer);
                        moreBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_message_more_bottom);
                        videoCallLayout = (LinearLayout) rootView.findViewById(R.id.ll_call_video);
                        voiceCallLayout = (LinearLayout) rootView.findViewById(R.id.ll_call_voice);
                        videoIcon = (ImageView) rootView.findViewById(R.id.iv_video_icon);
                        videoText = (TextView) rootView.findViewById(R.id.tv_video_text);
                    }
                    moreBottomLayout.setVisibility(View.VISIBLE);
                    // The listeners are set again on every open, which only replaces them with the
                    // same listener.
                    videoCallLayout.setOnClickListener(this);
                    voiceCallLayout.setOnClickListener(this);
                    uiHandler.postDelayed(showMoreTask, 200);
                }
            } else if (view == giftButton) {
                ServerApi.pickImages(9, new MemberListCallback(this));
            } else if (view == sayHiButton) {
                //我要打招呼
                ServerApi.pickVideo(new SimpleCallback() {
                    @Override
                    public void onResult(int code, Object object, int t) {
                        // The result object is read as a token string; only when t is 0 is a
                        // signature for targetUid fetched and the token passed on to
                        // VideoSendCallback.
                        String token = (String) object;
                        if (t == 0) {
                            SignatureManager.Holder.INSTANCE.getSignature(targetUid, new VideoSendCallback(ChatBottomPanel.this, token));
                        }
                    }
                });
            } else if(view == panelToggleButton){
                // This panel is shown only through showPanelTask, so it appears 200 ms after the
                // tap.
                if(panelLayout.getVisibility() == View.GONE){
                    panelToggleButton.setSelected(true);
                    deselect(emoticonButton);
                    deselect(moreButton);
                    hideKeyboard();
                    hideMorePanel();
                    hideEmoticonPanel();
                    hideCookiePanel();
                    uiHandler.postDelayed(showPanelTask, 200L);


                }else{
                    deselect(panelToggleButton);
                    hidePanel();
                }
            }else if(view == redPacketButton){
                ServerApi.requestUserInfo(new SimpleCallback() {
                    @Override
                    public void onResult(int code, Object object, int t) {
                        UserInfoBean bean = (UserInfoBean) object;
                        // RedPActivity opens only when the user info request reports t equal to 0,
                        // with request code 25 for the activity's result.
                        if (t == 0) {
                            Intent intent = new Intent(context, RedPActivity.class);
                            ((ChatRoomActivity) context).startActivityForResult(intent, 25);
                        }
                    }
                });
            }else if(view==inputHintLayout){
                //礼物面板
                if(cookieLayout!=null&&cookieLayout.getVisibility()!=View.GONE){
                    hideCookiePanel();
                }else{
                    deselect(redPacketButton);
                    deselect(moreButton);
                    deselect(panelToggleButton);
                    hideMorePanel();
                    hidePanel();
                    hideEmoticonPanel();
                    hideKeyboard();
                    // 面板未创建且没有礼物时不加载
                    if (cookieLayout != null || (cookieList != null && cookieList.size() != 0)) {
                        if (cookieLayout == null) {
                            View.inflate(context, R.layout.activity_message_bottom_cookie, moreContainer);
                            cookieLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cookie_layout);
                            goldCountText = (TextView) rootView.findViewById(R.id.tv_bottom_num);
                            cookieRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_cookie);
                            // Five gifts per grid row.
                            cookieRecycler.setLayoutManager(new GridLayoutManager(context, 5));
                            cookieRecycler.setAdapter(cookieAdapter);
                            goVipText = (TextView) rootView.findViewById(R.id.tv_go_vip);
                            goCookieText = (TextView) rootView.findViewById(R.id.tv_go_cookie);
                            giftPaperTab = (TextView) rootView.findViewById(R.id.gift_paper);
                            backpackPaperTab = (TextView) rootView.findViewById(R.id.backpack_paper);
                            // On the first inflate the gift tab starts selected and the backpack
                            // tab unselected.
                            giftPaperTab.setSelected(true);
                            backpackPaperTab.setSelected(false);
                            giftPaperTab.setOnClickListener(new TabSwitchListener(this));
                            backpackPaperTab.setOnClickListener(new DispatchClickListener(this, 0));
                        }
                        ServerApi.requestData(new CookiePanelCallback(this));
                    }
                    // Posted even when nothing was inflated; ShowCookiePanelTask checks for null,
                    // so in that case nothing is shown.
                    uiHandler.postDelayed(showCookieTask, 200L);

                }
            } else if (view == videoCallLayout) {
                // startCall takes 0 for the video entry and 1 for the voice entry.
                startCall(0);
            } else if (view == voiceCallLayout) {
                startCall(1);
            } else if (view == goCookieText) {
                ProfileNavigator.openRecharge(context);
            } else if (view == goVipText) {
                ProfileNavigator.openPage(context);
            }
        }

    }
    /**
     * 插入表情
     */
    @Override
    public void insertEmoticon(String emoticonKey) {
        inputEditText.requestFocus();
        Editable mEditable = inputEditText.getText();
        // "/DEL" is not inserted; a backspace key-down is dispatched so the field deletes as if
        // typed.
        if (emoticonKey.equals("/DEL")) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEditText.getSelectionStart();
            int end = inputEditText.getSelectionEnd();
            // With no selection the indexes are -1; clamping to 0 makes replace insert at the
            // start instead of throwing.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, emoticonKey);
            // Replacing start..end overwrites any selected text. The whole text is then re-scanned
            // to render emoticons, and the cursor is moved to the end even when the key went in
            // mid-text.
            EmojiTextHelper.replaceEmoticons(MyApp.instance, inputEditText, inputEditText.getText().toString());
            inputEditText.setSelection(inputEditText.getText().length());
        }
    }
    /*
    送礼物
     */
    @Override
    public void onItemClick(int position) {
        sendCookieGift(position);
    }

    /**
     * position must be a valid index into cookieList; a null or empty list sends nothing. Gold,
     * icon key and name are not part of the request but go to ChatCookiePurchaseCallback for
     * handling the response.
     */
    public void sendCookieGift(int position) {
        if (cookieList != null && cookieList.size() > 0) {
            int giftId = cookieList.get(position).getGift_id();
            int gold = cookieList.get(position).getGold();
            String iconKey = String.valueOf(cookieList.get(position).getIcon_key());
            String giftName = cookieList.get(position).getName();
            Map<String, String> params = new HashMap<>();
            params.put("target_uid", targetUid);
            params.put("gift_id", giftId + "");
            params.put("scenes", "chat");
            PostFormBuilder builder = OkHttpUtils.post();
            String baseUrl = ApiUrls.baseUrl;
            // Posts target_uid, gift_id and scenes=chat to Sm/chat/sendGift through RequestHelper.
            RequestHelper.postWithParams(new StringBuilder(), "Sm/chat/sendGift", builder, params)
                    .execute(new ChatCookiePurchaseCallback(this, gold, iconKey,giftName));
        }
    }
    public void sendTextMessage(String text){
        // Empty text shows a toast and stops.
        if (TextUtils.isEmpty(text)) {
            com.google.android.gms.common.internal.ToastHelper.show("不能发送空消息");
            return;
        }
        // Nothing reaches the IM service until a signature for targetUid arrives; the message is
        // built only in onSuccess.
        SignatureManager.Holder.INSTANCE.getSignature(targetUid, new SignatureCallback() {
            @Override
            public void onSuccess(String pass) {
                TextAttachment textAttachment = new TextAttachment();
                textAttachment.setPass(pass);
                textAttachment.setText(text);
                textAttachment.setFrom(ServerApi.getUserId());
                textAttachment.setTo(targetUid);
                // limitFlag becomes limit type 1 when true and 0 otherwise; the attachment type is
                // fixed at 100 for text sends.
                textAttachment.setLimitType(limitFlag ? 1 : 0);
                textAttachment.setType(100);
                // A P2P custom message whose push content is the fixed notice string, sent through
                // imService.
                IMMessage imMessage = MessageBuilder.createCustomMessage(targetUid, SessionTypeEnum.P2P, "你有一条新的消息", textAttachment);
                Map<String, Object> payMap = new HashMap<>();
                payMap.put("a", "q");
                imMessage.setPushPayload(payMap);
                imService.sendMessage2(imMessage);

                // nullToEmpty makes a null flag count as not set.
                if (StringUtils.nullToEmpty(sayHiFlag).equals("1")) {// 标记已经打过招呼了
                    sendSayHi(ChatBottomPanel.this);
                }
            }

            @Override
            public void onFailure(RuntimeException exception) {
                // Nothing was sent: the text goes back into the field it was cleared from.
                inputEditText.setText(text);
                ToastUtil.show(context, "发送失败请重试");
            }
        });
    }
    /**
     * Static; it reads only targetUid from the given panel, posts it to sm/Chat/sayHiCount and
     * hands the response to EmptyResponseCallback.
     */
    public static void sendSayHi(ChatBottomPanel chatBottomPanel) {
        PostFormBuilder builder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/Chat/sayHiCount", builder).addParams("target_uid", chatBottomPanel.targetUid).build().execute(new EmptyResponseCallback());
    }
    /** The partner's session status ("1" say hi first, "2" hi cookies, "3" VIP only, "" free). */
    public String sessionStatus;
    public String targetName;
    /** The partner wants hi cookies before chatting (status "2"). */
    public boolean hiCookiesMode;
    /** Chatting with the partner is paid (status "2"). */
    public boolean payChatMode;
    public RecyclerView chatRecycler;
    public View inputFrame;

    /**
     * Shows or hides the input area (text field, buttons and panels).
     */
    public void setBottomVisibility(int visibility) {
        // moreContainer also holds the inflated more and gift panels, so they are hidden or shown
        // along with it.
        moreContainer.setVisibility(visibility);
    }

    /**
     * The send button follows the focus (and, once the user is loaded, the text: ChatRoomInitCallback).
     */
    public void setupEditText(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateSendButton(editText);
            }
        });
        // The first call sets the right state before any focus change happens.
        updateSendButton(editText);
    }

    /**
     * An action handed to the chat screen (ChatRemoteControl): type 1 opens the more panel.
     */
    public void performExpandAction(int actionType) {
        // Acts only while the more panel is absent or hidden, so a repeated action does not close
        // it through onClick's second-tap branch; the call is still subject to onClick's tap
        // throttle.
        if (actionType == 1 && (moreBottomLayout == null || moreBottomLayout.getVisibility() == View.GONE)) {
            onClick(moreButton);
        }
    }

    /**
     * Read on each text send; true gives limit type 1.
     */
    public boolean limitFlag;

    /**
     * Request code passed to EasyPermissions for the call permission prompt.
     */
    private static final int RC_CALL_PERM = 123;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 检查权限并呼叫对方
     */
    public void checkPermissionsAndCall(int type) {
        // The type is stored so the permission-granted callback onPermissionsGranted can place the same call after
        // the user approves.
        callType = type;
        // Camera, microphone and phone state must all be granted for the call to go out at once.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Already have permission, do the thing
            if (type == AVChatType.AUDIO.getValue()) {
                requestCall(targetUid, false);
            } else {
                requestCall(targetUid, true);
            }

        } else {
            // Otherwise EasyPermissions asks for the same three permissions under RC_CALL_PERM,
            // with the given rationale text.
            EasyPermissions.requestPermissions((Activity) context, "请求读取手机权限", RC_CALL_PERM, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        com.google.android.gms.common.internal.ToastHelper.show("请求权限失败");
    }

    /**
     * Null-tolerant, so callers can pass buttons that were never bound.
     */
    public static void deselect(ImageButton button) {
        if(button==null){
            return;
        }
        button.setSelected(false);

    }
    /**
     * Posts target_uid and count to Sm/chat/sendHiV1; HiCookieCallback gets the same count.
     */
    public void sendSayHiCount(int count) {
        Map<String, String> params = new HashMap<>();
        params.put("target_uid", targetUid);
        params.put("count", count + "");
        PostFormBuilder builder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        RequestHelper.postWithParams(new StringBuilder(), "Sm/chat/sendHiV1", builder, params).execute(new HiCookieCallback(this,count));
    }

    @Override
    public void onPermissionsGranted(int type, List<String> perms) {
        // Chooses the call from the callType field stored by checkPermissionsAndCall, because the
        // permission callback carries no call type.
        if (callType == AVChatType.AUDIO.getValue()) {
            requestCall(targetUid, false);
        } else {
            requestCall(targetUid, true);
        }

    }
    /**
     * The parameter hides the callType field. 0 maps to a video call and 1 to a voice call, both
     * as AVChatType values, before the permission check. While the floating window is attached, no
     * call is placed and only a toast is shown.
     */
    public void startCall(int callType) {
        if(FloatWindowManager.getInstance().attached){
            String hintText = "";
            if(callType==0){
                hintText="秀场互动中，无法进行语音通话";
            }else{
                hintText="秀场互动中，无法进行视频通话";
            }
            ToastUtil.show(context, hintText);
            return;
        }
        if (callType == 0) {
            checkPermissionsAndCall(AVChatType.VIDEO.getValue());

        } else {
            checkPermissionsAndCall(AVChatType.AUDIO.getValue());

        }
    }
    /**
     * 请求音视频通话
     * uid      接听方id
     * isVideo  是否视频通话
     */
    public void requestCall(String uid, boolean isVideo) {
        Map<String, String> params = new HashMap<>();
        params.put("target_uid", uid + "");
        // The server gets type "0" for video and "1" for voice; AvChatInfoCallback receives
        // isVideo to handle the response.
        if (isVideo) params.put("type", "0");
        else params.put("type", "1");
        OkHttpUtils.post().url(ApiUrls.getUrl()).params(params).build().execute(new AvChatInfoCallback(this,context,isVideo));
    }

    /**
     * Each run posts itself again 200 ms later, then focuses the field, moves the cursor to the
     * end and shows the soft input. It keeps repeating until hideKeyboard removes it from
     * uiHandler.
     */
    public final class ShowKeyboardTask implements Runnable {

        @Override
        public void run() {
            final EditText editText = inputEditText;
            uiHandler.postDelayed(showKeyboardTask, 200L);
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            final InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(editText, 0);
        }
    }
    /**
     * panelLayout must be bound before this runs.
     */
    public final class ShowPanelLayoutTask implements Runnable {
        @Override
        public void run() {
            panelLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Null checks in these show tasks cover areas that have not been inflated or bound yet.
     */
    public final class ShowEmoticonTask implements Runnable {
        @Override
        public void run() {
            if (emoticonPicker != null) {
                emoticonPicker.setVisibility(View.VISIBLE);
            }
        }
    }

    public final class ShowMorePanelTask implements Runnable {
        @Override
        public void run() {
            if (moreBottomLayout != null) {
                moreBottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示礼物面板
     */
    public final class ShowCookiePanelTask implements Runnable {
        @Override
        public void run() {
            if (cookieLayout != null) {
                cookieLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
