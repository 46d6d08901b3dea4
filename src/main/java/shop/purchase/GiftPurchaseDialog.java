/*
 * Shows a bottom confirmation sheet for buying or gifting a shop item, then posts the choice to
 * the shop buy endpoint. show fills the sheet from the item and an optional recipient, and the
 * confirm button calls sendRequest. ProductInfoCallback handles the response and reads and
 * rewrites this object's public dialog, view and user fields, so those fields are state shared by
 * the dialog, its callback and the click listeners. A later call to show replaces dialog and
 * product, so a pending response updates the newest sheet.
 */
package shop.purchase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shop.model.BuyableItem;
import shop.model.OrnamentPanelData;

import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import dialog.DialogUtils;
import image.ImageLoadHelper;
import shop.ornament.OrnamentButtonListener;
import dialog.BaseViewDialog;

public final class GiftPurchaseDialog {
    public final Context context;

    public OrnamentPanelData product;
    public OrnamentButtonListener listener;
    public UserSearchModel presentUser;

    public BaseViewDialog dialog;
    public ImageView productImage;
    public TextView productName;
    public TextView tipsView;
    public VariedTextView confirmButton;
    public LinearLayout presentInfoLayout;

    public GiftPurchaseDialog(Context context) {
        this.context = context;
    }

    /**
     * product and presentUser are stored before the liveness checks, so they are kept even when
     * nothing is shown. A PRESENT action needs a non-null presentUser, because the click handler
     * reads its uid.
     */
    public final void show(final OrnamentShopContract.BUTTON_ACTION action, @NonNull final OrnamentPanelData product, @Nullable UserSearchModel presentUser) {
        // Enforces the NonNull contract at runtime: a null product shows nothing and leaves the
        // earlier fields as they were.
        if (product == null) {
            return;
        }

        this.product = product;
        this.presentUser = presentUser;

        if (!DialogUtils.isContextAlive(context)) {
            return;
        }

        // Opening a window for an activity that is finishing can fail, so the sheet is skipped in
        // that case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new BaseViewDialog<>(context, R.layout.dialog_shop_confirm_bottom_layout);
        dialog.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        View contentView = dialog.contentView;
        // The recipient row is shown only when gifting to a user; it shows the nickname and the
        // uid after an "ID:" prefix, e.g. uid 1024 becomes "ID:1024".
        if (presentUser != null) {
            presentInfoLayout = (LinearLayout) contentView.findViewById(R.id.presentInfo);
            presentInfoLayout.setVisibility(View.VISIBLE);
            TextView userName = (TextView) presentInfoLayout.findViewById(R.id.presentUserName);
            TextView userId = (TextView) presentInfoLayout.findViewById(R.id.presentUserId);
            userName.setText(presentUser.getNickname());
            userId.setText("ID:" + presentUser.getUid());
        }
        productImage = (ImageView) contentView.findViewById(R.id.productImage);
        productName = (TextView) contentView.findViewById(R.id.productName);
        tipsView = (TextView) contentView.findViewById(R.id.limitAndTips);
        confirmButton = (VariedTextView) contentView.findViewById(R.id.confirm);

        ImageLoadHelper.displayImage(productImage.getContext(), productImage, product.item.getImageUrl(), null);
        productName.setText(product.item.getName());
        // Only buyable items carry limit tips; for other items the tip view keeps its inflated
        // text.
        if (product.item instanceof BuyableItem) {
            tipsView.setText(((BuyableItem) product.item).getLimitTips());
        }

        // Any action other than TO_BUY or PRESENT leaves the button with its inflated label.
        if (action == OrnamentShopContract.BUTTON_ACTION.TO_BUY) {
            confirmButton.setText("确定购买");
        } else if (action == OrnamentShopContract.BUTTON_ACTION.PRESENT) {
            confirmButton.setText("确定赠送");
        }
        // A click sends a request only for a buyable item with a TO_BUY or PRESENT action; in
        // every other case it does nothing. The action is sent as the string form of
        // action.getValue().
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.item instanceof BuyableItem) {
                    if (action == OrnamentShopContract.BUTTON_ACTION.TO_BUY) {
                        sendRequest(GiftPurchaseDialog.this, "" + action.getValue(), ((BuyableItem) product.item).getId(), null);
                    } else if (action == OrnamentShopContract.BUTTON_ACTION.PRESENT) {
                        // Gifting passes the recipient's uid as target_uid, while buying passes
                        // null.
                        sendRequest(GiftPurchaseDialog.this, "" + action.getValue(), ((BuyableItem) product.item).getId(), presentUser.getUid());
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * action and id go through StringUtils.nullToEmpty, but uid is passed unchanged. The owner
     * goes to the callback, which rewrites the owner's sheet with the result.
     */
    public static void sendRequest(GiftPurchaseDialog owner, String action, String id, String uid) {
        // The path is appended directly to ApiUrls.host, so the host value must end with a path
        // separator.
        OkHttpUtils.post().url(ApiUrls.host + "sm/shop/buy")
                .addParams("action", StringUtils.nullToEmpty(action))
                .addParams("id", StringUtils.nullToEmpty(id))
                .addParams("target_uid", uid)
                .build()
                .execute(new ProductInfoCallback(owner));
    }
}
