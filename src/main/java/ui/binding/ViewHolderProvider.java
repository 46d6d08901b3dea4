/*
 * Factory that supplies view holder instances through create().
 */
package ui.binding;

public interface ViewHolderProvider<VH extends ViewHolderInstance> {

    VH create();
}
