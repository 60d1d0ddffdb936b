/*
 * Runnable that passes its record to the store's service once, when run. A RemoteException is
 * logged through the runtime's error logger instead of reaching the thread that runs the task.
 */
package app.tasks;

import android.os.RemoteException;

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
        try {
            store.service.sendRecord(record);
        } catch (RemoteException exception) {
            ((MeasurementRuntime) store.runtime).logger.error.logValue(exception, "Failed to send the app record to the service");
        }
    }
}
