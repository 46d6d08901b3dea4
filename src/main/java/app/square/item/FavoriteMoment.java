/*
 * A base moment whose getSource returns the moment's favorite id instead of its release time.
 */
package app.square.item;

public final class FavoriteMoment extends BaseMomentItem {
    public FavoriteMoment() {
    }

    @Override
    public String getSource() {
        return data.moment.getFavorite_id();
    }
}
