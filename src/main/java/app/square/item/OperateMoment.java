/*
 * A base moment with isRead forced to false and getSource returning the moment's operate time.
 */
package app.square.item;

public final class OperateMoment extends BaseMomentItem {

    @Override
    public boolean isRead() {
        return false;
    }

    @Override
    public String getSource() {
        return data.moment.getOperate_time();
    }
}
