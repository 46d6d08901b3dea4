package com.obmetra.paradise.contract.dynamic;

import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.entity.dynamic.item.DynamicBean;
import com.obmetra.paradise.model_local.SelectMentionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups the presenter and view interfaces for the dynamic feed so both sides share one contract.
 */
public interface NewDynamicContract {

    /**
     * The presenter is generic in D, so getData returns whatever data holder the implementation
     * picks.
     */
    interface NewDynamicActionPresenter<D> {

        D getData();

        /**
         * The view must be attached before the presenter can push list or state updates to it.
         */
        void attachView(DynamicView view);

        void updateParams(Map<String,String> params);
        void submitParams(Map<String,String> params);
        void loadTopic(String iditfi);

        public void setRefreshEnabled(boolean refreshEnabled);

        void setDynamicPraised(DynamicBean dynamicBean, boolean isPraised);

        public void onSearchText(String key);
        public void setTopicFollowed(String name, Boolean followed);
        public void setUserFollowed(CircleSquareBean.UserBean userInfo, boolean isFollow);
        public void deleteDynamicAt(int index);
        /**
         * The page index set here is reported back to the view through showPageIndex.
         */
        public void setPage(int page);

        void onDynamicClick(DynamicBean dynamicBean);

        void onCommentClick(DynamicBean dynamicBean);

        void onForwardClick(DynamicBean dynamicBean);

        void onLikeClick(DynamicBean dynamicBean);
        void onUnlikeClick(DynamicBean dynamicBean);

        void onCollectClick(DynamicBean dynamicBean);

        void onHideDynamic(DynamicBean dynamicBean);
        void onReportDynamic(DynamicBean dynamicBean);
        void onBlockUser(DynamicBean dynamicBean);
        void onTopDynamic(DynamicBean dynamicBean);
        void onPinDynamic(DynamicBean dynamicBean);
        void onEditDynamic(DynamicBean dynamicBean);
        void onDeleteDynamic(DynamicBean dynamicBean);
        void onShareDynamic(DynamicBean dynamicBean, int position);
        void onPraiseChanged(DynamicBean dynamicBean, int position);

        /**
         * This annotation declares no members and no retention, so it is a bare marker with no
         * effect at run time.
         */
        public @interface DYNAMIC_VIEW_LIFECYCLE {
        }
    }

    /**
     * View callbacks driven by the presenter; hasMore and getDynamicId let the presenter read
     * state back from the view.
     */
    interface DynamicView {
        void showDynamicList(List<DynamicBean> dataList);
        void addDynamic(DynamicBean dataList);
        void removeDynamic (DynamicBean dataList);
        /**
         * isRefresh tells the view whether this update comes from a refresh rather than an
         * incremental change.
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
     * Mention search view; results come back through the data and search callbacks set here.
     */
    interface MentionView {
        void setMentionCallback(DataCallback<List<SelectMentionModel>> mentionCallback);

        void setMentionSearchCallback(SearchCallback<List<SelectMentionModel>> mentionSearchCallback);

        List<RelationListBean.UserListBean> getUserList();

        void setSearchKeyword(String keyword);

        void setUserList(List<RelationListBean.UserListBean> userList);

        /**
         * Appends to the current user list, while setUserList replaces it.
         */
        void appendUserList(ArrayList<RelationListBean.UserListBean> userList);

        void addMention(SelectMentionModel selectMentionModel);
    }
}
