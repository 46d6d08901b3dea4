/*
 * Holds the mutable state shared by BulletinRotateTask and BulletinStopListener: the bulletin
 * list, the current index, the running and stopped flags, the handler that schedules rotation, and
 * the card binding. openBrowser opens the URL of a type "2" bulletin.
 */
package chat.bulletin;

import android.content.Intent;
import android.os.Handler;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BulletinModel;

import java.net.URISyntaxException;
import java.util.ArrayList;

import app.databinding.ItemCardBinding;

/**
 * 聊天室顶部公告滚动通知功能的状态类
 */
public final class NotifyHeadState {

    public ArrayList items;
    public boolean running;
    public boolean stopped;
    public int index;
    public Handler handler;
    public ItemCardBinding binding;
    public BulletinModel bulletin;
    public BulletinRotateTask rotateTask;

    public NotifyHeadState() {
    }

    public final void openBrowser(String url) {
        if (url.toLowerCase().contains("http://") || url.toLowerCase().contains("https://")) {
            Intent intent;
            try {
                intent = Intent.parseUri(StringUtils.nullToEmpty(url),
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector, together with the BROWSABLE category, lets
                // the parsed intent reach only a browsable activity, not a component named inside
                // the URI.
                intent.setComponent(null);
                intent.setSelector(null);
                binding.cardView.getContext().startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

}
