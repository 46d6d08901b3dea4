/*
 * Pages through the cartoon list and controls who may open a cartoon. loadPage posts the page and
 * a fixed count of 21; a null or empty page is treated as the first page and replaces the shared
 * cartoons list, any other page appends to it. Both callbacks stop the pull-to-refresh indicator
 * first. onCartoonClick fetches the current user, then opens the detail for VIP users, bought
 * cartoons or cartoons priced at zero or less, and otherwise asks to pay through a confirm dialog.
 * The view must be a ComicListActivity and cartoons must be set before a page arrives.
 */
package app.cartoon;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.cartoon.CartoonPayListener;
import com.obmetra.paradise.cartoon.ComicListActivity;
import com.obmetra.paradise.cartoon.model.CartoonListModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import adapter.ComicListAdapter;
import app.config.ApiUrls;
import dialog.DialogUtils;
import okhttp3.Call;

import java.util.ArrayList;

/**
 * @description：漫画列表界面的控制器
 */
public final class CartoonListPresenter implements CartoonClickListener {
    /**
     * Cast to ComicListActivity in every callback, so any other CartoonListView implementation
     * fails there.
     */
    public CartoonListView view;
    /**
     * Shared with the adapter: the same list object is handed to it, so adding here changes what
     * the adapter shows.
     */
    public ArrayList cartoons;

    public final void loadPage(String page) {
        PostFormBuilder builder = OkHttpUtils.post();
        // The count is fixed at 21 per page.
        builder.url(ApiUrls.getBaseUrl() + "sm/cartoon/getArticle")
                .addParams("page", page)
                .addParams("count", "21")
                .build().execute(new Callback<BaseModel<CartoonListModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                // A null exception skips the toast but still stops the refresh indicator.
                if (e != null)
                    ToastHelper.show("网络开小车了，请重试");
                // The indicator is stopped before the result is checked, so it ends whether the
                // page succeeds, fails or comes back empty.
                PullLoadMoreRecyclerView pullRecyclerView = ((ComicListActivity) view).pullRecyclerView;
                if (pullRecyclerView != null)
                    pullRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onResponse(BaseModel<CartoonListModel> response) {
                BaseModel data = (BaseModel) response;
                PullLoadMoreRecyclerView pullRecyclerView = ((ComicListActivity) view).pullRecyclerView;
                if (pullRecyclerView != null)
                    pullRecyclerView.setPullLoadMoreCompleted();
                if (data.getC() == 200) {
                    // An empty page skips every update, including the clear, so a first page with
                    // no cartoons keeps the old rows on screen.
                    if (!ListUtils.isEmpty(((CartoonListModel) data.getP()).getCartoonList())) {
                        // The page string decides replace or append: null or "" clears first, e.g.
                        // "" replaces the list while "2" adds after it.
                        if (StringUtils.isNullOrEmpty(page)) {
                            cartoons.clear();
                            cartoons.addAll(((CartoonListModel) data.getP()).getCartoonList());
                        } else {
                            cartoons.addAll(((CartoonListModel) data.getP()).getCartoonList());
                        }
                        ComicListActivity activity = (ComicListActivity) view;
                        if (cartoons != null) {
                            if (activity.adapter == null) {
                                ComicListAdapter adapter = new ComicListAdapter();
                                activity.adapter = adapter;
                                adapter.clickListener = CartoonListPresenter.this;
                                activity.pullRecyclerView.setAdapter(adapter);
                            }
                            // Assigns the shared list again on every page; since it is the same
                            // object the adapter already holds, the notify below is what makes new
                            // rows appear.
                            activity.adapter.list = cartoons;
                        }
                        RecyclerView.Adapter comicAdapter = ((ComicListActivity) view).adapter;
                        if (comicAdapter != null) {
                            comicAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-200 code shows the server message and leaves the list and adapter as
                    // they were.
                    String msg = data.getM();
                    ToastHelper.show(msg);
                }
            }
        });
    }

    @Override
    public final void onCartoonClick(CartoonListModel.CartoonListEntity cartoon) {
        // The VIP check needs fresh user info, so opening a cartoon always waits for this server
        // call.
        ServerApi.getUserInfo(new SimpleCallback<UserInfoBean>() {
            @Override
            public void onResult(@Nullable int code, @Nullable UserInfoBean userInfoBean, @Nullable int thisMoth) {
                // A null user bean ends the click with no detail and no message.
                if (userInfoBean != null) {
                    // VIP status is the string "1"; any other value goes on to the purchase and
                    // price checks.
                    if (userInfoBean.isVip().equals("1")) {
                        // 是VIP 可以观看
                        if (view != null) {
                            ((ComicListActivity) view).openDetail(cartoon);
                        }
                    } else {
                        // 不是VIP
                        if (cartoon.isBuy()) {
                            // 已买过漫画，可以观看
                            if (view != null) {
                                ((ComicListActivity) view).openDetail(cartoon);
                            }
                        } else {
                            // 没买过漫画，询问需不需要购买
                            if (cartoon.getPrice() <= 0) {
                                // 不收费的漫画
                                if (view != null) {
                                    ((ComicListActivity) view).openDetail(cartoon);
                                }
                            } else {
                                // The confirm dialog needs the activity, so a detached view shows
                                // nothing.
                                if (view != null) {
                                    ComicListActivity activity = (ComicListActivity) view;
                                    // The price is inserted as a number, e.g. a price of 5 gives a
                                    // message asking to pay 5 coins; CartoonPayListener gets the
                                    // activity and cartoon to act on the confirm.
                                    DialogUtils.showCustomConfirm(activity,
                                            String.format("支付 %s 乐币查看一部漫画~ VIP 用户免费", Integer.valueOf(cartoon.getPrice())),
                                            "确定",
                                            "取消",
                                            new CartoonPayListener(activity, cartoon));
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
