/*
 * Fixed-size list whose get and size read straight from its array.
 */
package immutable;

public final class FrozenList extends FrozenListBase {

    private final Object[] items;

    /**
     * Package-private, so lists come from FrozenListBase.copyOf.
     */
    FrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
