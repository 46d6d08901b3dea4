/*
 * Requests one chapter's content by id and pushes the returned image URLs and title into the
 * CartoonActivity behind the view. A loading indicator is shown before the POST and hidden on both
 * error and response. The activity's adapter is created on the first chapter with images, given
 * the activity's chapterListener and attached to its RecyclerView. Later chapters only swap its
 * imageUrls and trigger a full refresh.
 */
package app.cartoon2;

import android.support.v4.media.RequestCallHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.cartoon.detail.CartoonActivity;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import app.config.ApiUrls;
import okhttp3.Call;
import response.ChapterResponse;

public final class CartoonPresenter implements CartoonChapterListener {

    public CartoonView view = null;

    @Override
    public void loadChapter(String chapterId) {
        ((CartoonActivity) view).showLoading();
        //加载章节请求
        PostFormBuilder builder = OkHttpUtils.post();
        String apiHost = ApiUrls.apiHosts;
        // Builds the request URL from the API host and posts the chapter id
        RequestCallHelper.addParamAndBuild(chapterId, android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/cartoon/getContent", builder),
                "chapter_id").execute(new Callback<BaseModel<ChapterResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                // A null exception skips the toast, but the loading indicator is hidden either
                // way.
                if (e != null) {
                    ToastHelper.show("网络开小车了，请重试");
                }
                ((CartoonActivity) view).hideLoading();
            }

            @Override
            public void onResponse(BaseModel<ChapterResponse> response) {
                BaseModel baseModel = (BaseModel) response;
                ((CartoonActivity) view).hideLoading();
                int code = baseModel.getC();
                String apiHost = ApiUrls.apiHosts;
                // Only code 200 updates the screen; any other code shows the server's getM message
                // as a toast.
                if (code == 200) {
                    if (!ListUtils.isEmpty(((ChapterResponse) baseModel.getP()).getContent().getImageUrls())) {
                        List<String> imageUrls = ((ChapterResponse) baseModel.getP()).getContent().getImageUrls();
                        CartoonActivity activity = (CartoonActivity) view;
                        if (!ListUtils.isEmpty(imageUrls)) {
                            // The adapter is built once and reused, so its listener stays the
                            // chapterListener present at the first successful load.
                            if (activity.adapter == null) {
                                CartoonPageAdapter pageAdapter = new CartoonPageAdapter();
                                activity.adapter = pageAdapter;
                                pageAdapter.listener = activity.chapterListener;
                                activity.recyclerView.setAdapter(pageAdapter);
                            }
                            // The adapter's list is replaced, not filled, so the next refresh
                            // reads only this chapter's URLs.
                            activity.adapter.imageUrls = imageUrls;
                        }
                        ChapterResponse.Content content = ((ChapterResponse) baseModel.getP()).getContent();
                        NewBasicActivity titleActivity = (CartoonActivity) view;
                        titleActivity.setTitleText(content.getTitle());
                        // The title is set first; notifyDataSetChanged then redraws every row from
                        // the new URLs.
                        RecyclerView.Adapter currentAdapter = ((CartoonActivity) view).adapter;
                        if (currentAdapter != null) {
                            currentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastHelper.show(baseModel.getM());
                }
            }
        });
    }
}
