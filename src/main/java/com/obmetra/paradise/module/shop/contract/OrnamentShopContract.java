package com.obmetra.paradise.module.shop.contract;

/**
 * The ornament shop's kinds.
 */
public interface OrnamentShopContract {

    /** The kinds of ornament a user wears: head frame, online-list frame, medal, moment background. */
    enum PRODUCT_TYPE {
        HEAD_ORNAMENT,
        ONLINE_ORNAMENT,
        MEDAL_ORNAMENT,
        DYNAMIC_ORNAMENT
    }
}
