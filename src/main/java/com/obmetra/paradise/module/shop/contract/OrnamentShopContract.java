/*
 * Fixed value sets the ornament shop shares: four ornament kinds carrying the number each sends as
 * its type, two panels, six button actions numbered from 1, and four item button states numbered
 * from 0. The panels have no number of their own, so only their name or ordinal tells them apart.
 */
package com.obmetra.paradise.module.shop.contract;

/**
 * The ornament shop's kinds, panels and button actions.
 */
public interface OrnamentShopContract {

    /** The kinds of ornament a user wears: head frame, online-list frame, medal, moment background. */
    enum PRODUCT_TYPE {
        /**
         * Numbering starts at 1, so 0 matches no kind; getValue gives the number, while ordinal()
         * would be one lower, e.g. 0 for HEAD_ORNAMENT.
         */
        HEAD_ORNAMENT(1),
        ONLINE_ORNAMENT(2),
        MEDAL_ORNAMENT(3),
        DYNAMIC_ORNAMENT(4);

        private final int value;

        PRODUCT_TYPE(int value) {
            this.value = value;
        }

        /** The "type" sm/shop/shop and sm/shop/wear take. */
        public int getValue() {
            return value;
        }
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

    /** What an item's button offers, in the order the item view reads it: buy, claim, unavailable, claimed, ... */
    enum ACTION_TYPE {
        /**
         * These start at 0, so each value equals its ordinal(), unlike the two numbered sets
         * above.
         */
        ACTION_BUY(0),
        ACTION_GET(1),
        ACTION_UNAVAILABLE(2),
        ACTION_ALREADY_GET(3);

        private final int value;

        ACTION_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
