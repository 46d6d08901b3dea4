/*
 * Empty marker type used as the declared type of the host field in the three hobby option
 * listeners.
 */
package app.popup;

public interface EditProfileHost {

}
