/*
 * Pulls from source only when hasNext runs with state 0, caching the first element that passes
 * filter; next hands out that element, mapped if mapper is set, and resets state to 0 so the
 * following hasNext fetches again.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Predicate;

public final class SequenceIterator implements Iterator {
    private final Iterator source;
    private final Predicate filter;
    private final Function mapper;
    private Object pending;
    // 0: not looked ahead yet, 1: pending holds the next element, 2: no more elements.
    private int state;

    public SequenceIterator(ChainedSequence seq) {
        source = seq.source.iterator();
        filter = seq.filter;
        mapper = seq.mapper;
    }

    @Override
    public boolean hasNext() {
        if (state == 0) {
            // Starting at 2 keeps an exhausted source finished: with source [1, 2] and filter x >
            // 5, state ends at 2, and later calls return false without touching source.
            state = 2;
            while (source.hasNext()) {
                Object item = source.next();
                if (filter == null || filter.test(item)) {
                    pending = item;
                    state = 1;
                    break;
                }
            }
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = pending;
        pending = null;
        state = 0;
        return mapper == null ? item : mapper.apply(item);
    }
}
