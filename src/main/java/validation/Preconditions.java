/*
 * Returns a non-null, non-empty value unchanged; otherwise throws IllegalArgumentException
 * carrying String.valueOf(message).
 */
package validation;

public final class Preconditions {

    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
