/*
 * Finds and keeps the views of a dynamic item's action bar: like, comment, share and action
 * counters, the boutique, top and collect flags, and the channel and sime badges. The lookup
 * happens in onViewClicked, which DynamicItemBase's initViews and bind both call, so every public
 * field stays null until one of those has run on an inflated item view.
 */
package app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;

public final class DynamicActionHolder extends DynamicItemBase {
    /**
     * Callers read these public view fields directly after the lookup, so each field must match a
     * view id in the inflated layout.
     */
    public ImageView likeIcon, shareButton, boutiqueFlag, topFlagIcon, collectFlag;
    public ConstraintLayout actionRoot;
    public TextView likeCount, commentCount, actionCount, channelName, simeName;

    public LinearLayout channelFlag, simeFlag;

    @Override
    public void onViewClicked(View view) {
        // findViewById returns null when the id is absent from the given view's hierarchy, which
        // leaves the matching field null.
        likeIcon = view.findViewById(R.id.likeIcon);
        likeCount = view.findViewById(R.id.likeCount);
        ImageView commentIcon = view.findViewById(R.id.commentIcon);
        commentCount = view.findViewById(R.id.commentCount);
        shareButton = view.findViewById(R.id.dynamicShareButton);
        boutiqueFlag = view.findViewById(R.id.dynamicBoutique);
        topFlagIcon = view.findViewById(R.id.dynamicTopFlag);
        collectFlag = view.findViewById(R.id.dynamicCollectFlag);
        // The root of the action area is kept so callers can change it as a whole.
        actionRoot = view.findViewById(R.id.actionRootView);
        channelFlag = view.findViewById(R.id.dynamicChannelFlag);
        ImageView channelIcon = view.findViewById(R.id.dynamicChannelIcon);
        channelName = view.findViewById(R.id.dynamicChannelName);
        simeFlag = view.findViewById(R.id.dynamicSimeFlag);
        ImageView simeIcon = view.findViewById(R.id.dynamicSimeIcon);
        simeName = view.findViewById(R.id.dynamicSimeName);
        actionCount = view.findViewById(R.id.actionCount);
    }

    @Override
    public void onActionSelected(int actionId, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem item) {

    }
}
