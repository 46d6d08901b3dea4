/*
 * Loads and clears letters of the outbox shown by a BoxActivity, with no per-letter action.
 * setEnabled fetches an outbox page, attaches sender details from the same reply, and replaces or
 * extends the list it shares with the adapter. onReady asks the server to delete the outbox, and
 * ClearOutboxCallback empties that list. view must be a BoxActivity before any request, as the
 * replies cast it.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BoxModel;
import com.obmetra.paradise.ui.activity.BoxActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.adapter.BoxListAdapter;
import app.config.ApiUrls;
import app.intimate.module.BoxView;
import app.intimate.module.LetterListener;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：发件箱数据获取类
 **/
public final class OutboxPresenter implements LetterListener {

    /**
     * Cast to BoxActivity by the callbacks; null makes replies skip the list update.
     */
    public BoxView view;
    public int boxType;
    /**
     * Holds the last reply, whose page info is the cursor sent for the next page.
     */
    public BoxModel boxModel;

    public List<BoxModel.LetterEntity> letters;


    @Override
    public void onReady() {
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        // box_type 0 selects the outbox, where the inbox presenter sends 1.
        android.support.v4.media.RequestCallHelper.addParamAndBuild(null, builder.url(ApiUrls.getBaseUrl() + "sm/chat/delLetter")
                        .addParams("box_type", "0"),
                "id").execute(new ClearOutboxCallback(this));
    }

    @Override
    public void setEnabled(boolean enabled) {

        // With enabled true and letters already loaded, the stored cursor is sent and the reply is
        // appended; a first refresh with no letters sends an empty page_info and replaces the
        // list.
        String pageInfo = "";
        if (enabled) {
            if (!ListUtils.isEmpty(letters)) {
                pageInfo = boxModel != null ? boxModel.getPageInfo() : pageInfo;
            }
        }
        // A null cursor counts as empty, so such a request is a first-page load.
        final boolean append = !StringUtils.nullToEmpty(pageInfo).isEmpty();

        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        android.support.v4.media.RequestCallHelper.addParamAndBuild(pageInfo,
                android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/chat/outbox", builder), "page_info")
                .execute(new Callback<BaseNBean<BoxModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null && view != null) {
                            ((BoxActivity) view).finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(BaseNBean<BoxModel> response) {
                        BaseNBean baseModel = (BaseNBean) response;
                        // Stopped before the code check, so the indicator ends on any reply.
                        if (view != null) {
                            ((BoxActivity) view).finishRefresh();
                        }

                        int code = baseModel.getC();
                        String host = ApiUrls.HOST;
                        if (code == 200) {
                            // Saved even if the page is empty, so the next cursor advances while
                            // the shown list stays as it was.
                            boxModel = (BoxModel) baseModel.getP();
                            List<BoxModel.LetterEntity> letterList = ((BoxModel) baseModel.getP()).getLetter();
                            List<BoxModel.UserEntity> userEntityList = ((BoxModel) baseModel.getP()).getUser();
                            // Each letter takes the first user with the same id; null letter ids
                            // compare as empty strings.
                            if (!ListUtils.isEmpty(letterList)) {
                                //整合数据
                                for (BoxModel.LetterEntity letterEntity : letterList) {
                                    for (BoxModel.UserEntity userEntity : userEntityList) {
                                        if (StringUtils.nullToEmpty(letterEntity.getUserId())
                                                .equals(userEntity.getUserId())) {
                                            letterEntity.setUserInfo(userEntity);
                                            break;
                                        }
                                    }
                                }

                                if (view != null) {
                                    // Appends when loading a further page, and the adapter
                                    // shares this list with the clear callback.
                                    List<BoxModel.LetterEntity> merged = letterList;
                                    // Appending copies the old list first; the copy then becomes
                                    // the shared list, so the adapter no longer holds the old
                                    // object.
                                    if (append && letters != null) {
                                        merged = new ArrayList<>(letters);
                                        merged.addAll(letterList);
                                    }
                                    letters = merged;
                                    BoxListAdapter boxListAdapter = ((BoxActivity) view).adapter;
                                    boxListAdapter.letters = merged;
                                    boxListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing: outbox letters have no status action here.
     */
    @Override
    public void onLetterSelected(BoxModel.LetterEntity letter, int position) {

    }

    @Override
    public int getCount() {
        // Reports the box type number, not a letter count.
        return boxType;
    }
}
