package sync;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import transport.PersistentConnection;

// One database: its connection, the values known locally and the thread its events run on.
public final class Repo {

    public final PersistentConnection connection;
    // The latest known value at each path, keyed by Path.asList().
    public final Map<List<String>, Object> values = new ConcurrentHashMap<>();
    // A single thread, so events run in the order scheduled.
    private final Executor eventThread;

    public Repo(PersistentConnection connection, Executor eventThread) {
        this.connection = connection;
        this.eventThread = eventThread;
    }

    public void scheduleNow(Runnable r) {
        // Only hands r to the event thread. The runnable may run after this returns, in submission
        // order.
        eventThread.execute(r);
    }
}
