package view;

import sync.Path;

// What a listener watches: here always the whole value at a path.
public final class QuerySpec {

    public final Path path;

    private QuerySpec(Path path) {
        this.path = path;
    }

    /**
     * The only way to build a spec, since the constructor is private.
     */
    public static QuerySpec forPath(Path path) {
        return new QuerySpec(path);
    }
}
