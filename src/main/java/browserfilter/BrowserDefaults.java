/*
 * Default browser package set, which Collections.emptySet() makes empty and immutable.
 */
package browserfilter;

import java.util.Collections;
import java.util.Set;

public final class BrowserDefaults {
    public static final Set DEFAULTS = Collections.emptySet();
}
