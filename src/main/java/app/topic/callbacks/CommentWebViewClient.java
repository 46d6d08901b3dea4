/*
 * Each time the WebView finishes loading a page, schedules a WebViewSyncTask with the argument 1,
 * this client and the WebView. The task runs 100 ms later on a Handler bound to the calling
 * thread's looper.
 */
package app.topic.callbacks;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import tasks.WebViewSyncTask;

/**
 * 处理WebView加载完毕事件
 */
public final class CommentWebViewClient extends WebViewClient {
    public final TopicOrHaveCommentActivity activity;

    public CommentWebViewClient(TopicOrHaveCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass call comes first, so default end-of-load handling runs before the delay
        // is scheduled.
        super.onPageFinished(view, url);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // 延迟100毫秒后继续处理已加载的页面
        new Handler().postDelayed(
                new WebViewSyncTask(1, this, view), 100
        );
    }
}
