/*
 * A mutable options holder, whose listener must be set before MenuLauncher.show reads it.
 */
package options;

import binder.ViewBinder;

/**
 * What MenuLauncher shows: the binder that makes and wires the menu's content.
 */
public final class MenuOptions {
    public ViewBinder listener;
}
