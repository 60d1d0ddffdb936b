package app.tasks;

/** The runtime's worker thread, against which the components check their callers. */
public final class Worker {
    public final Thread thread;

    public Worker(Thread thread) {
        this.thread = thread;
    }

    /**
     * Compares identity with the thread captured at construction. Any other caller gets
     * IllegalStateException.
     */
    public void ensureWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
