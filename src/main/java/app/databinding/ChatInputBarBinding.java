/*
 * Finds the eight views of the chat input bar under a given root and keeps them as final fields.
 * bind looks each view up by id in a fixed order and builds the binding only when all eight are
 * found; otherwise it throws with the name of the first missing id. The constructor only stores
 * its arguments, so callers that skip bind must supply views that already exist.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.paradise.R;

import views.ViewFinder;

public final class ChatInputBarBinding {
    @NonNull
    public final ImageView atMentionButton;

    @NonNull
    public final ImageView audioButton;

    @NonNull
    public final LinearLayout contentRootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final ImageView imageButton;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView videoButton;

    @NonNull
    public final ImageView webUrl;

    public ChatInputBarBinding(@NonNull ImageView atMentionButton, @NonNull ImageView audioButton,
            @NonNull LinearLayout contentRootView, @NonNull FrameLayout contentView,
            @NonNull ImageView imageButton, @NonNull View line, @NonNull ImageView videoButton,
            @NonNull ImageView webUrl) {
        this.atMentionButton = atMentionButton;
        this.audioButton = audioButton;
        this.contentRootView = contentRootView;
        this.contentView = contentView;
        this.imageButton = imageButton;
        this.line = line;
        this.videoButton = videoButton;
        this.webUrl = webUrl;
    }

    /**
     * Each step sets id before its lookup, so when a lookup yields null the nested checks fall
     * through to the end with id still naming that view. For example, if audioButton is absent, id
     * holds R.id.audioButton and the exception message ends with that id's resource name.
     */
    @NonNull
    public static ChatInputBarBinding bind(@NonNull View rootView) {

        int id = R.id.atMentionButton;
        ImageView atMentionButton = (ImageView) ViewFinder.findRequiredView(id, rootView);
        if (atMentionButton != null) {
            id = R.id.audioButton;
            ImageView audioButton = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (audioButton != null) {
                id = R.id.contentRootView;
                LinearLayout contentRootView = (LinearLayout) ViewFinder.findRequiredView(id, rootView);
                if (contentRootView != null) {
                    id = R.id.contentView;
                    FrameLayout contentView = (FrameLayout) ViewFinder.findRequiredView(id, rootView);
                    if (contentView != null) {
                        id = R.id.imageButton;
                        ImageView imageButton = (ImageView) ViewFinder.findRequiredView(id, rootView);
                        if (imageButton != null) {
                            // The divider id comes from a different resource class than the other
                            // seven, so the layout's divider view must carry that id.
                            id = com.dratafen.route.R.id.line;
                            View line = ViewFinder.findRequiredView(id, rootView);
                            if (line != null) {
                                id = R.id.videoButton;
                                ImageView videoButton = (ImageView) ViewFinder.findRequiredView(id, rootView);
                                if (videoButton != null) {
                                    id = R.id.webUrl;
                                    ImageView webUrl = (ImageView) ViewFinder.findRequiredView(id, rootView);
                                    if (webUrl != null) {
                                        // The cast requires the root to be a ConstraintLayout; any
                                        // other root type raises ClassCastException even when all
                                        // eight views were found.
                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                        return new ChatInputBarBinding(
                                                atMentionButton, audioButton, contentRootView,
                                                contentView, imageButton, line, videoButton,
                                                webUrl);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the id in package:type/entry form, which makes the missing view
        // easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
