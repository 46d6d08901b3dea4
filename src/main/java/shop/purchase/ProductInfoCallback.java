/*
 * Handles the buy endpoint's reply by turning the owner's open confirmation sheet into a result
 * view. On code 200 it looks up each view again from the dialog's content view. It swaps the
 * product image for a success or failure drawable and replaces the title, tips and button text
 * with the server's result. The button then opens the result's route if there is one; otherwise it
 * closes the dialog. A failed call, or any other code, only shows a retry toast.
 */
package shop.purchase;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.model.ActionResult;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.norrovan.VariedFrameLayout;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ProductInfoCallback extends Callback<BaseModel<ActionResult>> {
    public final GiftPurchaseDialog owner;

    public ProductInfoCallback(GiftPurchaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, final Exception e) {
        // A null exception shows no toast.
        if (e != null) {
            ToastUtil.show(owner.context, "出错了！请重试");
        }
    }

    @Override
    public void onResponse(BaseModel<ActionResult> response) {
        BaseModel result = (BaseModel) response;
        // Success is judged only by code 200; any other code shows the retry toast and leaves the
        // sheet unchanged.
        if (result.getC() == 200) {
            final ActionResult content = (ActionResult) result.getP();
            // If the owner has no dialog, the response is dropped without any message.
            if (owner.dialog != null) {
                View contentView = owner.dialog.contentView;

                // Fills the recipient row again in the same way as GiftPurchaseDialog.show, so the
                // result view still shows who the gift went to.
                if (owner.presentUser != null) {
                    owner.presentInfoLayout = (LinearLayout) contentView.findViewById(R.id.presentInfo);
                    owner.presentInfoLayout.setVisibility(View.VISIBLE);
                    TextView userName = (TextView) owner.presentInfoLayout.findViewById(R.id.presentUserName);
                    TextView userId = (TextView) owner.presentInfoLayout.findViewById(R.id.presentUserId);
                    userName.setText(owner.presentUser.getNickname());
                    userId.setText("ID:" + owner.presentUser.getUid());
                }

                VariedFrameLayout variedFrameLayout = (VariedFrameLayout) contentView.findViewById(R.id.productImageRootView);
                VariedFrameLayout.FrameShapeConfig frameShapeConfig = variedFrameLayout.shapeConfig;
                // ARGB with alpha 00 is fully transparent, so the result drawable shows without
                // the frame's fill behind it.
                frameShapeConfig.solidColor = Color.parseColor("#00000000");
                frameShapeConfig.refreshShape();
                owner.productImage = (ImageView) contentView.findViewById(R.id.productImage);
                // A null content leaves the product image as it was.
                if (content != null) {
                    if (content.isSuccess()) {
                        owner.productImage.setImageResource(R.drawable.tobuy_done);
                    } else {
                        owner.productImage.setImageResource(R.drawable.tobuy_fail);
                    }
                }
                owner.productName = (TextView) contentView.findViewById(R.id.productName);
                owner.productName.setText(content.getTitle());
                owner.tipsView = (TextView) contentView.findViewById(R.id.limitAndTips);
                owner.tipsView.setTextColor(Color.parseColor("#929292"));
                owner.tipsView.setText(content.getTips());
                owner.confirmButton = (VariedTextView) contentView.findViewById(R.id.confirm);
                owner.confirmButton.setText(content.getButtonText());
                // A non-empty route makes the button open that route; with no route it falls back
                // to ConfirmClickListener, which dismisses the sheet and reports TO_BUY.
                if (!StringUtils.isNullOrEmpty(content.getRoute())) {
                    owner.confirmButton.setOnClickListener(new ProductRouteClickListener(owner, content));
                } else {
                    owner.confirmButton.setOnClickListener(new ConfirmClickListener(owner));
                }
            }
        } else {
            ToastUtil.show(owner.context, "出错了！请重试");
        }
    }
}
