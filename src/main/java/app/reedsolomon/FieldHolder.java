/*
 * Gives access to the single shared GaloisField instance.
 */
package app.reedsolomon;

public final class FieldHolder {

    public final GaloisField galoisField;

    public FieldHolder() {
        super();
        galoisField = GaloisField.instance;
    }
}
