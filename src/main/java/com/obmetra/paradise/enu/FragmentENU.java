/*
 * Declares one empty nested annotation type named for fragment types.
 */
package com.obmetra.paradise.enu;

/**
 * Fragment类型枚举
 */
public final class FragmentENU {

    public @interface FragmentType {}
}
