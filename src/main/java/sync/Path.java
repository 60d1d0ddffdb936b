package sync;

import java.util.ArrayList;
import java.util.Arrays;

// A location in the database as its segments, for example ("users", "ada").
public final class Path {

    private final String[] segments;

    public Path(String... segments) {
        // Cloned, so later changes to the caller's array leave the path unchanged.
        this.segments = segments.clone();
    }

    // A copy of the segments.
    public ArrayList<String> asList() {
        return new ArrayList<>(Arrays.asList(segments));
    }
}
