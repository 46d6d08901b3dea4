/*
 * Binds a web-link moment: title text from the item's link and a picture from its avatar URL, with
 * taps opening the detail screen through WebClickListener. onViewClicked must run first to set the
 * context and views.
 */
package app.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;

public final class WebContentHolder extends DynamicItemBase {

    public Context context;
    public ConstraintLayout rootLayout;
    public TextView titleText;
    public ImageView webImage;

    @Override
    public final void onViewClicked(View view) {
        context = view.getContext();
        titleText = view.findViewById(R.id.webTitle);
        webImage = view.findViewById(R.id.webImage);
        rootLayout = view.findViewById(R.id.rootView);
    }

    @Override
    public final void onActionSelected(int action, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem bean) {
        // A null bean returns early, leaving the previous title, image and click listener in
        // place.
        if (bean == null) {
            return;
        }
        // A null link shows as empty text rather than failing.
        titleText.setText(StringUtils.nullToEmpty(bean.getLink()));
		Glide.with(context)
                .load(bean.getAvatar())
                .into(webImage);
        rootLayout.setOnClickListener(new WebClickListener(presenter, bean));
    }
}
