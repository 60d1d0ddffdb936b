package transport;

// Where transport events go: the name of the backend that sends them.
public final class TransportTarget {

    /**
     * Stored as given; the constructor does no check on it.
     */
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
