package com.obmetra.paradise.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;

import dialog.BaseViewDialog;

public final class BottomSheetHelper {
    /**
     * Bottom menu display
     *
     * @param context The context environment
     * @param bottomOptionListener Bottom option pop-up callback
     */
    public static void showBottomPop(Context context, BottomOptionListener bottomOptionListener){
        BaseViewDialog viewDialog = new BaseViewDialog(context, R.layout.bottom_pop);
        viewDialog.setCanceledOnTouchOutside(true);
        // Pop-up position
        viewDialog.gravity = Gravity.BOTTOM;
        View view = viewDialog.contentView;
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(viewDialog));
        TextView tv_text_one = view.findViewById(R.id.tv_text_one);
        TextView tv_text_two = view.findViewById(R.id.tv_text_two);
        // Both titles are empty, so the isEmpty checks are always true and the layout's own text
        // stays.
        String titleOne = "";
        if (!TextUtils.isEmpty(titleOne)) {
            tv_text_one.setText(titleOne);
        }
        String titleTwo = "";
        if (!TextUtils.isEmpty(titleTwo)) {
            tv_text_two.setText(titleTwo);
        }
        // The root layout closes the dialog too, alongside the cancel view and outside touches.
        RelativeLayout rv_bottom_pop = view.findViewById(R.id.rv_bottom_pop);
        // Clicking the background dismisses the popup
        rv_bottom_pop.setOnClickListener(new DismissClickListener2(viewDialog));
        // First option click
        tv_text_one.setOnClickListener(new FirstOptionClickListener(bottomOptionListener, viewDialog));
        // Second click option
        tv_text_two.setOnClickListener(new SecondOptionClickListener(bottomOptionListener,viewDialog));
        // Listeners are attached before show, so no tap can reach a view without a handler.
        viewDialog.show();
    }

    /**
     * Bottom options pop-up interface
     */
    public interface BottomOptionListener {
        // First option click
        void onFirstOptionClick();
        // Second click option
        void onSecondOptionClick();
    }
}
