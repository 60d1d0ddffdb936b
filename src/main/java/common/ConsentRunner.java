package common;

import app.tasks.MeasurementRuntime;

/** Base of the runtime's components: the runtime they belong to and their state checks. */
public class ConsentRunner {
    public Object runtime;
    public boolean initialized;

    public ConsentRunner(Object runtime) {
        this.runtime = runtime;
    }

    /**
     * Throws IllegalStateException off the worker thread. runtime must be a MeasurementRuntime, or
     * the cast throws.
     */
    public void ensureWorkerThread() {
        ((MeasurementRuntime) runtime).worker.ensureWorkerThread();
    }

    /**
     * initialized starts false, so this throws until something sets it.
     */
    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
