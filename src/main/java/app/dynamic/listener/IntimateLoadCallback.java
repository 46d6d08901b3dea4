/*
 * Receives the price chosen in the intimate price popup for the dynamic release screen. It shows
 * the chosen count in the price field, recolours that field with p_333333, and stores the chosen
 * level as the activity's priceId. Each view step is skipped when the binding or its TextView is
 * null. priceId is set regardless of the binding.
 */
package app.dynamic.listener;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity;

import app.util.compat.Preconditions;
import app.databinding.PublishDynamicBaseBinding;
import app.popup.IntimatePricePopup;

public final class IntimateLoadCallback implements IntimatePricePopup.PriceSelectListener {
    public final ReleaseDynamicActivity activity;
    public IntimateLoadCallback( ReleaseDynamicActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onPriceSelected( IntimateModel model ) {
        int type = ReleaseDynamicActivity.defaultType;
        ReleaseDynamicActivity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "this$0");
        PublishDynamicBaseBinding binding = activity.binding;
        TextView priceText;
        if (binding != null) {
            priceText = binding.tvPriceContent;
        } else {
            priceText = null;
        }
        if (priceText != null) {
            // Example: a model with count 50 and level 3 shows "50" here, and the last step sets
            // priceId to "3".
            priceText.setText(String.valueOf(model.count));
        }
        PublishDynamicBaseBinding publishDynamicBaseBinding = activity.binding;
        if (publishDynamicBaseBinding != null) {
            TextView coloredText = publishDynamicBaseBinding.tvPriceContent;
            if (coloredText != null) {
                coloredText.setTextColor(ContextCompat.getColor(activity, R.color.p_333333));
            }
        }
        // priceId is kept as text, so the numeric level is converted with String.valueOf.
        activity.priceId = String.valueOf(model.level);
    }
}
