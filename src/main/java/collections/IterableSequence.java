/*
 * Wraps an Iterable together with an int kind. iterator() returns source.iterator() whatever the
 * kind, so iterating the wrapper is the same as iterating its source.
 */
package collections;

import java.util.Iterator;

// Kind 0 hands out the source's own iterator.
public final class IterableSequence implements Iterable {
    public final Iterable source;
    public final int kind;

    public IterableSequence(Iterable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
