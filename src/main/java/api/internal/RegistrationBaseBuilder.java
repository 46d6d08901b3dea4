/*
 * A RegistrationBase that keeps the RegistrationBuilder it belongs to; the key argument is not
 * stored.
 */
package api.internal;

public final class RegistrationBaseBuilder extends RegistrationBase {

    public final RegistrationBuilder builder;

    public RegistrationBaseBuilder(
            RegistrationBuilder builder, ListenerHolder.ListenerKey key) {
        super();
        this.builder = builder;
    }
}
