/*
 * A final concrete subtype of ErrorDialogBase that adds no members of its own.
 */
package api.internal;

public final class ErrorDialogHandler extends ErrorDialogBase {
}
