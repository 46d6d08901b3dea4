/*
 * Click listener for a paid media tile. If the item's pay value is "1" (the value for which bind
 * shows the unlock icon), it asks the holder to unlock directly. Otherwise it posts media_id to
 * the pay-state URL and leaves the next step to MediaUnlockCallback. The holder's groupId and the
 * item's fee are carried along for the unlock and the price prompt.
 */
package app.group.adapter;

import android.view.View;

import app.bean.PaidMediaInfo;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;

public final class MediaUnlockClickListener implements View.OnClickListener {

    public final MediaViewHolder host;
    public final PaidMediaInfo item;


    public MediaUnlockClickListener(MediaViewHolder host, PaidMediaInfo item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A null pay value becomes "", so it takes the query path.
        if (StringUtils.nullToEmpty(item.getPay()).equals("1")) {
            host.requestUnlock(StringUtils.nullToEmpty(item.getMediaId()), host.groupId);
        } else {
            String mediaId = StringUtils.nullToEmpty(item.getMediaId());
            String groupId = host.groupId;
            // The fee is passed on unchanged, including null, and appears only in the pay prompt
            // text.
            String fee = item.getFee();
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("media_id", mediaId);
            // Query the pay state first; the callback unlocks or asks the user to pay
            OkHttpUtils.post().url(ApiUrls.mediaPayStateUrl()).params(requestMap).build()
                    .execute(new MediaUnlockCallback(host, mediaId, groupId, fee));
        }
    }
}
