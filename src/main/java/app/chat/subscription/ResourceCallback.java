/*
 * Takes a resources lookup result and draws the level badge for the message sender. The image is
 * loaded into the row's level icon as a circle image.
 */
package app.chat.subscription;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.chat.session.extension.SubscriptionAttachment;

import image.ImageLoadHelper;

public final class ResourceCallback implements SimpleCallback {
    public final SubscriptionMessageAdapter adapter;
    public final SubscriptionAttachment attachment;
    public final SubscriptionMessageAdapter.MessageViewHolder holder;

    public ResourceCallback(SubscriptionMessageAdapter subscriptionMessageAdapter, SubscriptionAttachment subscriptionAttachment, SubscriptionMessageAdapter.MessageViewHolder messageViewHolder) {
        this.adapter = subscriptionMessageAdapter;
        this.attachment = subscriptionAttachment;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        // The cast runs before the status check, so an object of another type throws even when the
        // result is ignored.
        ResourcesBean resourcesBean = (ResourcesBean) obj;
        // Only a third argument of 0 draws the icon; any other value leaves the icon as it was.
        if (i2 == 0) {
            // Gender "1" reads the wealth table and every other value reads the charm table, both
            // keyed by the wealth level; for example, gender "1" with level 3 uses
            // getWealth().get(3).
            String str = "1".equals(this.attachment.getGender())
                    ? (String) resourcesBean.getWealth().get(this.attachment.getWealthLevel())
                    : (String) resourcesBean.getCharm().get(this.attachment.getWealthLevel());
            ImageLoadHelper.displayCircleImage(this.adapter.context, this.holder.levelIcon, str);
        }
    }
}
