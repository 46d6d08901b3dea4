/*
 * Declares the contracts between a presenter and the views of a dynamic list screen and a mention
 * picker. NewDynamicActionPresenter gives every method except getData an empty default body, so an
 * implementation overrides only the actions it handles. attachView hands the presenter a
 * DynamicView, whose methods cover the list, refresh, paging, loading, toast, share-result and
 * preview display. MentionView keeps a user list that can be replaced or appended to, and accepts
 * callbacks for mention data and mention search.
 */
package com.obmetra.paradise.contract.dynamic;

import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.entity.dynamic.item.DynamicBean;
import com.obmetra.paradise.model_local.SelectMentionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface NewDynamicContract {

    /**
     * getData is the only abstract method, so each implementation must supply it; any other call
     * the implementation does not override does nothing.
     */
    interface NewDynamicActionPresenter<D> {

        D getData();

        default void attachView(DynamicView view) {
        }

        default void updateParams(Map<String,String> params) {
        }
        default void submitParams(Map<String,String> params) {
        }
        default void loadTopic(String iditfi) {
        }

        default void setRefreshEnabled(boolean refreshEnabled) {
        }

        default void setDynamicPraised(DynamicBean dynamicBean, boolean isPraised) {
        }

        default void onSearchText(String key) {
        }
        default void setTopicFollowed(String name, Boolean followed) {
        }
        default void setUserFollowed(CircleSquareBean.UserBean userInfo, boolean isFollow) {
        }
        default void deleteDynamicAt(int index) {
        }
        /**
         * The empty default means a presenter that does not override this keeps whatever paging it
         * already had.
         */
        default void setPage(int page) {
        }

        default void onDynamicClick(DynamicBean dynamicBean) {
        }

        default void onCommentClick(DynamicBean dynamicBean) {
        }

        default void onForwardClick(DynamicBean dynamicBean) {
        }

        default void onLikeClick(DynamicBean dynamicBean) {
        }
        default void onUnlikeClick(DynamicBean dynamicBean) {
        }

        default void onCollectClick(DynamicBean dynamicBean) {
        }

        default void onHideDynamic(DynamicBean dynamicBean) {
        }
        default void onReportDynamic(DynamicBean dynamicBean) {
        }
        default void onBlockUser(DynamicBean dynamicBean) {
        }
        default void onTopDynamic(DynamicBean dynamicBean) {
        }
        default void onPinDynamic(DynamicBean dynamicBean) {
        }
        default void onEditDynamic(DynamicBean dynamicBean) {
        }
        default void onDeleteDynamic(DynamicBean dynamicBean) {
        }
        default void onShareDynamic(DynamicBean dynamicBean, int position) {
        }
        default void onPraiseChanged(DynamicBean dynamicBean, int position) {
        }

        /**
         * Declares no elements, retention or target, so it carries no values of its own.
         */
        public @interface DYNAMIC_VIEW_LIFECYCLE {
        }
    }

    interface DynamicView {
        void showDynamicList(List<DynamicBean> dataList);
        void addDynamic(DynamicBean dataList);
        void removeDynamic (DynamicBean dataList);
        /**
         * Takes one dynamic plus a flag, unlike showDynamicList, which takes the whole list.
         */
        void updateDynamicState(DynamicBean dataList, boolean isRefresh);
        void setRefreshing (boolean isRefreshing);
        void onDynamicChanged(DynamicBean dynamicBean);
        void hideDialog();
        void showDynamicDetail(DynamicBean dynamicBean);
        void showShareResult(DynamicBean dynamicBean, ShareBean shareBean);
        void showPageIndex(int pageIndex);
        void showEmptyState(int emptyState);
        void showUserCard(CircleSquareBean.UserBean userInfo);
        void showImagePreview(List<String> imageList, int index);
        boolean hasMore();
        String getDynamicId();
        void showToast(String s);
        void showLoading ();
        void hideLoading ();
    }


    /**
     * setUserList replaces the held users while appendUserList adds to them; appendUserList
     * requires an ArrayList rather than any List.
     */
    interface MentionView {
        void setMentionCallback(DataCallback<List<SelectMentionModel>> mentionCallback);

        void setMentionSearchCallback(SearchCallback<List<SelectMentionModel>> mentionSearchCallback);

        List<RelationListBean.UserListBean> getUserList();

        void setSearchKeyword(String keyword);

        void setUserList(List<RelationListBean.UserListBean> userList);

        void appendUserList(ArrayList<RelationListBean.UserListBean> userList);

        void addMention(SelectMentionModel selectMentionModel);
    }
}
