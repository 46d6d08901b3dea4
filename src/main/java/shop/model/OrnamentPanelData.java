/*
 * Carries what one shop panel needs. The one-argument constructor fills only item; the ornament
 * shop screen sets the other public fields directly. wearItems holds the user's own choice and
 * wornItems the server's view, so the two lists can differ.
 */
package shop.model;

import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;

import java.util.ArrayList;
import java.util.List;

/**
 * What a shop panel shows: the item picked on it; on the ornament shop screen also its kind, panel,
 * the catalogue and what is worn.
 */
public class OrnamentPanelData {
    public ShopItem item;
    public OrnamentShopContract.PRODUCT_TYPE productType;
    public OrnamentShopContract.PANEL_TYPE panelType;
    /** The catalogue of sm/shop/shop for productType. */
    public OrnamentItemData shopData;
    public ShopItem selectedItem;
    /** What the user is putting on (medals: up to three). */
    public List<ShopItem> wearItems;
    /** What the server says is worn. */
    public List<ShopItem> wornItems;
    /** The screen was opened to pick a frame and hands it back. */
    public boolean pickForResult;

    public OrnamentPanelData() {
    }

    public OrnamentPanelData(ShopItem item) {
        this.item = item;
    }

    /** Never null: an empty list while nothing is being worn. */
    public List<ShopItem> getWearItems() {
        // When wearItems is null, each call returns a new empty list, so anything added to it is
        // not kept. Assign wearItems before adding to it.
        return wearItems == null ? new ArrayList<>() : wearItems;
    }
}
