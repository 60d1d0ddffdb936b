package immutable;

import java.util.AbstractList;
import java.util.Collection;

// An immutable list: AbstractList's mutators throw UnsupportedOperationException.
public abstract class FrozenListBase extends AbstractList<Object> {

    public static FrozenList copyOf(Collection<?> items) {
        // toArray returns a new array, so later changes to items don't show in the list.
        return new FrozenList(items.toArray());
    }
}
