/*
 * Binds a chat message that carries a video attachment: it sets the avatar side and bubble by
 * direction, shows a thumbnail, and sets tap, long-press and alert-icon actions. A URL naming an
 * existing local file is drawn directly; any other URL gets a thumbnail from a cache file named
 * after its last segment, or from a decoded video frame when that file is missing. A tap opens
 * PlayVideoActivity, a long press offers delete plus an optional extra item, and the alert icon
 * starts a resend through VideoResendClickListener.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.StringJoinHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;
import com.obmetra.paradise.utils.VideoFrameLoader;
import app.config.ApiUrls;
import dialog.DialogUtils;
import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * 视频消息展示
 * <p>
 * 视频缩略图后续处理(先判断本地是否有缩略图/再下载远程缩略图到本地显示)
 */

public final class VideoViewHolder extends MessageViewHolder {
    private final ImageView videoThumb;
    /**
     * One loader is kept per holder; its executor, context and cache path are overwritten on every
     * bind that takes the remote-thumbnail branch.
     */
    private final VideoFrameLoader thumbnailLoader;
    /**
     * Set on every bind and read later in the same bind, so incoming messages never show the alert
     * icon.
     */
    private boolean isIncoming;
    /**
     * Also read by VideoResendClickListener to show its confirm dialog.
     */
    final Context context;

    public VideoViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        videoThumb = rootView.findViewById(R.id.iv_chat_video);
        ImageView playButton = rootView.findViewById(R.id.iv_play_video);
        thumbnailLoader = new VideoFrameLoader();
    }

    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_video;
    }

    @Override
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        // Incoming messages show the left avatar and hide both status views; outgoing ones show
        // the right avatar and the progress bar, which the video block below hides again.
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            isIncoming = true;
            applyBubbleSide(true);

        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            applyBubbleSide(false);
            isIncoming = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        // Everything below, click handlers included, is set only for video attachments; any other
        // attachment leaves the views as the direction branch set them.
        if (message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
            // 显示缩略图
            final VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();

            EDLog.i("TAG", "video =" + videoAttachment.getUrl());
            // A non-empty URL that names an existing file is loaded from disk with a center crop
            // and corner radius 18; an empty URL, or one not found on disk, takes the remote
            // branch.
            if (!TextUtils.isEmpty(videoAttachment.getUrl()) && (new File(videoAttachment.getUrl())).exists()) {
                ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                builder.url = videoAttachment.getUrl();
                builder.requestOptions = new RequestOptions()
                        .transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation2(18)});
                builder.into2(videoThumb);
            } else {
                final String url = ApiUrls.resolveUrl(videoAttachment.getUrl());
                // The cache name is the last path segment, e.g. "chat/abc.mp4" becomes
                // "abc.mp4"; a URL without a slash is used whole.
                final String fileName = videoAttachment.getUrl().substring(videoAttachment.getUrl().lastIndexOf('/') + 1);
                MyApp app = MyApp.appInstance;
                // getIsRed() is turned into text, so only a value that prints as "1" picks the
                // three-transformation load below.
                final String isRed = String.valueOf(videoAttachment.getIsRed());
                // A new single-thread executor is made on each remote bind and stored on the
                // shared loader.
                thumbnailLoader.executor = Executors.newFixedThreadPool(1);
                thumbnailLoader.context = app;
                // The cache path joins ServerApi.cacheDir with the file name, and whether that
                // file exists decides between frame decoding and loading the cached image.
                thumbnailLoader.cachePath = StringJoinHelper.join(new StringBuilder(), ServerApi.cacheDir, fileName);
                File thumbFile = new File(thumbnailLoader.cachePath);
                // Clearing the drawable first keeps a recycled view from showing another message's
                // thumbnail while the new one loads.
                videoThumb.setImageDrawable(null);
                if (!thumbFile.exists()) {
                    // 本地没有缩略图, 从视频地址取帧
                    videoThumb.setTag(R.id.video_image_id, url);
                    // Any failure while decoding is swallowed, so the rest of the bind still runs.
                    try {
                        new VideoFrameLoader.RemoteFrameDecoder(videoThumb, thumbnailLoader.cachePath, thumbnailLoader.context,
                                isRed, thumbnailLoader.skipCrop, 0).decodeRemote(url);
                    } catch (Exception ignored) {
                        // 忽略缩略图加载异常
                    }
                } else {
                    try {
                        // With isRed "1", a third transformation, RoundedCornersTransformation2
                        // built with its no-argument constructor, is added after the same crop and
                        // corners used otherwise.
                        if (isRed.equals("1")) {
                            ImageLoader.ImageRequest builder = ImageLoader.withContext(thumbnailLoader.context);
                            builder.url = thumbFile.getAbsolutePath();
                            builder.requestOptions = new RequestOptions()
                                    .transform(new CenterCrop(), new RoundedCornersTransformation2(18),
                                            new RoundedCornersTransformation2());
                            builder.into2(videoThumb);
                        } else {
                            ImageLoader.ImageRequest builder = ImageLoader.withContext(thumbnailLoader.context);
                            builder.url = thumbFile.getAbsolutePath();
                            builder.requestOptions = new RequestOptions()
                                    .transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation2(18)});
                            builder.into2(videoThumb);
                        }
                    } catch (Exception ignored) {
                        // 忽略缩略图加载异常
                    }
                }
            }

            // The status views by case: incoming, both hidden; outgoing with isUpload() false,
            // both hidden; outgoing with isUpload() true, the alert icon is shown. The progress
            // bar is hidden in every case.
            if (!videoAttachment.isUpload() || isIncoming) {
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);


            } else {
                alertIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            // The resend listener is attached even while the icon is hidden.
            alertIcon.setOnClickListener(new VideoResendClickListener(this, videoAttachment, message));

            videoThumb.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   String imagePath;
                                   // URLs starting with "chat", such as "chat/abc.mp4", go through
                                   // ApiUrls.resolveUrl; anything else, such as a local path, goes
                                   // to the player unchanged.
                                   if (!TextUtils.isEmpty(videoAttachment.getUrl()) && videoAttachment.getUrl().startsWith("chat")) {
                                       imagePath = ApiUrls.resolveUrl(videoAttachment.getUrl());
                                   } else {
                                       imagePath = videoAttachment.getUrl();
                                   }
                                   Intent intent = new Intent(context, PlayVideoActivity.class);
                                   intent.putExtra("video_file_path", imagePath);
                                   context.startActivity(intent);
                               }
                           }

            );
            videoThumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Unlike the text menu, there is no copy item; the first extras entry is
                    // appended when one is present.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("删除");
                    if (extras.length > 0) {
                        datas.add(extras[0]);
                    }

                    DialogUtils.showSelectList(context, datas, new DialogUtils.SelectListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // Items are matched by label, so an extras entry other than "删除" or
                            // "撤回" is shown but does nothing.
                            switch (datas.get(index)) {
                                case "删除": {
                                    deleteListener.onDelete();
                                }
                                break;
                                case "撤回": {
                                    // This is the same gate as RecallPermissionCallback: the
                                    // action listener fires only for a successful reply with a
                                    // non-null VIP user.
                                    ServerApi.queryVipInfo(new SimpleCallback() {
                                        @Override
                                        public void onResult(int status, @Nullable Object result, int code) {
                                            UserInfoBean userInfo = (UserInfoBean) result;
                                            if (code == 0 && userInfo != null && userInfo.vip()) {
                                                actionListener.onAction();
                                            }
                                        }
                                    });
                                }
                                break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Returning true consumes the long press, so the tap handler does not also
                    // run.
                    return true;
                }
            });
        }
    }
}
