package com.obmetra.paradise.enu;

/**
 * Annotation types of the live rooms, one nested type per kind of value.
 */
public class LIVE_ENUM {
    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LINK_MICRO_NOTIF_TYPE {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_CP_LEVEL {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_DEFEND_LEVEL {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_MESSAGE_TYPE {


    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_MIC_STATE {


    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_MIC_TOAST {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_ROOM_ACHOR {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_ROOM_MUTE {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_ROOM_TYOE {


    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface LIVE_SEVICE_ERROR {

    }

    /**
     * Annotation type with no members; it can mark a declaration but carries no values.
     */
    public @interface SIME_SERVER_UP_AND_DOWN {
    }
}
