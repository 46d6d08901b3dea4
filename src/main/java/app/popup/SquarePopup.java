/*
 * Shows a bottom sheet with up to two rows whose text the caller supplies, a delete row and a
 * report row, and forwards taps to a SquarePopupCallback. Each row appears only when its text is
 * non-empty, so the caller picks the menu by which strings it passes. Every tap closes the sheet
 * before calling back.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;

import dialog.BaseViewDialog;

public final class SquarePopup {

    public static void showSquarePopup(Context context,
                                       String textOne,
                                       String textTwo,
                                       SquarePopupCallback callback) {

        BaseViewDialog dialog = new BaseViewDialog(context, R.layout.square_pop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;

        View popView = dialog.contentView;
        LinearLayout deleteLayout = popView.findViewById(R.id.ll_square_delete);
        LinearLayout reportLayout = popView.findViewById(R.id.ll_report_user);
        TextView deleteTextView = popView.findViewById(R.id.tv_square_delete);
        TextView reportTextView = popView.findViewById(R.id.tv_text_two);

        // TextUtils.isEmpty treats null and "" the same way. For example, textOne null with
        // textTwo "Report" shows only the second row.
        if (TextUtils.isEmpty(textOne)) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteTextView.setText(textOne);
            deleteLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(textTwo)) {
            reportLayout.setVisibility(View.GONE);
        } else {
            reportTextView.setText(textTwo);
            reportLayout.setVisibility(View.VISIBLE);
        }

        // Hidden rows still get listeners, but a GONE view receives no taps, so only visible rows
        // ever call back.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onDeleteClick();
            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onReportClick();
            }
        });

        dialog.show();
    }

    public interface SquarePopupCallback {
        void onDeleteClick();

        void onReportClick();
    }

}
