/*
 * Shared immutable empty raw Set, taken from Collections.emptySet().
 */
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptyCollections {
    public static final Set SET = Collections.emptySet();
}
