/*
 * Pairs an item's dynamic type, limited to the annotated constant set, with its payload.
 */
package square2;

import com.obmetra.paradisecore.P_ENU;

public interface SquareDataHolder<M> {
    @P_ENU.NEW_DYNAMIC_TYPE
    int getDynamicType();

    M getData();
}
