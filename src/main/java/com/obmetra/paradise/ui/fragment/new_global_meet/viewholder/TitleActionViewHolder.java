/*
 * Base for floors with a title row. bindData writes the title and subtitle, then configures the
 * action button. With neither a data url nor a link url the button is hidden. Otherwise it gets an
 * icon chosen by floor type, plus either "查看更多", which opens the link, or "换一批", which requests a
 * new page for this position, depending on whether a data url exists. Subclasses call this before
 * binding their own content.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.DensityUtils;
import meet.BindArgs;
import floor.data.FloorConfig.Floor;

/**
 * 带标题的可点击的view
 */
public class TitleActionViewHolder extends BaseFloorViewHolder {

    public final TextView title;
    public final TextView secondTitle;
    public final VariedTextView actionButton;
    public final int actionPadding;

    public TitleActionViewHolder(@NonNull ViewGroup container) {
        super(container);
        title = container.findViewById(R.id.title);
        secondTitle = container.findViewById(R.id.secondTitle);
        actionButton = container.findViewById(R.id.actionButton);

        // The gap between icon and text is 3dp, converted to pixels once at construction.
        actionPadding = DensityUtils.dp2px(actionButton.getContext(), 3.0F);
    }

    @Override
    public void bindData(Floor floor, BindArgs args, int position) {
        if (floor == null) {
            return;
        }

        // nullToEmpty makes a null title clear old text on a recycled view instead of keeping it.
        title.setText(StringUtils.nullToEmpty(floor.getTitle()));
        secondTitle.setText(StringUtils.nullToEmpty(floor.getSecondTitle()));
        // Example: with both urls empty the button is hidden; with a data url set, "换一批" is shown
        // whatever the link; with only a link url, "查看更多" is shown.
        if (StringUtils.isNullOrEmpty(floor.getDataUrl()) && StringUtils.isNullOrEmpty(
                floor.getLinkUrl())) {
            actionButton.setVisibility(View.GONE);
            // This early return hides the button but leaves its previous icon and listener in
            // place.
            return;
        }

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setCompoundDrawablePadding(actionPadding);
        // FLOOR_TYPE ordinals: 5 live, 6 voice, 2 recommend
        switch (floor.getFloorType().ordinal()) {
            case 5:
                Drawable drawable
                    = actionButton.getContext().getResources().getDrawable(R.drawable.new_global_live_icon);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case 6:
                Drawable drawableVioce
                    = actionButton.getContext().getResources().getDrawable(R.drawable.new_global_voice_icon);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(drawableVioce, null, null, null);
                break;
            case 2:
                Drawable drawableRecommend;
                // The icon for ordinal 2 uses the same data-url test as the button text below, so
                // the change icon always pairs with "换一批".
                if (!StringUtils.isNullOrEmpty(floor.getDataUrl())) {
                    drawableRecommend =
                        actionButton.getContext().getResources().getDrawable(R.drawable.new_global_change_recommend);
                } else {
                    drawableRecommend
                        = actionButton.getContext().getResources().getDrawable(R.drawable.new_global_active_icon);
                }
                actionButton.setCompoundDrawablesWithIntrinsicBounds(drawableRecommend, null, null, null);
                break;
            default:
                break;
        }

        // A data url takes precedence over the link url, so a floor with both gets the
        // change-batch action.
        if (StringUtils.isNullOrEmpty(floor.getDataUrl())) {
            actionButton.setText("查看更多");
            View.OnClickListener listener = new TitleActionClickListener(args, floor);
            actionButton.setOnClickListener(listener);
        } else {
            actionButton.setText("换一批");
            View.OnClickListener changeBatchListener = new ChangeBatchClickListener(args, position);
            actionButton.setOnClickListener(changeBatchListener);
        }
    }
}
