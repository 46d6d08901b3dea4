package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.contract.imp.AudioPlayer;
import com.obmetra.paradise.server.ServerApi;
import app.config.ApiUrls;
import media.AudioPlayInfo;

import java.util.HashMap;

// 语音消息
public final class VoiceViewHolder extends MessageViewHolder implements TemplateObserver {
    /**
     * Shows a voice message and follows global playback through the observer it registers on
     * construction.
     */
    private final LinearLayout voiceContainer;
    private final TextView durationText;
    private ImageView unreadIcon;
    private final LottieAnimationView voiceAnim;

    private boolean isIncoming;
    private OnPlayListener playListener;
    /**
     * Set only when this holder starts playback; observerMessage compares it with the reported
     * URL.
     */
    private String playingUrl = null;

    VoiceAttachment voiceAttachment;
    final Context context;

    public VoiceViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        voiceContainer = rootView.findViewById(R.id.rl_chat_voice);
        unreadIcon = rootView.findViewById(R.id.iv_voice_right);
        durationText = rootView.findViewById(R.id.tv_time);
        ImageView leftPort = rootView.findViewById(R.id.iv_start_voice);
        unreadIcon = rootView.findViewById(R.id.iv_voice_right);
        voiceAnim = rootView.findViewById(R.id.iv_voice_anim);
        ImageView rightPort = rootView.findViewById(R.id.iv_start_voice);
        // Registers once per holder, not per bind, so the observer stays for the holder's whole
        // lifetime.
        ServerApi.getPlaybackObservable().registerObserver(this, true);
    }

    @Override
    public final int getSendBgRes() {
        // Zero means no bubble resource; the background is set on voiceContainer in bindMessage
        // instead.
        return 0;
    }

    @Override
    public final int getReceiveBgRes() {
        return 0;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_voice;
    }

    @Override
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            isIncoming = true;
            applyBubbleSide(true);
            voiceContainer.setBackgroundResource(R.drawable.chat_to_bg);
            unreadIcon.setVisibility(View.VISIBLE);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            applyBubbleSide(false);
            isIncoming = false;
            progressBar.setVisibility(View.VISIBLE);
            voiceContainer.setBackgroundResource(R.drawable.chat_from_bg);
            unreadIcon.setVisibility(View.GONE);
        }
        if (message.getAttachment() != null) {
            if (message.getAttachment() instanceof VoiceAttachment) {
                voiceAttachment = (VoiceAttachment) message.getAttachment();
                // The duration shows in seconds followed by a double quote, e.g. 12 becomes 12".
                durationText.setText(voiceAttachment.getDuration() + "\"");

                if (!voiceAttachment.isUpload() || isIncoming) {
                    alertIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    alertIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                alertIcon.setOnClickListener(new VoiceResendClickListener(this, message));
                final String url;
                if (!TextUtils.isEmpty(voiceAttachment.getUrl()) && voiceAttachment.getUrl().startsWith("chat")) {
                    url = ApiUrls.resolveUrl(voiceAttachment.getUrl());
                } else {
                    url = voiceAttachment.getUrl();
                }
           playListener = new OnPlayListener() {
               @Override
               public void onPrepared() {
               }

               @Override
               public void onCompletion() {
                   durationText.setText(voiceAttachment.getDuration() + "\"");
               }

               @Override
               public void onInterrupt() {
                   durationText.setText(voiceAttachment.getDuration() + "\"");
               }

               @Override
               public void onError(String error) {
                   durationText.setText(voiceAttachment.getDuration() + "\"");
               }

               @Override
               public void onPlaying(long curPosition) {
                   // The remaining time is the duration minus the elapsed whole seconds, never
                   // shown below 1, e.g. 10 s at 4500 ms shows 6".
                   long s = voiceAttachment.getDuration() - curPosition / 1000;
                   if (s <= 1) {
                       durationText.setText("1\"");
                   } else {
                       durationText.setText(s + "\"");
                   }
               }
           };

                AudioPlayer audioPlayer = ServerApi.getAudioPlayer();
                // Uses the player's info only while it is active, so a stale entry cannot restore
                // this row.
                final AudioPlayInfo playInfo = audioPlayer.getPlaying() ? audioPlayer.getPlayInfo() : null;
                // State 3 with the same URL means this message is playing now, so the countdown
                // and animation resume after the view is rebound.
                if (playInfo != null && StringUtils.nullToEmpty(url).equals(playInfo.url) && playInfo.state == 3) {
                    long s = voiceAttachment.getDuration() - playInfo.position / 1000;
                    if (s <= 1) {
                        durationText.setText("1\"");
                    } else {
                        durationText.setText(s + "\"");
                    }
                    voiceAnim.cancelAnimation();
                    voiceAnim.playAnimation();
                    // Moves the player's callbacks to this holder's listener so updates reach the
                    // views now showing this message.
                    ServerApi.getAudioPlayer().setListener(playListener);//恢复状态
                    EDLog.e("恢复状态");
                } else {
                    voiceAnim.cancelAnimation();
                    voiceAnim.setProgress(0);
                }

                voiceContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("wy_password", true);
                        // Any non-empty local extension marks the voice as heard; the unread check
                        // below only tests for non-empty.
                        message.setLocalExtension(map);
                        NIMClient.getService(MsgService.class).updateIMMessage(message);
                        unreadIcon.setVisibility(View.GONE);
                        playingUrl = url;
                        // The URL is stored before playback so observerMessage can recognise
                        // events for this row.
                        ServerApi.getAudioPlayer().play(playingUrl, playListener);
                        ServerApi.getAudioPlayer().startPlayback();
                        EDLog.e("开始播放");
                    }
                });

            }

            // Only incoming voice messages can show the unread dot, hidden once a local extension
            // exists.
            if (isIncoming) {
                if (message.getLocalExtension() != null && message.getLocalExtension().size() != 0) {
                    unreadIcon.setVisibility(View.GONE);
                } else {
                    unreadIcon.setVisibility(View.VISIBLE);
                }
            } else {
                unreadIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void observerMessage(Object value) {
        AudioPlayInfo audioPlayInfo = (AudioPlayInfo) value;
        // Events for other URLs reset this row's animation, so only one row animates at a time.
        if (StringUtils.nullToEmpty(playingUrl).equals(audioPlayInfo.url)) {
            switch (audioPlayInfo.state) {
                case 3: {
                    voiceAnim.playAnimation();
                }
                break;

                // States 4, 5 and 8 all end playback: stop the animation and show the full
                // duration again.
                case 4:
                case 5:
                case 8: {
                    voiceAnim.cancelAnimation();
                    voiceAnim.setProgress(0);
                    durationText.setText(voiceAttachment.getDuration() + "\"");
                    EDLog.e("播放完成");
                }
                break;

                case 9: {
                    ToastHelper.show("播放失败");
                }
                break;
                default:
                    break;
            }
        } else {
            voiceAnim.cancelAnimation();
            voiceAnim.setProgress(0);
        }
    }
}
