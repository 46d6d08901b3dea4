/*
 * Square item that also exposes its detail record through two accessors.
 */
package square2;

import app.dynamic.data.SquareDetail;

public interface ExtendedSquareItem extends SquareItem {
    SquareDetail getDetail();

    SquareDetail getSquareDetail();
}
