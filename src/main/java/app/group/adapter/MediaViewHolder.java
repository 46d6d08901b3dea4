/*
 * RecyclerView holder for one group media tile, plus the unlock request that its click listeners
 * and dialog callbacks share. bind uses the fee to decide whether the tile is paid. A paid tile
 * shows a placeholder and a lock badge wired to MediaUnlockClickListener; a free tile shows the
 * real cover wired to MediaClickListener. bind also records isPhoto for later clicks.
 * requestUnlock posts the media and group ids and, on a 200 reply with no message, opens the first
 * returned item. context and groupId are never assigned in this class, so the owner must set them
 * before any click.
 */
package app.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.PaidMediaInfo;
import callback.ResultCallback;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.GroupMediaActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import image.ImageLoadHelper;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public final class MediaViewHolder extends RecyclerView.ViewHolder implements ResultCallback<PaidMediaInfo, GroupMediaActivity> {

    /**
     * These views are public and are not looked up here; they must be assigned before bind.
     */
    public ImageView coverView;
    public ImageView lockView;
    public TextView titleView;
    /**
     * Used to start the preview and player activities, both here and in MediaClickListener.
     */
    public Context context;
    /**
     * Read by MediaUnlockClickListener and sent as group_id in unlock requests.
     */
    public String groupId;
    /**
     * Shared with MediaClickListener and the unlock reply, which choose between the photo preview
     * and the video player from it.
     */
    public boolean isPhoto;


    public MediaViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(int position, PaidMediaInfo model, GroupMediaActivity activity) {
        // Only type "0" counts as a photo. Any other value, including null (which becomes ""), is
        // treated as a video.
        isPhoto = StringUtils.nullToEmpty(model.getType()).equals("0");
        // Paid media shows a placeholder and a lock instead of its preview
        if (!StringUtils.nullToEmpty(model.getFee()).equals("0") && !StringUtils.isNullOrEmpty(model.getFee())) {
            // Reaching here means the fee is not null, not empty and not "0" (for example "10"). A
            // placeholder drawable matching the media type stands in for the cover.
            if (isPhoto) {
                coverView.setImageResource(R.drawable.chat_p_image);
            } else {
                coverView.setImageResource(R.drawable.chat_p_video);
            }
            lockView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so a recycled tile never acts on its previous
            // item.
            itemView.setOnClickListener(new MediaUnlockClickListener(this, model));
            // Pay "1" shows the unlock icon, and any other value shows the lock. Both cases click
            // through MediaUnlockClickListener, which skips the pay query for "1".
            if (StringUtils.nullToEmpty(model.getPay()).equals("1")) {
                lockView.setImageResource(R.drawable.media_unlock);
            } else {
                lockView.setImageResource(R.drawable.media_lock);
            }
        } else {
            // A free tile loads its first URL as the cover, so it needs a non-empty URL list. The
            // "!160" argument is passed on unchanged to the image helper.
            ImageLoadHelper.displayImage(coverView.getContext(), coverView, model.getUrls().get(0), "!160");
            lockView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            itemView.setOnClickListener(new MediaClickListener(this, model));
        }
    }

    /**
     * Sends media_id and group_id to the unlock URL. MediaUnlockClickListener, MediaUnlockCallback
     * and UnlockConfirmListener all call this once the user may view the item.
     */
    public final void requestUnlock(String mediaId, String groupId) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("media_id", mediaId);
        requestMap.put("group_id", groupId);
        OkHttpUtils.post().url(ApiUrls.mediaUnlockUrl())
                .params(requestMap).build().execute(new Callback<BaseModel<List<PaidMediaInfo>>>() {
            // Failures are ignored, so a failed unlock leaves the tile as it was.
            @Override
            public final void onError(Call call, Exception e) {

            }

            @Override
            public final void onResponse(BaseModel<List<PaidMediaInfo>> response) {
                BaseModel<List<PaidMediaInfo>> model = (BaseModel<List<PaidMediaInfo>>) response;
                // A non-empty server message takes priority: it is shown as a toast and nothing
                // opens, whatever the status code.
                if (!TextUtils.isEmpty(model.getM())) {
                    com.google.android.gms.common.internal.ToastHelper.show(model.getM());
                } else {
                    int result = model.getC();
                    // Only status 200 opens media; every other code is dropped silently.
                    switch (result) {
                        case 200:
                            if (TextUtils.isEmpty(model.getM())) {
                                ArrayList<String> selectedImgList = new ArrayList<>();
                                // Only the first item of the returned list is shown. Photos open
                                // with all of its full URLs, and videos with the first URL, so the
                                // reply must hold at least one item with at least one URL.
                                if (isPhoto) {
                                    for (int i = 0; i < model.getP().get(0).getUrls().size(); i++) {
                                        selectedImgList.add(ApiUrls.toFullUrl(
                                                model.getP().get(0).getUrls().get(i)));
                                    }
                                    Intent intent1 = new Intent(MediaViewHolder.this.context, PreviewPhotoActivity.class);
                                    intent1.putStringArrayListExtra("select_list_photo", selectedImgList);
                                    MediaViewHolder.this.context.startActivity(intent1);
                                } else {
                                    for (int i = 0; i < model.getP().get(0).getUrls().size(); i++) {
                                        selectedImgList.add(ApiUrls.toFullUrl(
                                                model.getP().get(0).getUrls().get(i)));
                                    }
                                    Intent intent2 = new Intent(MediaViewHolder.this.context, PlayVideoActivity.class);
                                    intent2.putExtra("video_file_path", selectedImgList.get(0));
                                    MediaViewHolder.this.context.startActivity(intent2);
                                }
                            } else {
                                com.google.android.gms.common.internal.ToastHelper.show(model.getM());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The adapter must pass a PaidMediaInfo and a GroupMediaActivity, or these casts throw.
     */
    @Override
    public void accept(int position, Object data, Object extra) {
        bind(position, (PaidMediaInfo) data, (GroupMediaActivity) extra);
    }
}
