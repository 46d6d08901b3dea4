/*
 * Hands an object reference from a list row to the comment screen through one static slot shared
 * by every instance.
 */
package com.obmetra.paradise.bean.dynamic.comment;

import android.os.Parcelable;

/**
 * A jump from a list row to the post's comment screen: the row's item and position. Made just
 * before the screen is started, it waits as the pending jump until the screen is opened with it
 * (CommentNewActivity.start(fragment)).
 */
public final class CommentJumpModel<T extends Parcelable> {
    /**
     * Only one slot: constructing a second model before take() replaces the first, and a take()
     * with nothing pending returns null.
     */
    private static CommentJumpModel<?> pending;

    public final T item;
    public final int position;
    /** True when the screen should hand the changed post back to the list. */
    public final boolean needResult;

    public CommentJumpModel(T item, int position, boolean needResult) {
        this.item = item;
        this.position = position;
        this.needResult = needResult;
        // Every construction overwrites the slot, so a model should be built only right before the
        // screen is started.
        pending = this;
    }

    /** The pending jump, which it clears; null when there is none. */
    public static CommentJumpModel<?> take() {
        CommentJumpModel<?> jump = pending;
        pending = null;
        return jump;
    }
}
