package com.obmetra.paradise.module.shop.contract;

/**
 * The ornament shop's kinds, panels and button actions.
 */
public interface OrnamentShopContract {

    /** The kinds of ornament a user wears: head frame, online-list frame, medal, moment background. */
    enum PRODUCT_TYPE {
        HEAD_ORNAMENT,
        ONLINE_ORNAMENT,
        MEDAL_ORNAMENT,
        DYNAMIC_ORNAMENT
    }

    /** The shop's two panels: goods on sale, and what the user owns. */
    enum PANEL_TYPE {
        TO_BUY,
        POSSESS
    }

    /** A panel button's action; the value is what sm/shop/buy takes as "action". */
    enum BUTTON_ACTION {
        TO_BUY(1),
        PRESENT(2),
        GET(3),
        WEAR(4),
        SAVE(5),
        PLAY(6);

        private final int value;

        BUTTON_ACTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
