/*
 * Shows a bottom sheet built from the black_pop layout with a block row, a report row and an
 * optional wallpaper row, and sends each tap to one BlackListCallback method. The caller passes a
 * flag that decides whether the wallpaper row appears, plus the callback. Every row closes the
 * sheet before calling back. Tapping outside cancels the sheet without any callback.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obmetra.paradise.R;

import dialog.BaseViewDialog;

public final class BlackListPopup {

    public static void showBlackListPopup(Context context,
                                          boolean isShowWallpaper,
                                          BlackListCallback callback) {

        BaseViewDialog dialog = new BaseViewDialog(context, R.layout.black_pop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;

        View popView = dialog.contentView;
        LinearLayout blackLayout = popView.findViewById(R.id.ll_black_user);
        LinearLayout blackLayoutWallpaper = popView.findViewById(R.id.ll_report_user);
        LinearLayout settingWallpaper = popView.findViewById(R.id.ll_setting_wallpaper);

        // With false the row is GONE rather than INVISIBLE, so it takes no space and the sheet
        // shrinks to the block and report rows.
        if (isShowWallpaper) {
            settingWallpaper.setVisibility(View.VISIBLE);
        } else {
            settingWallpaper.setVisibility(View.GONE);
        }

        blackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onBlockClick(v);
            }
        });

        // The view found as ll_report_user is the one wired to onReportClick, and it passes on the
        // tapped view just as the block row does.
        blackLayoutWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onReportClick(v);
            }
        });

        settingWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses first, so the sheet is already closing when the callback
                // runs.
                dialog.dismiss();
                callback.onWallpaperClick();
            }
        });

        dialog.show();
    }

    /**
     * The block and report methods receive the tapped row view; the wallpaper method takes no
     * arguments.
     */
    public interface BlackListCallback {
        void onBlockClick(View v);

        void onReportClick(View v);

        void onWallpaperClick();
    }

}
