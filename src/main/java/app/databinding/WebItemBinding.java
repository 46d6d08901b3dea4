/*
 * View binding for a web item. bind looks up the image and title children of a ConstraintLayout
 * root and builds the binding from them. If a child cannot be found, it throws an exception naming
 * the first ID that could not be found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.paradise.R;

import views.ViewFinder;

public final class WebItemBinding {

    @NonNull
    public final ImageView webImage;

    @NonNull
    public final TextView webTitle;

    public WebItemBinding(
            @NonNull ImageView webImage,
            @NonNull TextView webTitle) {
        this.webImage = webImage;
        this.webTitle = webTitle;
    }

    @NonNull
    public static WebItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the root is not a ConstraintLayout, this cast fails with ClassCastException
            // before any lookup.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // id always holds the ID currently being looked up, so the exception message below
            // names the view that was missing.
            id = R.id.webImage;
            ImageView webImage = (ImageView) ViewFinder.findChildViewById(R.id.webImage, rootView);
            if (webImage != null) {
                id = R.id.webTitle;
                TextView webTitle = (TextView) ViewFinder.findChildViewById(R.id.webTitle, rootView);
                if (webTitle != null) {
                    return new WebItemBinding(webImage, webTitle);
                }
                // Reached only when the title is missing. A missing image falls out of the block
                // with id still set to webImage.
                break missingId;
            }
        }
        // getResourceName returns the name in package:type/entry form, and that name is added to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
