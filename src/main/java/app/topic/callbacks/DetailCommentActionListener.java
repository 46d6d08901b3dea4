/*
 * Handles the buttons of a comment action dialog for the list item at position, where the comment
 * index is position - 1. Cancel copies that comment's text to the clipboard. Confirm either
 * deletes the comment on the server, with the endpoint chosen from the activity's idKey, or, for
 * the report action, only shows a toast.
 */
package app.topic.callbacks;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import dialog.DialogUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 处理评论弹出对话框动作监听器
 */
public final class DetailCommentActionListener implements DialogUtils.ConfirmListener {
    public final String action;
    public final int position;
    public final TopicOrHaveDetailsActivity activity;

    public DetailCommentActionListener(int position, TopicOrHaveDetailsActivity activity, String
            action) {
        this.activity = activity;
        this.action = action;
        this.position = position;
    }

    @Override
    public void cancelListener() {
        // Position 0 maps to no comment, so nothing is copied; a comment with empty content is
        // skipped as well.
        if (position - 1 >= 0) {
            TopicCommentBean.Comment_list comment_list = activity.commentAdapter.comments.get(position - 1);
            if (!TextUtils.isEmpty(comment_list.getContent())) {
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                manager.setText(comment_list.getContent());
                ToastUtil.show(activity, "已复制");
            }
        }

    }

    @Override
    public void sureListener() {
        // action is compared with the literal delete (删除) and report (举报) labels; any other value
        // does nothing.
        if (action.equals("删除")) {
            int index = position - 1;
            HashMap<String, String> params = new HashMap<>();
            // The content id is sent under idKey itself, e.g. topic_id for a topic, and the same
            // key picks the delComment endpoint below.
            params.put(activity.idKey, StringUtils.nullToEmpty(activity.contentId));
            params.put("comment_id", StringUtils.nullToEmpty(activity.commentList.get(index).getComment_id()));
            String url;
            if (activity.idKey.equals("topic_id")) {
                url = InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Topic/delComment");
            } else if (activity.idKey.equals("article_id")) {
                url = InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Footprints/delComment");
            } else if (activity.idKey.equals("recommend_id")) {
                url = InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Recommend/delComment");
            } else {
                url = "";
            }
            // On a 200 reply, DetailDeleteCallback reselects the current sort tab.
            OkHttpUtils.post().url(url).params(params).build().execute(new DetailDeleteCallback(activity));
        } else if (action.equals("举报")) {
            ToastUtil.show(activity, "举报成功");
        }
    }
}
