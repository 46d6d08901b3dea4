package com.obmetra.paradise.enu;

/**
 * Annotation type with no members; it can mark a declaration but carries no values.
 */
public @interface LIVE_ENUM$SIME_SERVER_UP_AND_DOWN {
}
