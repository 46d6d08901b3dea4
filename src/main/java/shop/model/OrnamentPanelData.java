package shop.model;

/**
 * What a shop panel shows: the item picked on it.
 */
public class OrnamentPanelData {
    public ShopItem item;

    public OrnamentPanelData(ShopItem item) {
        this.item = item;
    }
}
