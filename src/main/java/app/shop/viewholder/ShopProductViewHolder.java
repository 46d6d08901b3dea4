/*
 * Row for an ornament shop product, filled either as an item to buy or as an owned item, depending
 * on the panel type the callback panel reports. bind stores the panel and position first, then
 * sets the texts, the flag, the selection frame, the tap listener and the image. The flag and tap
 * steps are overridable hooks that read the stored panel and position, so those fields must be
 * written before the hooks run.
 */
package app.shop.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import shop.model.BuyableItem;
import shop.model.OrnamentItemData;
import shop.model.ShopExtendedProductItem;
import shop.model.ShopItem;

import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedFrameLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.utils.DensityUtils;
import image.ImageLoadHelper;
import shop.ornament.OrnamentPanel;

public class ShopProductViewHolder extends RecyclerView.ViewHolder implements ResultCallback<ShopItem, OrnamentPanel<OrnamentItemData>> {
    /**
     * Panel from the latest bind; tap listeners read it when tapped, not when created.
     */
    public OrnamentPanel<OrnamentItemData> callback;
    public final ImageView flagImage;
    public final VariedFrameLayout frame;
    public final TextView nameText;
    /**
     * Row position from the latest bind, read at tap time.
     */
    public int position;
    public final TextView priceText;
    public final ImageView productImage;
    public final View root;

    public ShopProductViewHolder(@NonNull View root) {
        super(root);
        this.root = root;
        this.frame = (VariedFrameLayout) root.findViewById(R.id.selectFrame);
        this.productImage = (ImageView) root.findViewById(R.id.productImage);
        this.nameText = (TextView) root.findViewById(R.id.productName);
        this.priceText = (TextView) root.findViewById(R.id.price);
        this.flagImage = (ImageView) root.findViewById(R.id.flag);
    }

    @Override
    public void accept(int position, Object o, Object callback) {
        // Untyped entry point of ResultCallback: it casts both arguments unchecked and forwards
        // them to bind, so a wrong type fails at the cast.
        bind(position, (ShopItem) o, (OrnamentPanel<OrnamentItemData>) callback);
    }

    public final void bind(int position, ShopItem o, OrnamentPanel<OrnamentItemData> callback) {
        // With a null item or panel nothing is updated, so the holder keeps what it showed before.
        if (o != null && callback != null) {
            this.callback = callback;
            this.position = position;
            // To-buy items must be BuyableItem and show name and price; any other panel expects
            // ShopExtendedProductItem and shows its status text in the price view.
            if (callback.getPanelType() == OrnamentShopContract.PANEL_TYPE.TO_BUY) {
                BuyableItem item = (BuyableItem) o;
                String name = item.getName();
                String price = item.getPrice();
                this.nameText.setText(name);
                this.priceText.setText(price);
            } else {
                ShopExtendedProductItem ownedItem = (ShopExtendedProductItem) o;
                String ownedName = ownedItem.getName();
                String status = ownedItem.getStatusText();
                this.nameText.setText(ownedName);
                this.priceText.setText(status);
            }
            bindInstallFlag(this.flagImage, o);
            // Selected rows get a light fill and a 12 dp corner radius; unselected rows only get a
            // white fill, so the radius keeps its last value.
            if (o.selected) {
                this.frame.shapeConfig.solidColor = Color.parseColor("#EDFAFF");
                this.frame.shapeConfig.totalRadius = DensityUtils.dp2px(this.frame.getContext(), 12.0f);
                this.frame.shapeConfig.refreshShape();
            } else {
                this.frame.shapeConfig.solidColor = Color.parseColor("#ffffff");
                this.frame.shapeConfig.refreshShape();
            }
            bindClickListener();
            ImageLoadHelper.displayImage(this.productImage.getContext(), this.productImage, o.getImageUrl(), null);
        }
    }

    public void bindInstallFlag(ImageView flagImage, ShopItem shopItem) {
        BuyableItem item = (BuyableItem) shopItem;
        // A null or empty flag URL hides the flag; otherwise the flag is shown and its image
        // loaded.
        if (StringUtils.isNullOrEmpty(item.getFlagUrl())) {
            flagImage.setVisibility(View.GONE);
            return;
        }
        flagImage.setVisibility(View.VISIBLE);
        ImageLoadHelper.displayImage(flagImage.getContext(), flagImage, item.getFlagUrl(), null);
    }

    public void bindClickListener() {
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position stored at the latest bind to the panel.
                ShopProductViewHolder.this.callback.setPanelPosition(ShopProductViewHolder.this.position);
            }
        });
    }
}
