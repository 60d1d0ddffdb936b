/*
 * A Runnable that reads repo.values at spec's path when it runs rather than when it is built, and
 * passes the value to listener in a Snapshot, which holds null if nothing is stored there.
 */
package sync;

import database.Snapshot;
import database.ValueListener;
import view.QuerySpec;

// Hands a listener the repo's current value at the watched path.
public final class EventRaiser implements Runnable {

    private final Repo repo;
    private final ValueListener listener;
    private final QuerySpec spec;

    public EventRaiser(Repo repo, ValueListener listener, QuerySpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }

    @Override
    public void run() {
        listener.onDataChange(new Snapshot(repo.values.get(spec.path.asList())));
    }
}
