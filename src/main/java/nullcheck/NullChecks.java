/*
 * Throw helpers: requireParameter names a null argument in a NullPointerException, and
 * throwUninitialized always throws an IllegalStateException naming the property.
 */
package nullcheck;

public final class NullChecks {

    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    public static void throwUninitialized(String property) {
        throw new IllegalStateException("Property " + property + " has not been initialized");
    }
}
