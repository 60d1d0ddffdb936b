// Stand-in for the desugared-library runtime's j$.util.DesugarCollections: only the members this project calls.
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {
    public static <K, V> Map<K, V> unmodifiableMap(Map<? extends K, ? extends V> m) {
        return Collections.unmodifiableMap(m);
    }
}
