/*
 * Binds the new-post screen's views to typed fields in one pass over a fixed id table. bind looks
 * up every id in IDS under rootView, stops with the resource name of the first one that is absent,
 * then binds the included bottom bar through ChatInputBarBinding.bind. The private constructor
 * casts the found views by array position, so IDS and the constructor's indexes form one ordered
 * contract. Unlike the data-binding classes beside it, it keeps no dirty state and schedules no
 * rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.MentionEditText;

import views.ViewFinder;

/**
 * View binding of activity_new_dynamic_release_layout, the new-post screen: the text input, the media
 * area, the location/channel/price/frame rows, the visibility rows and the bottom input bar.
 */
public final class ActivityNewDynamicReleaseBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final MentionEditText editText;
    @NonNull
    public final TextView inputCount;
    @NonNull
    public final FrameLayout mediaContentView;
    @NonNull
    public final View channelLine;
    @NonNull
    public final View mediaContentViewLine;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final TextView location;
    @NonNull
    public final ImageView channelIcon;
    @NonNull
    public final TextView channelName;
    @NonNull
    public final ImageView deleteChannelButton;
    @NonNull
    public final ImageView simeIcon;
    @NonNull
    public final TextView simeName;
    @NonNull
    public final ImageView deletePriceButton;
    @NonNull
    public final ImageView frameIcon;
    @NonNull
    public final TextView frameName;
    @NonNull
    public final ImageView deleteFrame;
    @NonNull
    public final LinearLayout dynamicReleaseStatus;
    @NonNull
    public final ImageView releaseIcon;
    @NonNull
    public final TextView releaseName;
    @NonNull
    public final LinearLayout dynamicHideStatus;
    @NonNull
    public final ImageView releaseHideIcon;
    @NonNull
    public final TextView releaseHideName;
    @NonNull
    public final SwitchButton switchMessage;
    /**
     * Binding of the included bottom input bar, built from the view with id
     * new_dynamic_release_bottom_view_id rather than taken from the id table.
     */
    @NonNull
    public final ChatInputBarBinding newDynamicReleaseBottomViewId;

    /**
     * Takes views in IDS order: views[k] holds the view for IDS[k], so views[23] is the
     * switch_message view and becomes switchMessage. A view whose type differs from its field
     * throws ClassCastException here.
     */
    private ActivityNewDynamicReleaseBinding(View rootView, ChatInputBarBinding newDynamicReleaseBottomViewId, Object[] views) {
        this.rootView = rootView;
        this.newDynamicReleaseBottomViewId = newDynamicReleaseBottomViewId;
        this.editText = (MentionEditText) views[0];
        this.inputCount = (TextView) views[1];
        this.mediaContentView = (FrameLayout) views[2];
        this.channelLine = (View) views[3];
        this.mediaContentViewLine = (View) views[4];
        this.linearLayout8 = (LinearLayout) views[5];
        this.locationIcon = (ImageView) views[6];
        this.location = (TextView) views[7];
        this.channelIcon = (ImageView) views[8];
        this.channelName = (TextView) views[9];
        this.deleteChannelButton = (ImageView) views[10];
        this.simeIcon = (ImageView) views[11];
        this.simeName = (TextView) views[12];
        this.deletePriceButton = (ImageView) views[13];
        this.frameIcon = (ImageView) views[14];
        this.frameName = (TextView) views[15];
        this.deleteFrame = (ImageView) views[16];
        this.dynamicReleaseStatus = (LinearLayout) views[17];
        this.releaseIcon = (ImageView) views[18];
        this.releaseName = (TextView) views[19];
        this.dynamicHideStatus = (LinearLayout) views[20];
        this.releaseHideIcon = (ImageView) views[21];
        this.releaseHideName = (TextView) views[22];
        this.switchMessage = (SwitchButton) views[23];
    }

    /**
     * Ids in slot order. Adding, removing or reordering an entry needs the same change to the
     * constructor's indexes, or fields receive the wrong views or fail their casts.
     */
    private static final int[] IDS = {
            R.id.editText, R.id.inputCount, R.id.mediaContentView, R.id.channelLine,
            R.id.mediaContentViewLine, R.id.linearLayout8, R.id.locationIcon, R.id.location,
            R.id.channelIcon, R.id.channelName, R.id.deleteChannelButton, R.id.simeIcon,
            R.id.simeName, R.id.deletePriceButton, R.id.frameIcon, R.id.frameName,
            R.id.deleteFrame, R.id.dynamicReleaseStatus, R.id.releaseIcon, R.id.releaseName,
            R.id.dynamicHideStatus, R.id.releaseHideIcon, R.id.releaseHideName, R.id.switch_message,
    };

    /** Looks up each view by id; a missing one is named in the exception. */
    @NonNull
    public static ActivityNewDynamicReleaseBinding bind(@NonNull View rootView) {
        // One slot per id; the array only lives until the constructor has cast its entries into
        // fields.
        Object[] views = new Object[IDS.length];
        for (int k = 0; k < IDS.length; k++) {
            views[k] = ViewFinder.findChildViewById(IDS[k], rootView);
            if (views[k] == null) {
                // getResourceName turns the numeric id into its resource name, so the message
                // names the layout entry that is absent; binding stops at the first gap.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IDS[k])));
            }
        }
        // The bottom bar is looked up after the table, so a missing table view is reported before
        // a missing bar.
        View bottomView = ViewFinder.findChildViewById(R.id.new_dynamic_release_bottom_view_id, rootView);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.new_dynamic_release_bottom_view_id)));
        }
        return new ActivityNewDynamicReleaseBinding(rootView, ChatInputBarBinding.bind(bottomView), views);
    }
}
