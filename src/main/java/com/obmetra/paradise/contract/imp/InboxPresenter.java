/*
 * Loads, pages, clears and answers letters in the inbox shown by a BoxActivity. setEnabled posts
 * to the inBox endpoint and, on success, links each letter to its sender from the same reply. It
 * then replaces or extends the letter list it shares with the activity's adapter. onReady asks the
 * server to delete the inbox, and ClearInboxCallback then empties that same list. onLetterSelected
 * posts a status for one letter, marks it locally and may open a chat. The view and context fields
 * must be set before these calls, since the callbacks cast view to BoxActivity and start
 * activities from context.
 */
package com.obmetra.paradise.contract.imp;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BoxModel;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.chat.ChatRoomActivity;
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
 * Describe： 收件箱数据类
 **/
public final class InboxPresenter implements LetterListener {

    /**
     * Must be a BoxActivity; the callbacks cast it and use its adapter and refresh control.
     */
    public BoxView view;
    public Context context;
    public int boxType;
    /**
     * Last successful reply; its page info is the cursor for the next page.
     */
    public BoxModel boxModel;
    /**
     * Same list object as the adapter's, so clearing or replacing it here changes what is shown.
     */
    public List<BoxModel.LetterEntity> letters;

    @Override
    public void onReady() {
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        // Deletes the inbox as a whole: box_type 1 marks the inbox, where the outbox presenter
        // sends 0, and the id parameter is built from a null value.
        android.support.v4.media.RequestCallHelper.addParamAndBuild(null, builder.url(ApiUrls.getBaseUrl() + "sm/chat/delLetter")
                        .addParams("box_type", "1"),
                "id").execute(new ClearInboxCallback(this));
    }

    @Override
    public void setEnabled(boolean enabled) {

        // enabled means load the next page. With enabled true, 20 letters loaded and a cursor abc
        // in boxModel, the request carries page_info abc and the reply is appended. With enabled
        // false, or no letters yet, page_info is empty and the reply replaces the list.
        String pageInfo = "";
        if (enabled) {
            if (!ListUtils.isEmpty(letters)) {
                pageInfo = boxModel != null ? boxModel.getPageInfo() : pageInfo;
            }
        }

        // A null cursor counts as empty, which turns the request into a first-page load that
        // replaces the list.
        final boolean append = !StringUtils.nullToEmpty(pageInfo).isEmpty();
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        android.support.v4.media.RequestCallHelper.addParamAndBuild(pageInfo,
                android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/chat/inBox", builder), "page_info")
                .execute(new Callback<BaseNBean<BoxModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null && InboxPresenter.this.view != null) {
                            ((BoxActivity) InboxPresenter.this.view).finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(BaseNBean<BoxModel> response) {
                        BaseNBean baseModel = (BaseNBean) response;
                        // The refresh indicator is ended before the code is checked, so it stops
                        // on failure codes too.
                        if (InboxPresenter.this.view != null) {
                            ((BoxActivity) InboxPresenter.this.view).finishRefresh();
                        }

                        int code = baseModel.getC();
                        String host = ApiUrls.HOST;
                        if (code == 200) {
                            // The cursor is stored even when the page holds no letters; in that
                            // case nothing else changes and the old list stays.
                            boxModel = (BoxModel) baseModel.getP();
                            List<BoxModel.LetterEntity> letterList = ((BoxModel) baseModel.getP()).getLetter();
                            List<BoxModel.UserEntity> userEntityList = ((BoxModel) baseModel.getP()).getUser();
                            // Each letter gets the first user whose id equals its user id. A
                            // letter with a null id is compared as an empty string, and one with
                            // no match keeps no user info.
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

                                if (InboxPresenter.this.view != null) {
                                    // A next page is added after the loaded letters; the first
                                    // page takes the place of the previous data.
                                    if (append && InboxPresenter.this.letters != null) {
                                        List<BoxModel.LetterEntity> merged = new ArrayList<>(InboxPresenter.this.letters);
                                        merged.addAll(letterList);
                                        letterList = merged;
                                    }
                                    InboxPresenter.this.letters = letterList;
                                    BoxListAdapter boxListAdapter = ((BoxActivity) InboxPresenter.this.view).adapter;
                                    boxListAdapter.letters = letterList;
                                    boxListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onLetterSelected(final BoxModel.LetterEntity letter, final int status) {
        // Sends the letter id, with null turned into empty, and the status as a string; for
        // example, status 1 becomes "1".
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/chat/setLetterStatusV1", builder)
                .addParams("id", StringUtils.nullToEmpty(letter.getId()))
                .addParams("status", "" + status)
                .build()
                .execute(new Callback<BaseNBean<ResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            ((BoxActivity) view).finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(BaseNBean<ResultBean> response) {
                        BaseNBean bean = (BaseNBean) response;
                        int code = bean.getC();
                        String host = ApiUrls.HOST;
                        // Only a 200 code with a true result marks the letter and redraws; any
                        // other reply leaves it unchanged.
                        if (code == 200 && ((ResultBean) bean.getP()).isResult()) {
                            letter.setOperateStatus("" + status);
                            RecyclerView.Adapter boxListAdapter = ((BoxActivity) view).adapter;
                            if (boxListAdapter != null) {
                                boxListAdapter.notifyDataSetChanged();
                            }

                            // Status 1 opens a chat with the sender; getUserInfo() is null when no
                            // user matched, and then an empty name is passed.
                            if (status == 1) {
                                Intent intent = new Intent(context, ChatRoomActivity.class);
                                intent.putExtra("extra_user_info", letter.getUserId());
                                intent.putExtra("extra_user_name", letter.getUserInfo() != null
                                        ? letter.getUserInfo().getNickname() : "");
                                intent.putExtra("SESSION_TARGET_CHAT_STATUS", "0");
                                intent.putExtra("IS_CALL_CHAT_REPLAY", false);
                                intent.putExtra("AUTO_SEND_MSG", "一起聊天吧，分享所有的美好");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public int getCount() {
        // Returns the box type number, not the number of letters.
        return boxType;
    }
}
