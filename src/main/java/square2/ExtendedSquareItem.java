package square2;

import dynamic.SquareDetail;

/**
 * Square item that also exposes a SquareDetail.
 */
public interface ExtendedSquareItem extends SquareItem {
    SquareDetail getDetail();
}
