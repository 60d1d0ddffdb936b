/*
 * Bundles source with an optional filter or mapper, and the public constructors never set both;
 * iterator() gives each pass its own SequenceIterator, which applies them while walking source.
 */
package sequences;

import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Predicate;

// A lazy view of source: unchanged, filtered, or mapped, as chosen by the constructor.
public final class ChainedSequence implements Iterable {
    public final Iterable source;
    public final Predicate filter;
    public final Function mapper;

    public ChainedSequence(Iterable source) {
        this(source, null, null);
    }

    public ChainedSequence(Iterable source, Predicate filter) {
        this(source, filter, null);
    }

    public ChainedSequence(Iterable source, Function mapper) {
        this(source, null, mapper);
    }

    /**
     * A null field stands for an absent filter or mapper, and SequenceIterator skips that step.
     */
    private ChainedSequence(Iterable source, Predicate filter, Function mapper) {
        this.source = source;
        this.filter = filter;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
