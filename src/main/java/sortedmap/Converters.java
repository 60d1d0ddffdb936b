/*
 * Provides IDENTITY, a KeyConverter lambda that returns each key unchanged.
 */
package sortedmap;

import keys.KeyConverter;

public final class Converters {
    public static final KeyConverter IDENTITY = key -> key;
}
