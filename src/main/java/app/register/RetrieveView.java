package app.register;

/**
 * The screen a password-retrieve presenter drives (GlobalRetrievePasswordActivity).
 */
public interface RetrieveView {
}
