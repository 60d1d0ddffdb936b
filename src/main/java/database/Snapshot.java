package database;

// The value at a location when it was read; null when there is none.
public final class Snapshot {

    public final Object value;

    /**
     * The value is kept by reference, and null means nothing is stored.
     */
    public Snapshot(Object value) {
        this.value = value;
    }
}
