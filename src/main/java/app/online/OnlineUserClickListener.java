/*
 * Opens the tapped online user's home page, using the adapter's context for the start.
 * OnlineListAdapter makes one per bound row; a null user id is sent as an empty string, with ""
 * and false for the other UserInfo arguments.
 */
package app.online;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class OnlineUserClickListener implements View.OnClickListener {

    /**
     * Only its context is read, when the click happens.
     */
    public final OnlineListAdapter adapter;
    public final OnlineListBean.ListBean listBean;

    public OnlineUserClickListener(OnlineListAdapter adapter, OnlineListBean.ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        //点击的 用户 跳转 用户详情
        UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(StringUtils.nullToEmpty(listBean.getUser_id()),
                "", false));
    }
}
