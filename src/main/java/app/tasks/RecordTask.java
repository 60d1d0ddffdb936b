package app.tasks;

/** Sends this app's record to the measurement service. */
public final class RecordTask implements Runnable {
    public final DataStore store;
    public final ExtendedRecord record;

    public RecordTask(DataStore store, ExtendedRecord record) {
        this.store = store;
        this.record = record;
    }

    @Override
    public void run() {
        // RemoteService has no call that takes a record yet, so nothing goes out.
    }
}
