/*
 * Binds an image chat message into its row. The row's side follows the message direction, the
 * image is loaded with a center crop and rounded corners, and the alert icon shows only for
 * outgoing images whose attachment is flagged for upload. Tapping the image opens the full-size
 * preview, and tapping the alert icon starts the confirm-and-resend chain through
 * ImageResendClickListener and ImageResendConfirmListener. A long press offers delete plus an
 * optional second action taken from extras.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;

import dialog.DialogUtils;
import image.ImageLoader;
import app.config.ApiUrls;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片消息展示
 */
public final class ImageViewHolder extends MessageViewHolder {

    public final ImageView imageView;
    /**
     * Kept public so the resend listener can open its confirm dialog with this context.
     */
    public final Context context;
    /**
     * Reset from the message direction on every bind and read later in the same bind to decide the
     * alert icon; incoming rows never show it.
     */
    public boolean incoming;

    public ImageViewHolder(Context context, View root) {
        super(root);
        this.context = context;
        imageView = rootView.findViewById(R.id.iv_chat_img);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_image;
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
    public final void bindMessage(final int position, final MessageViewHolder viewHolder, final IMMessage message) {
        // Incoming rows show the left avatar and hide the alert and progress views; outgoing rows
        // start with the progress bar visible until the attachment check below settles it.
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            incoming = true;
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            applyBubbleSide(false);
            incoming = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        // Without an attachment only the avatar and bubble side are set; the image, listeners and
        // status views are not touched.
        if (message.getAttachment() == null) return;
        // Other attachment types fall through with nothing loaded.
        if (message.getAttachment() instanceof ImageAttachment) {
            final ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            EDLog.i("TAG", "url =" + attachment.getUrl());
            if (TextUtils.isEmpty(attachment.getUrl()) || !new File(attachment.getUrl()).exists()) {
                String url = attachment.getUrl();
                ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                builder.url = url;
                // The transforms run in the given order, so the image is center-cropped first and
                // the crop is then rounded with 18 passed as the corner setting.
                builder.requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation2(18));
                builder.into2(imageView);
                EDLog.i("url", "aaass == url == " + url);
            } else {
                String path = attachment.getUrl();
                ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                builder.url = path;
                builder.requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation2(18));
                builder.into2(imageView);
                EDLog.i("url", "bbbbb == url == " + path);
            }
            // For an outgoing image flagged as upload, the alert icon replaces the progress bar.
            // In every other case both are hidden, so progress is never left showing once an image
            // attachment is bound.
            if (attachment.isUpload() && !incoming) {
                alertIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            // A new listener on each bind captures this message and attachment, so a reused row
            // resends the message it currently shows.
            alertIcon.setOnClickListener(new ImageResendClickListener(this, attachment, message));
            imageView.setOnClickListener(new View.OnClickListener() {   //加载原图
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    // The stored url is expanded to a full address before it goes to the preview
                    // screen as a one-item list under select_list_photo.
                    list.add(ApiUrls.getFullUrl(attachment.getUrl()));
                    Intent intent = new Intent(context, PreviewPhotoActivity.class);
                    intent.putStringArrayListExtra("select_list_photo", list);
                    context.startActivity(intent);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("删除");
                    // The menu always starts with 删除, and the first extras entry is appended if
                    // there is one. The switch below acts on the chosen label's text, so only an
                    // extras label equal to 撤回 triggers the recall branch.
                    if (extras.length > 0) {
                        list.add(extras[0]);
                    }
                    DialogUtils.showSelectList(context, list, new DialogUtils.SelectListener() {
                        @Override
                        public void onItemSelected(int i) {
                            switch (list.get(i)) {
                                case "删除":
                                    deleteListener.onDelete();
                                    break;
                                case "撤回":
                                    // Recall first fetches fresh user info. The action runs only
                                    // when status is 0, a user info object came back and it
                                    // reports VIP; in any other case the choice does nothing.
                                    ServerApi.getUserInfo(new SimpleCallback() {
                                        @Override
                                        public void onResult(int code, @Nullable Object response, int status) {
                                            UserInfoBean info = (UserInfoBean) response;
                                            if (status == 0 && info != null) {
                                                if (info.vip()) {
                                                    actionListener.onAction();
                                                }
                                            }
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }
    }
}
