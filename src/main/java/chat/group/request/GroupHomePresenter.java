/*
 * Presenter for the group home screen. It loads the user's group into model through
 * GroupHomeCallback, sends the invite-setting change, reads the group number from the loaded model
 * and routes to group creation.
 */
package chat.group.request;

import app.bean.GroupInfo;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.chat.group.ChatGroupHomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.analytics.events.RequestHelper;

import group.callback.GroupHomeContract;
import contract.GroupHomeView;

public final class GroupHomePresenter implements GroupHomeContract {
    public GroupHomeView view;
    public GroupInfo model;

    @Override
    public String getGroupNumber() {
        // Until loadMyGroup's reply arrives, the number is "0"; after that, a null invite becomes
        // an empty string.
        if(null==model){
            return "0";
        }
        return StringUtils.nullToEmpty(model.getInvite());
    }

    @Override
    public void openCreateGroup() {
        if(null!=view){
            ChatGroupHomeActivity activity = (ChatGroupHomeActivity) view;
            if (!StringUtils.isNullOrEmpty("chatgroupcreate://")) {
                Router.getInstance().route(activity, "chatgroupcreate://").other(null).onAction();
            }
        }
    }

    @Override
    public void changeInvite(boolean isCheck) {
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        // Checked sends group_invite "1" and unchecked sends "0"; the reply only produces a toast
        // and does not reload model.
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/changeInvite", requestBuilder)
                .addParams("group_invite", isCheck ? "1" : "0")
                .build().execute(new ChangeInviteCallback());
    }

    /**
     * model and the member list change only once the reply reaches GroupHomeCallback.
     */
    public final void loadMyGroup() {
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        RequestHelper.build(new StringBuilder(), "sm/group/my", requestBuilder).execute(new GroupHomeCallback(this));
    }
}
