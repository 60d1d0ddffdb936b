package support;

import measurement.MeasurementApp;

/** Base of the measurement components: one app, and the "initialize once" bookkeeping. */
public abstract class AppComponent {
    public final MeasurementApp app;
    public boolean initialized;
    private boolean created;

    protected AppComponent(MeasurementApp app) {
        this.app = app;
    }

    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        // If onInitialize throws, neither the count nor the flag changes, so initialize may be
        // tried again.
        app.initializedCount.incrementAndGet();
        initialized = true;
    }

    // Counted like initialize(), but on its own flag, so the owner may still run initialize later.
    public void create() {
        if (created) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Unlike initialize, this never calls onInitialize.
        app.initializedCount.incrementAndGet();
        created = true;
    }

    public void onInitialize() {
    }

    public void checkOnWorkerThread() {
        app.scheduler.checkOnWorkerThread();
    }
}
