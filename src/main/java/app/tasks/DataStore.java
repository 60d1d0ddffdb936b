package app.tasks;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import common.ConsentRunner;

/** The link to the remote measurement service: the bound service and the work waiting for it. */
public final class DataStore extends ConsentRunner {
    public RemoteService service;
    public ScheduledExecutorService scheduler;
    // Set by the connection: the service takes the consent itself / accepts app records.
    public boolean enabled;
    public boolean available;
    public long lastActiveMs;
    /**
     * A plain list with no locking; enqueue and the connect handlers touch it unguarded.
     */
    public final List<Runnable> queued = new ArrayList<>();
    // Binds the service again; supplied by whoever owns the connection.
    public Runnable connector;

    public DataStore(MeasurementRuntime runtime) {
        super(runtime);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAvailable() {
        return available;
    }

    public void markActive() {
        // Wall-clock time, so a clock change shifts it.
        lastActiveMs = System.currentTimeMillis();
    }

    public void enqueue(Runnable task) {
        // With a bound service the task runs at once on the caller's thread; otherwise it waits
        // for handleServiceConnected.
        if (service != null) {
            task.run();
        } else {
            queued.add(task);
        }
    }

    // The owner of the binding hands over the bound service: the parked tasks run in queue order.
    public void handleServiceConnected(RemoteService service) {
        // Set before draining, so a task that calls enqueue runs directly instead of adding to the
        // list being iterated.
        this.service = service;
        for (Runnable task : queued) {
            task.run();
        }
        // Cleared only after the loop; if a task throws, every task stays queued, including those
        // already run.
        queued.clear();
    }

    public void handleServiceDisconnected(ComponentName name) {
        // Tasks queue again until the next connect.
        service = null;
    }

    // The bind failed for good: report it and drop what waited for the service.
    public void handleConnectionFailure() {
        ((MeasurementRuntime) runtime).logger.error.logValue(queued.size(), "Failed to connect to service, dropped tasks");
        // The count is logged first, then the tasks are dropped without running.
        queued.clear();
    }

    public void reconnect() {
        if (connector != null) {
            connector.run();
        }
    }

    // This app's record: its package name in field 2, the flag in field 10, the reader's defaults elsewhere.
    public ExtendedRecord createRecord(boolean flag) {
        // Positional in w2..w38 order: Integer.MIN_VALUE goes to w11, 100 to w30, and the null w21
        // is left out of the parcel.
        return new ExtendedRecord(((MeasurementRuntime) runtime).context.getPackageName(), null, null, null, 0, 0, null,
                true, flag, Integer.MIN_VALUE, null, 0, 0, true, false, null, 0, null, "", "", null, false, 0, 100, "",
                0, 0, null, "", 0, 0);
    }
}
