/*
 * A list row that shows one comic page image. The adapter sets context and imageView, then calls
 * accept with the page's URL. accept hands that URL to ImageLoadHelper, with "!origin" as the last
 * argument.
 */
package holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.cartoon.ResizableImageView;

import callback.ResultCallback;
import image.ImageLoadHelper;

/**
 * One page of a comic chapter: the page image at the screen's width.
 */
public final class CartoonItemHolder extends RecyclerView.ViewHolder implements ResultCallback<String, Object> {
    /**
     * Both fields are set from outside after construction, and accept reads them, so they must be
     * assigned before the first bind.
     */
    public Context context;
    public ResizableImageView imageView;

    public CartoonItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void accept(int position, Object url, Object listener) {
        // The listener argument is ignored. A url that is not a String fails the cast with
        // ClassCastException.
        ImageLoadHelper.displayImage(context, imageView, (String) url, "!origin");
    }
}
