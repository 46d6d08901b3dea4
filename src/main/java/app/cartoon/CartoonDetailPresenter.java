/*
 * Loads a cartoon's chapter list from the server into the detail screen, and opens the reader when
 * a chapter is tapped. loadChapters shows the loading indicator, posts the cartoon id to the
 * chapter endpoint and hides the indicator in both callbacks. On code 200 it fills the cover and
 * title, creates the chapter adapter once with this presenter as its click listener, then swaps in
 * the new chapters and refreshes. The view field must be a CartoonDetailActivity, because every
 * path casts it to that class.
 */
package app.cartoon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.BaseUrlHelper;
import android.support.v4.media.RequestCallHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.cartoon.CartoonDetailActivity;
import com.obmetra.paradise.cartoon.detail.CartoonActivity;
import com.obmetra.paradise.cartoon.model.CartoonDetailListModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import adapter.CartoonDetailAdapter;
import image.ImageLoadHelper;
import okhttp3.Call;

/**
 * @description：漫画详情页面控制器
 */
public final class CartoonDetailPresenter implements ChapterClickListener {
    /**
     * Used only as the toast context; it must be set before a request fails or returns a non-200
     * code.
     */
    public Context context;
    public DetailView view;

    public final void loadChapters(String cartoonId) {
        ((CartoonDetailActivity) view).showLoading();
        PostFormBuilder builder = OkHttpUtils.post();
        // Posts a single cartoon_id form parameter to the base URL plus the chapter path.
        RequestCallHelper.addParamAndBuild(cartoonId, BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/cartoon/getChapter", builder), "cartoon_id")
                .execute(new Callback<BaseModel<CartoonDetailListModel>>() {

            /*
             * 请求出错
             *
             * @param call 请求
             * @param e 异常
             */
            @Override
            public void onError(Call call, Exception e) {
                // A null exception hides the spinner without a toast.
                if (e != null)
                    ToastUtil.show(context, "网络开小车了，请重试");
                ((CartoonDetailActivity) view).hideLoading();
            }

            /*
             * 请求响应
             *
             * @param response 请求返回值
             */
            @Override
            public void onResponse(BaseModel<CartoonDetailListModel> response) {
                BaseModel data = (BaseModel) response;
                ((CartoonDetailActivity) view).hideLoading();
                // Code 200 means success; any other code shows the server's message and leaves the
                // list as it was.
                if (data.getC() == 200) {
                    CartoonDetailListModel detail = (CartoonDetailListModel) data.getP();
                    CartoonDetailActivity activity = (CartoonDetailActivity) view;
                    // Without cartoon info, the cover and title keep what they showed before, but
                    // the chapter list is still refreshed.
                    if (detail.getCartoonInfo() != null) {
                        ImageLoadHelper.displayImage(activity, activity.iconView,
                                detail.getCartoonInfo().getCover(), "!origin");
                        activity.titleView2.setText(detail.getCartoonInfo().getName());
                    }
                    // The adapter is built only on the first successful response, so later loads
                    // reuse it and keep the same click listener.
                    if (activity.detailAdapter == null) {
                        CartoonDetailAdapter adapter = new CartoonDetailAdapter();
                        activity.detailAdapter = adapter;
                        adapter.clickListener = CartoonDetailPresenter.this;
                        activity.recyclerView.setAdapter(adapter);
                    }
                    // The adapter takes the model's chapter list itself, so the next response
                    // replaces it rather than appending.
                    activity.detailAdapter.list = detail.getChapterList();
                    RecyclerView.Adapter chapterAdapter = ((CartoonDetailActivity) view).detailAdapter;
                    if (chapterAdapter != null) {
                        chapterAdapter.notifyDataSetChanged();
                    }
                } else {
                    String msg = data.getM();
                    ToastUtil.show(context, msg);
                }

            }
        });
    }

    @Override
    public final void onChapterClick(CartoonDetailListModel.ChapterListEntity chapter) {
        // A null view drops the click.
        if (view != null) {
            Context activity = (CartoonDetailActivity) view;
            Intent intent = new Intent();
            intent.setClass(activity, CartoonActivity.class);
            // Only the chapter id is passed, under this extra key, which CartoonActivity must read
            // with the same key.
            intent.putExtra("CartoonActivity_", chapter.getChapterId());
            activity.startActivity(intent);
        }
    }
}
