/*
 * Confirm button handler for a purchase dialog: it asks the BuyPresenter to pay and closes the
 * dialog only when the pay callback reports success.
 */
package app.chat.dialog;

import android.view.View;

import androidx.annotation.Nullable;

import app.buy.BuyPresenter;
import app.buy.BuyPresenterImpl;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import dialog.BaseViewDialog;

public final class ConfirmClickListener implements View.OnClickListener {
        public final BuyPresenter task;
        public final BaseViewDialog dialog;

        public ConfirmClickListener(BuyPresenterImpl buyPresenterImpl, BaseViewDialog baseViewDialog) {
            this.task = buyPresenterImpl;
            this.dialog = baseViewDialog;
        }

        @Override
        public final void onClick(View view) {
            // With no presenter, the click does nothing.
            if (this.task != null) {
                this.task.pay(new SimpleCallback() {
                    @Override
                    public final void onResult(int index, @Nullable Object result, int state) {
                        // The result is cast to Boolean. A null or false result leaves the dialog
                        // open, and the index and state arguments are ignored.
                        Boolean payResult = (Boolean) result;
                        if(payResult!=null && payResult){
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    }
