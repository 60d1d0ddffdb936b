package app.tasks;

import java.util.List;

/** Runs tasks against the app metadata once it is ready, on the worker thread. */
public final class AppMetadataStore {
    public List<Runnable> pendingTasks;
    public boolean ready;
    private final Worker worker;

    public AppMetadataStore(Worker worker) {
        this.worker = worker;
    }

    public void verifyReady() {
        if (!ready) {
            throw new IllegalStateException("App metadata not ready");
        }
    }

    public Worker getWorker() {
        return worker;
    }

    /**
     * Takes from the head, so tasks added while running run in the same call; a null list is a
     * no-op.
     */
    public void runPendingTasks() {
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }
}
