/*
 * Shop product row for owned items that overrides two hooks of the base holder, the install flag
 * and the tap action. Both depend on the panel's product type, and the tap action also depends on
 * its panel type.
 */
package app.shop.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract.PRODUCT_TYPE;
import shop.model.ShopExtendedProductItem;
import shop.model.ShopItem;

public final class OwnedMedalViewHolder extends ShopProductViewHolder {
    public OwnedMedalViewHolder(View root) {
        super(root);
    }

    @Override
    public final void bindInstallFlag(ImageView flagImage, ShopItem shopItem) {
        // Medal ornaments never show the flag.
        if (this.callback.getPanelView().productType == OrnamentShopContract.PRODUCT_TYPE.MEDAL_ORNAMENT) {
            flagImage.setVisibility(View.GONE);
            return;
        }
        // The flag is hidden first so a recycled row keeps no old icon. A null install state reads
        // as empty, and only "1" shows the installed icon; the item must be a
        // ShopExtendedProductItem or the cast throws.
        flagImage.setVisibility(View.GONE);
        if (StringUtils.nullToEmpty(((ShopExtendedProductItem) shopItem).getInstallState()).equals("1")) {
            flagImage.setImageResource(R.drawable.ornament_install);
            flagImage.setVisibility(View.VISIBLE);
            return;
        }
        flagImage.setVisibility(View.GONE);
    }

    @Override
    public final void bindClickListener() {
        // Only the possess panel for medal ornaments sets the panel state at this row's position
        // on tap; every other case keeps the base tap behaviour.
        if (this.callback.getPanelView().productType == OrnamentShopContract.PRODUCT_TYPE.MEDAL_ORNAMENT && this.callback.getPanelView().panelType == OrnamentShopContract.PANEL_TYPE.POSSESS) {
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OwnedMedalViewHolder.this.callback.setPanelState(OwnedMedalViewHolder.this.position);
                }
            });
        } else {
            super.bindClickListener();
        }
    }
}
