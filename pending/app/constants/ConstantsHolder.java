/*
 * Declares a final subclass of ConnectSocialEvent whose private constructor prevents creating any
 * instance.
 */
package app.constants;

public final class ConstantsHolder extends ConnectSocialEvent {

    private ConstantsHolder() {}
}
