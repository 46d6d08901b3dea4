/*
 * Shows a full-screen confirmation popup built from the hint_pop_smail layout, with a warning
 * icon, up to two text lines and two buttons. The texts varargs fill, in order, the first line,
 * the second line, the cancel label and the OK label. Missing or empty entries keep the layout's
 * defaults. The popup is centred over the activity's content view, and its cancel and OK buttons
 * get listeners built with the popup and callback. The background view gets a listener built with
 * the popup alone.
 */
package com.obmetra.paradise.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;

public final class   HintPopup  {

    public static void showHintPopup(Activity activity, HintPopupCallback callback, String... texts){


        // 布局加载器
         View contentView = View.inflate(activity, R.layout.hint_pop_smail, null);

        ImageView iv_hint_icon_smail =  contentView.findViewById(R.id.iv_hint_icon);
        TextView tv_hint_text_one_smail =  contentView.findViewById(R.id.tv_hint_text_one);
        TextView tv_hint_text_two_smail =  contentView.findViewById(R.id.tv_hint_text_two);
        Button bt_cancel_smail =  contentView.findViewById(R.id.bt_cancel);
        Button bt_ok_smail =  contentView.findViewById(R.id.bt_ok);
        RelativeLayout rl_bg_pop_smail =  contentView.findViewById(R.id.rl_bg_pop);

        iv_hint_icon_smail.setImageResource(R.drawable.hint_warn_icon);


        // Each index is checked against texts.length first, so fewer strings, even none, are
        // allowed. For example, two texts set both lines and keep the default button labels. A
        // text line is made visible only when it is filled.
        if (texts.length >= 1  && !TextUtils.isEmpty(texts[0])) {
            tv_hint_text_one_smail.setVisibility(View.VISIBLE);
            tv_hint_text_one_smail.setText("" + texts[0]);
        }

        if (texts.length >= 2  && !TextUtils.isEmpty(texts[1])) {

            tv_hint_text_two_smail.setVisibility(View.VISIBLE);
            tv_hint_text_two_smail.setText("" + texts[1]);
        }

        if (texts.length >= 3  && !TextUtils.isEmpty(texts[2])) {
            bt_cancel_smail.setText(texts[2]);
        }

        if (texts.length >= 4  && !TextUtils.isEmpty(texts[3])) {
            bt_ok_smail.setText(texts[3]);
        }


        // The window is sized to the screen width and height stored in MyApp rather than to the
        // content's measured size, so those values must be set before this runs.
        PopupWindow popupWindow = new PopupWindow(contentView,
                // 设置contentView宽度
                MyApp.screenWidth,
                // 设置contentView高度
                MyApp.screenHeight);

        // 设置响应点击事件
        popupWindow.setFocusable(true);
        // 设置popWindow背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow弹出窗体的显示位置
        popupWindow.showAtLocation((View) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content),
                // 与父控件的位置关系
                Gravity.CENTER,
                // x、y轴偏移量
                0, 0);


        bt_cancel_smail.setOnClickListener(new    PopupFirstActionListener(popupWindow,callback));
        bt_ok_smail.setOnClickListener(new    PopupSecondActionListener(popupWindow,callback));
        rl_bg_pop_smail.setOnClickListener(new    PopupCloseListener(popupWindow));

    }

    /**
     * The confirm and cancel outcomes are handed to the button listeners; which method each button
     * triggers is decided inside those listener classes.
     */
    public interface HintPopupCallback {

        void onConfirm();

        void onCancel();

    }
}
