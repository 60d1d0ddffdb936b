/*
 * Collects items in order; build copies them into a FrozenList, so later adds leave lists already
 * built unchanged.
 */
package immutable;

import java.util.ArrayList;

public final class ListBuilder {

    private final ArrayList<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public FrozenList build() {
        return FrozenListBase.copyOf(items);
    }
}
