package app.tasks;

/** A request to the measurement service, chosen by kind (1: the DMA consent changed). */
public final class ServiceTask implements Runnable {
    public final DataStore store;
    public final int kind;

    public ServiceTask(DataStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        // RemoteService has no call for these requests yet, so nothing goes out.
    }
}
