/*
 * Holds the views of an info item: an upload panel, a title, a content text and a footer text.
 * Some fields are second names for the same objects, so reading or writing through either name
 * affects the same view.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norrovan.VariedTextView;

public final class InfoItemHolder {
    public InfoItemHolder(@NonNull FrameLayout layout, @NonNull UploadPanelHolder holder, @NonNull VariedTextView title,
                          @NonNull TextView content, @NonNull TextView footer) {
        header = holder;
        titleText = title;
        contentText = content;
        footerText = footer;
        // statusText is the same TextView as footerText, and tipText is the same as contentText;
        // setting the text through one name changes what the other shows.
        statusText = footer;
        tipText = content;
        uploadLayout = holder;
    }

    /** The footer also tells the verification state. */
    @NonNull
    public final TextView statusText;

    /** The task text also carries the reward countdown. */
    @NonNull
    public final TextView tipText;

    /**
     * The same UploadPanelHolder object as header.
     */
    @NonNull
    public final UploadPanelHolder uploadLayout;

    @NonNull
    public final UploadPanelHolder header;

    @NonNull
    public final VariedTextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView footerText;
}
