/*
 * One click listener serves four screens, and the int type chosen at construction decides both how
 * target is cast and what a click does. Type 0 hides a ChatRoomActivity's follow bar. Type 1 opens
 * a bottom selection sheet for a LiveActivity's live fragment. Type 2 passes a LiveHeaderView's
 * anchor to its listener, and every other value starts a ControllerHolder's controller. A target
 * that does not match its type makes the cast throw ClassCastException.
 */
package com.obmetra.paradise.chat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.LiveActivity;
import com.obmetra.paradise.ui.activity.live.LiveReadyActivity;
import com.obmetra.paradise.ui.fragment.LiveFragment;
import com.obmetra.paradise.ui.fragment.LiveStartSelectListener;
import com.obmetra.paradise.ui.widget.alert_widget.BottomSelectAlert;
import com.obmetra.paradise.ui.widget.alert_widget.CancelClickListener;
import com.obmetra.paradise.utils.DensityUtils;
import app.util.compat.Preconditions;
import dialog.BaseDialog;
import app.live.view.LiveHeaderView;
import presenter.ControllerHolder;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
    private final int type;
    private final Object target;

    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type){
            case 0: ((ChatRoomActivity) target).followView.setVisibility(View.GONE);break;
            case 1: {
                LiveActivity activity = (LiveActivity) target;
                int i1 = LiveActivity.INITIAL_STATE;
                Preconditions.checkNotNull( activity, "this$0");
                LiveFragment fragment = activity.liveFragment;
                Context context = fragment.getContext();
                BottomSelectAlert alert = new BottomSelectAlert();
                alert.skipResize = false;
                ArrayList<BottomSelectAlert.SelectItem> items = new ArrayList<>();
                // Each flag adds one option in this order, so with both set the sheet lists 立即开播
                // first and 小黑屋 second.
                if (fragment.flagTwo) {
                    items.add(new LiveReadyActivity.TitleOption("立即开播"));
                }
                if (fragment.flagOne) {
                    items.add(new LiveReadyActivity.TitleOption("小黑屋"));
                }
                // The listener receives the same items list that the alert stores and the adapter
                // displays.
                LiveStartSelectListener listener = new LiveStartSelectListener(fragment, items);
                // With neither flag set the list is empty, no dialog is created, and the click has
                // no effect.
                if (items.size() > 0) {
                    alert.selectListener = listener;
                    alert.items = items;
                    // The new BaseDialog is stored on the alert before its content view is read,
                    // so the recycler view and cancel button are looked up inside that dialog's
                    // content.
                    View contentView = (alert.dialog = new BaseDialog<>(context, R.layout.live_price_select_layout)).contentView;
                    alert.recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleListView);
                    ((TextView) contentView.findViewById(R.id.cancel))
                            .setOnClickListener(new CancelClickListener(alert, listener));
                    // skipResize was set to false above, so this sizing runs every time for this
                    // sheet.
                    if (!alert.skipResize) {
                        // 列表宽度铺满屏幕，高度按条目数计算
                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        int widthPixels = metrics.widthPixels;
                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) alert.recyclerView.getLayoutParams();
                        int itemHeight = DensityUtils.dp2px(context, 45.0F);
                        // The height grows with the item count: if dp2px gives 135 pixels for 45
                        // dp, two options make the list 270 pixels tall and one option makes it
                        // 135.
                        layoutParams.height = alert.items.size() * itemHeight;
                        // The width comes from the default display's metrics, so the list spans
                        // the full screen width.
                        layoutParams.width = widthPixels;
                        alert.recyclerView.setLayoutParams(layoutParams);
                    }
                    androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(1, alert.recyclerView);
                    RecyclerView recyclerView = alert.recyclerView;
                    ArrayList<BottomSelectAlert.SelectItem> alertItems = alert.items;
                    // ItemAdapter is an inner class of BottomSelectAlert, so it is created through
                    // this alert instance and bound to it.
                    recyclerView.setAdapter(alert.new ItemAdapter(alertItems));
                    BaseDialog dialog = alert.dialog;
                    // Bottom gravity and cancel-on-outside-touch are set on the dialog before
                    // show, so both are in place when it appears.
                    dialog.gravity = Gravity.BOTTOM;
                    dialog.setCanceledOnTouchOutside(true);
                    alert.dialog.show();
                }
                break;
            }
            case 2:{
                LiveHeaderView headView = (LiveHeaderView) target;
                // The header view's own stored anchor is handed back to its own listener.
                headView.listener.onAnchorClick(headView.anchor);
                break;
            }
            // Every type other than 0, 1 and 2 lands here, so any other value must be paired with
            // a ControllerHolder target.
            default:{
                ControllerHolder controllerHolder = (ControllerHolder) target;
                Preconditions.checkNotNull( controllerHolder, "this$0");
                controllerHolder.getController().start();
            }
        }
    }
}
