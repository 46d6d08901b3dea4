/*
 * Click handler for one popup in a sequence of notice popups held in pages, where index marks this
 * popup's position. The next button advances to the popup at index + 1 through
 * DialogUtils.showUpdatePopup. The other button follows the entry's route URL. It then either ends
 * the sequence or advances in the same way, depending on isClearAlert.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dratafen.route.Router;
import com.zhy.http.okhttp.model.UpdateAndNoticeModel;

import java.util.List;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class PopPagerClickListener implements View.OnClickListener {

        public final Context context;
        public final ImageView closeButton;
        public final UpdateAndNoticeModel.PopEntity entry;
        public final List pages;
        public final BaseViewDialog dialog;
        public final int index;
        public final ImageView nextButton;

        public PopPagerClickListener(ImageView nextButton, int i, List list, BaseViewDialog baseViewDialog, Context context, ImageView ivQuit, UpdateAndNoticeModel.PopEntity popEntity) {
            this.nextButton = nextButton;
            this.index = i;
            this.pages = list;
            this.dialog = baseViewDialog;
            this.context = context;
            this.closeButton = ivQuit;
            this.entry = popEntity;
        }

        // Either button closes this popup and opens the next one, if any; the route button may also end the sequence.
        public void onClick(View view) {
            if (view == this.nextButton) {
                int i = this.index + 1;
                // At the last page, for example index 2 of 3 popups, i becomes 3 and the sequence
                // ends with only a dismiss.
                if (i >= pages.size()) {
                    this.dialog.dismiss();
                } else {
                    // The next popup is shown before this one is dismissed.
                    DialogUtils.showUpdatePopup(i, context, pages);
                    this.dialog.dismiss();
                }
            } else if (view == closeButton) {
                Router.getInstance().route(context, entry.getRouteUrl()).onAction();
                // When isClearAlert is true, every remaining popup is skipped after routing.
                if (entry.isClearAlert()) {
                    this.dialog.dismiss();
                } else {
                    int i = index + 1;
                    if (i >= pages.size()) {
                        dialog.dismiss();
                    } else {
                        DialogUtils.showUpdatePopup(i, context, pages);
                        dialog.dismiss();
                    }
                }
            }
        }
    }
