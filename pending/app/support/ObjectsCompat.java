/*
 * Thin static wrappers over Objects equality, hashing and null checks, plus a toString that falls
 * back to a given default when the input is null.
 */
package app.support;

import j$.util.Objects;

/**
 * Helpers that delegate to {@code Objects}.
 */
public class ObjectsCompat {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * The varargs are hashed as one array, so the result depends on the order of the elements.
     */
    public static int hashAll(Object... inputs) {
        return Objects.hash(inputs);
    }

    public static <T> T checkNotNull(T input) {
        return Objects.requireNonNull(input);
    }

    public static <T> T checkNotNullWithMessage(T input, String message) {
        return Objects.requireNonNull(input, message);
    }

    public static String toStringOrDefault(
            Object input,
            String defaultString
    ) {
        return (input != null) ? input.toString() : defaultString;
    }

}
