/*
 * An immutable value handed to observers: all fields are final and set once in the constructor.
 * Data is an untyped Object, so a reader casts it according to the observable that delivered it,
 * and scene is null for list loads.
 */
package com.obmetra.paradise.chat.gift_module;

/**
 * A state of GiftService told to its observers: the outcome, the data (gift list, backpack list or
 * the backpack gift just sent) and the scene of a send.
 */
public final class GiftsStateWarp {
    public enum Status {
        SUCCESS, FAIL
    }

    public final Status status;
    public final Object data;
    public final GiftService.GiftScene scene;

    public GiftsStateWarp(Status status, Object data, GiftService.GiftScene scene) {
        this.status = status;
        this.data = data;
        this.scene = scene;
    }
}
