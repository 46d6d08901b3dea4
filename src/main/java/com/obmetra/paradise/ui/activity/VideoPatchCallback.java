package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.ArrayList;

/** 视频编辑结果回调 */
public final class VideoPatchCallback implements SimpleCallback {

    /**
     * Used both as the context for the new screen and as the source of priceList and redWall.
     */
    public final ImageVideoEditActivity activity;

    public VideoPatchCallback(ImageVideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int flag, @Nullable Object obj, int flag1) {
        // Receives the edited video's path as obj.
        String patch = (String) obj;
        // A null or empty path means there is no output, so no screen is opened.
        if (!StringUtils.isNullOrEmpty(patch)) {
            // 启动上传图片or视频动态界面
            ArrayList<String> priceList = activity.priceList;
            boolean canChoosePrice = activity.redWall;
            // The intent opens ReleaseImageVideoActivity with three extras: "price_list" from
            // priceList, "can_choose_price" from redWall, and "video_patch" holding the path.
            Intent intent = new Intent();
            intent.setClass(activity, ReleaseImageVideoActivity.class);
            intent.putStringArrayListExtra("price_list", priceList);
            intent.putExtra("can_choose_price", canChoosePrice);
            intent.putExtra("video_patch", patch);
            activity.startActivity(intent);
        }
    }
}
