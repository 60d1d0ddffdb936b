/*
 * Exposes a mutable HashMap of Attribute entries keyed by integer id.
 */
package scene;

import java.util.HashMap;
import java.util.Map;

public final class AttributeRegistry {

    public final Map<Integer, Attribute> entries = new HashMap<>();
}
