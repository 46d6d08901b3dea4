/*
 * A base moment whose getSource returns the pay id. Its isSelected is always true, and the base
 * isLiked check answers true for it.
 */
package app.square.item;

public final class PayMoment extends BaseMomentItem {

    public PayMoment() {
    }

    @Override
    public String getSource() {
        return data.moment.getMoment_pay_id();
    }

    @Override
    public boolean isSelected() {
        return true;
    }

}
