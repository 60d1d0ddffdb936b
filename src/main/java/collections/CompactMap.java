/*
 * Raw HashMap presized to the given initial capacity, adding nothing else.
 */
package collections;

import java.util.HashMap;

public final class CompactMap extends HashMap {

    public CompactMap(int capacity) {
        super(capacity);
    }
}
