package app.group.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

/**
 * Joins a free group without a check (the hot list row's 免费加入 button).
 */
public final class GroupQuitClickListener implements View.OnClickListener {

    public final HotTopGroupViewHolder holder;
    public final HotTopListGroupModel.GroupListDTO group;

    public GroupQuitClickListener(HotTopGroupViewHolder holder, HotTopListGroupModel.GroupListDTO group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // The callback takes a boolean result; a non-Boolean value throws ClassCastException on
        // unboxing.
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public final void onResult(int type, @Nullable Object result, int action) {
                if ((boolean) result) {
                    OkHttpUtils.post().url(ApiUrls.joinGroupUrl())
                            .addParams("group_id", StringUtils.nullToEmpty(group.getGroupId())).build()
                            .execute(new SimpleResultCallback());
                }
            }
        };
        // Invoked at once with true, so the join request is sent without any prompt.
        callback.onResult(0, true, 0);
    }
}
