/*
 * Loads the group notification list page by page and deletes notices, with noticeModel as the
 * single source of the shown items. A first load replaces noticeModel and gives its notice list
 * itself to the adapter. Later pages and the delete callback then change what is shown by editing
 * that same list and notifying. Load-more requests send the page_info cursor saved from the last
 * non-empty page, and each reply attaches to every notice the user record with the same user id.
 */
package chat.group.request;

import androidx.recyclerview.widget.RecyclerView;

import adapters.GroupNotificationAdapter;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.group.GroupNotificationActivity;
import com.obmetra.paradise.chat.group.GroupNotificationClickListener;
import com.obmetra.paradise.chat.group.GroupNotificationLoadMoreListener;
import com.obmetra.paradise.chat.group.model.GroupNoticeModel;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import contract.GroupNoticeActions;
import contract.GroupNoticeView;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupNoticePresenter implements GroupNoticeActions {
    public GroupNoticeModel noticeModel;
    public GroupNoticeView view;

    public void deleteNotice() {
        // The helper gets the key notice_id with a null value, and no id is taken from
        // noticeModel; on success the callback clears all loaded notices.
        android.support.v4.media.RequestCallHelper.addParamAndBuild(null, android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/delNotice", OkHttpUtils.post()), "notice_id").execute(new GroupNoticeDeleteCallback(this));
    }

    public void loadNotices(boolean loadMore) {
        HashMap hashMap = new HashMap();
        if (loadMore) {
            // Needs noticeModel from an earlier first load, and a null cursor is sent as an empty
            // string.
            hashMap.put("page_info", StringUtils.nullToEmpty(this.noticeModel.getPageInfo()));
        }
        // A first load sends no parameters at all.
        InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/noticeList", OkHttpUtils.post(), hashMap).execute(new Callback<BaseModel<GroupNoticeModel>>() {
            @Override // com.zhy.http.okhttp.callback.Callback
            public void onError(Call call, Exception exc) {
                if (exc != null && ((GroupNotificationActivity) GroupNoticePresenter.this.view).notificationList != null) {
                    ((GroupNotificationActivity) GroupNoticePresenter.this.view).notificationList.setPullLoadMoreCompleted();
                }
            }

            @Override // com.zhy.http.okhttp.callback.Callback
            public void onResponse(BaseModel<GroupNoticeModel> response) {
                BaseModel baseModel = (BaseModel) response;
                // The indicator stops on any reply, before the code is checked.
                if (((GroupNotificationActivity) GroupNoticePresenter.this.view).notificationList != null) {
                    ((GroupNotificationActivity) GroupNoticePresenter.this.view).notificationList.setPullLoadMoreCompleted();
                }
                if (200 == baseModel.getC()) {
                    List<GroupNotificationViewModel> notice = ((GroupNoticeModel) baseModel.getP()).getNotice();
                    List<GroupNoticeModel.UserDTO> user = ((GroupNoticeModel) baseModel.getP()).getUser();
                    // Joins by user id: each notice gets the first user whose id equals its own,
                    // with a null notice id compared as an empty string; a notice with no match is
                    // left unchanged.
                    if (!ListUtils.isEmpty(notice)) {
                        for (GroupNotificationViewModel groupNotificationViewModel : notice) {
                            for (GroupNoticeModel.UserDTO userDTO : user) {
                                if (StringUtils.nullToEmpty(groupNotificationViewModel.getUserId()).equals(userDTO.getUserId())) {
                                    groupNotificationViewModel.setUser(userDTO);
                                    break;
                                }
                            }
                        }
                    }
                    if (!loadMore) {
                        // The whole payload replaces noticeModel, page_info included, so the next
                        // load-more starts after this page.
                        GroupNoticePresenter.this.noticeModel = (GroupNoticeModel) baseModel.getP();
                        List<GroupNotificationViewModel> firstPage = GroupNoticePresenter.this.noticeModel.getNotice();
                        GroupNotificationActivity activity = (GroupNotificationActivity) GroupNoticePresenter.this.view;
                        // An empty first page leaves the listeners untouched and only clears the
                        // adapter's items, so old items leave the screen.
                        if (!ListUtils.isEmpty(firstPage)) {
                            // The adapter is created once and reused, but the load-more and click
                            // listeners are set again on every non-empty first load.
                            if (activity.adapter == null) {
                                activity.adapter = new GroupNotificationAdapter();
                                activity.adapter.callback = activity.adapterCallback;
                            }
                            activity.notificationList.setOnPullLoadMoreListener(new GroupNotificationLoadMoreListener(activity));
                            GroupNotificationAdapter adapter = activity.adapter;
                            adapter.items = firstPage;
                            activity.notificationList.setAdapter(adapter);
                            activity.actionView.setOnClickListener(new GroupNotificationClickListener(activity));
                        } else if (activity.adapter != null) {
                            activity.adapter.items = firstPage != null ? firstPage : new ArrayList<>();
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else if (!ListUtils.isEmpty(((GroupNoticeModel) baseModel.getP()).getNotice())) {
                        // notice is the same list already joined with users above, and appending
                        // it to noticeModel's list also updates the adapter's items, which is that
                        // same list.
                        GroupNoticePresenter.this.noticeModel.getNotice().addAll(notice);
                        // The cursor moves only on a non-empty page, so after an empty page the
                        // next request asks for the same position again.
                        GroupNoticePresenter.this.noticeModel.setPageInfo(((GroupNoticeModel) baseModel.getP()).getPageInfo());
                        RecyclerView.Adapter adapter = ((GroupNotificationActivity) GroupNoticePresenter.this.view).adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
}
