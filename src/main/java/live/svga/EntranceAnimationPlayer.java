/*
 * Plays welcome entrance animations in one SVGAImageView, one at a time. play stops any running
 * animation, then parses a file already in the download cache, or starts a download and parses the
 * file once it finishes; a parsed animation goes to playEntrance, which overlays a greeting with
 * the user name when there is one and plays it once. An end, a failed parse and most missing-file
 * cases call hideAnimation, which clears playing and calls playNext to poll the next item from
 * queue. The static pendingUrl is shared by all instances and stops a second download of a
 * resource already in flight.
 */
package live.svga;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.DensityUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.LinkedList;

import app.config.ApiUrls;

import org.jetbrains.annotations.NotNull;

public final class EntranceAnimationPlayer {
    /**
     * Resource path being downloaded; reset to empty when the download callback fires, whatever
     * its outcome code.
     */
    public static String pendingUrl = "";
    public final SVGAParser parser;
    public final SVGAImageView view;
    /**
     * Raw FIFO of pending EntranceItem objects, taken in order by playNext with poll.
     */
    public final LinkedList queue = new LinkedList();
    public final Context context;
    /**
     * Set when play starts a download or a parse and cleared in hideAnimation; playNext does
     * nothing while it is true.
     */
    public boolean playing = false;
    public final com.opensource.svgaplayer.SVGACallback animationCallback = new com.opensource.svgaplayer.SVGACallback() {
        /**
         * 开始播放
         */
        @Override
        public void onStart() {
            // 无需操作
        }

        /**
         * 播放一次结束
         */
        @Override
        public void onRepeat(final int l, final double d) {
            // 无需操作
        }

        /**
         * 播放结束
         */
        @Override
        public void onEnd() {
            // A finished run hides the view, which starts the next queued entrance.
            hideAnimation();
        }

        /**
         * 播放取消
         */
        @Override
        public void onCancel() {
            // 无需操作
        }
    };

    public EntranceAnimationPlayer(final Context context, final SVGAImageView view) {
        this.context = context;
        this.view = view;
        parser = new SVGAParser(context);
        // The download helper is set up again with the server download config on each
        // construction.
        DownloadAndDecodeUtils.init(context, ServerApi.downloadConfig);
    }

    /**
     * 播放
     *
     * @param videoItem 动画
     * @param item      用户
     */
    public static void playEntrance(final EntranceAnimationPlayer owner, final SVGAVideoEntity videoItem, final EntranceItem item) {
        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
        final com.opensource.svgaplayer.SVGADrawable drawable;
        // With a user name, the dynamic entity puts a greeting under the text key, drawn in red at
        // 12dp; without one, an empty dynamic entity is used.
        if (!StringUtils.isNullOrEmpty(item.userName)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(DensityUtils.dp2px(owner.context, 12F));
            String text = String.format("欢迎用户 %s 进入了直播间", item.userName);
            dynamicItem.k = true;
            dynamicItem.c.put("text", text);
            // noinspection unchecked
            dynamicItem.d.put("text", textPaint);
            drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);
        } else {
            dynamicItem = new SVGADynamicEntity();
            drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);
        }
        owner.view.setVisibility(View.VISIBLE);
        owner.view.setImageDrawable(drawable);
        // A single loop makes onEnd fire after one run, and that is what advances the queue.
        owner.view.setLoops(1);
        owner.view.setCallback(owner.animationCallback);
        owner.view.e();
    }

    /**
     * 播放专用方法
     */
    public void play(final EntranceItem item) throws MalformedURLException {
        // 中断正在运行的动画
        if (view != null) {
            view.f(view.c);
            view.d();
        }

        // An empty path means the resource is not cached yet, so it has to be downloaded.
        String filePath = DownloadAndDecodeUtils.getInstance().getPath(ApiUrls.getResourceUrl() + item.resourceUrl);
        if (StringUtils.isNullOrEmpty(filePath)) {
            // A repeat request for the resource already being downloaded returns without touching
            // playing or the queue.
            if (StringUtils.nullToEmpty(pendingUrl).equals(item.resourceUrl)) {
                return;
            }
            pendingUrl = item.resourceUrl;
            // Setting playing before the download makes playNext wait until it ends.
            playing = true;

            // 请求资源文件
            DownloadAndDecodeUtils.getInstance().start(ApiUrls.getResourceUrl() + item.resourceUrl,
                    new SimpleCallback() {
                        @Override
                        public void onResult(int i, @Nullable Object o, int k) {
                            String result = (String) o;
                            pendingUrl = "";
                            // Only outcome code 100 goes on to parse the file; any other code just
                            // clears pendingUrl.
                            if (k == 100) {
                                // 下载完毕
                                String fileName = DownloadAndDecodeUtils.getInstance()
                                        .getPath(ApiUrls.getResourceUrl() + item.resourceUrl);

                                if (fileName == null) {
                                    hideAnimation();
                                    return;
                                }

                                BufferedInputStream inputStream = null;
                                try {
                                    // If the file cannot be opened, the trace is printed and the
                                    // stream stays null; the checks below still run.
                                    inputStream = new BufferedInputStream(
                                            new FileInputStream(
                                                    StringUtils.nullToEmpty(fileName))
                                    );
                                } catch (FileNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                                File file = new File(fileName);

                                // A missing file hides the view so the queue moves on to the
                                // next entry.
                                if (!file.exists()) {
                                    hideAnimation();
                                    return;
                                }
                                if (!file.isFile()) {
                                    hideAnimation();
                                    return;
                                }
                                // SvgaParseCallback plays the parsed animation, or hides the view
                                // on failure.
                                parser.c(
                                        inputStream,
                                        fileName,
                                        new SvgaParseCallback(EntranceAnimationPlayer.this, item),
                                        true
                                );
                            }
                        }
                    });
        } else {
            playing = true;
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(filePath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            File file = new File(filePath);

            if (!file.exists()) {
                hideAnimation();
                return;
            }
            if (!file.isFile()) {
                return;
            }

            // Inline version of SvgaParseCallback: a() hides the view, b() plays the parsed
            // animation.
            SVGAParser.c_2 completion = new SVGAParser.c_2() {
                @Override
                public void a() {
                    hideAnimation();
                }

                @Override
                public void b(@NotNull SVGAVideoEntity videoItem) {
                    playEntrance(EntranceAnimationPlayer.this, videoItem, item);
                }
            };
            parser.c(
                    inputStream,
                    filePath,
                    completion,
                    true
            );
        }
    }

    /**
     * 进场对象
     */
    public static final class EntranceItem {
        /**
         * Path appended to the resource base URL; an empty one makes playNext skip the item.
         */
        public String resourceUrl;
        /**
         * An empty name means no greeting text.
         */
        public String userName;
    }

    // 隐藏动画
    public void hideAnimation() {
        // Clearing playing before playNext lets the next queued item start at once.
        view.f(view.c);
        view.setVisibility(View.GONE);
        playing = false;
        playNext();
    }

    // 播放下一个
    public void playNext() {
        if (playing) {
            return;
        }
        final Object object = queue.poll();
        if (object == null) {
            return;
        }
        final EntranceItem item = (EntranceItem) object;
        // An item without a resource is dropped and playNext returns, so later items wait for the
        // next call.
        if (StringUtils.isNullOrEmpty(item.resourceUrl)) {
            return;
        }
        try {
            play(item);
        } catch (MalformedURLException ex) {
            // A malformed URL is treated like an end, so the queue keeps moving.
            ex.printStackTrace();
            hideAnimation();
        }
    }

}
