/*
 * Finds the small and large frames of the call screen in a root layout and drives two SDK render
 * views inside them. The large render view is added to its container at construction. The small
 * one is only created then, and the first initLocalVideo attaches it. initLocalVideo binds the
 * local camera to the small view, showRemoteVideo binds an account's stream to the large view, and
 * setLocalVideoHidden swaps the small view with its cover. isLargeView and renderAccount record
 * what each frame is showing.
 */
package chatview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.obmetra.paradise.R;

/**
 * The video views of a call screen: the large frame (the other party's video, or its cover while
 * that video is off) and the small frame (one render view, with a cover while the local video is
 * hidden).
 */
public final class AVChatViewHolder {
    public final Context context;
    /** The small frame. */
    public final View containerView;
    public final FrameLayout renderContainer;
    public final AVChatSurfaceViewRenderer renderView;
    public final View smallCover;
    /** The large frame. */
    public final View videoLayout;
    public final AVChatSurfaceViewRenderer videoView;
    public final View coverLayout;
    public final View coverInfo;
    /** Whether the other party's video is shown in the large frame. */
    public boolean isLargeView;
    /** The account the small render view shows. */
    public String renderAccount;

    public AVChatViewHolder(Context context, View root) {
        this.context = context;
        containerView = root.findViewById(R.id.avchat_small_layout);
        renderContainer = (FrameLayout) root.findViewById(R.id.avchat_small_render);
        smallCover = root.findViewById(R.id.avchat_small_cover);
        videoLayout = root.findViewById(R.id.avchat_large_layout);
        coverLayout = root.findViewById(R.id.avchat_large_cover);
        coverInfo = root.findViewById(R.id.avchat_large_cover_info);
        // The large view is built and added at once, so its container holds it before any remote
        // stream is bound.
        videoView = new AVChatSurfaceViewRenderer(context);
        ((ViewGroup) root.findViewById(R.id.avchat_large_render)).addView(videoView);
        // Not attached yet; initLocalVideo adds it to the small container.
        renderView = new AVChatSurfaceViewRenderer(context);
    }

    /** Shows this side's camera in the small frame. */
    public void initLocalVideo(String account) {
        renderAccount = account;
        AVChatManager.getInstance().setupLocalVideoRender(renderView, false, 2);
        // Later calls must not add the view again, because addView throws for a view that already
        // has a parent.
        if (renderView.getParent() == null) {
            renderContainer.addView(renderView);
        }
        containerView.setVisibility(View.VISIBLE);
        renderContainer.setVisibility(View.VISIBLE);
    }

    /** Shows the other party's video in the large frame. */
    public void showRemoteVideo(String account) {
        AVChatManager.getInstance().setupRemoteVideoRender(account, videoView, false, 2);
        isLargeView = true;
        videoLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        // Once the remote stream is bound, the cover and its info are hidden so the video beneath
        // shows.
        coverLayout.setVisibility(View.GONE);
        coverInfo.setVisibility(View.GONE);
    }

    /** Covers (or uncovers) this side's video in the small frame. */
    public void setLocalVideoHidden(boolean hidden) {
        smallCover.setVisibility(hidden ? View.VISIBLE : View.GONE);
        renderView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
