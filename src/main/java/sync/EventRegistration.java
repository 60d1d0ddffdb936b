package sync;

import database.TransactionHandler;
import database.ValueListener;

// A listener registered at a path: transaction outcomes go to listener, values to valueListener.
public final class EventRegistration {

    public final Path path;
    public final TransactionHandler listener;
    public final ValueListener valueListener;

    /**
     * Keeps both listener kinds so one registration serves transaction outcomes and value events.
     */
    public EventRegistration(Path path, TransactionHandler listener, ValueListener valueListener) {
        this.path = path;
        this.listener = listener;
        this.valueListener = valueListener;
    }
}
