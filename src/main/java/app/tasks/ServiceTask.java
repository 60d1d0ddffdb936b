/*
 * Runnable whose kind picks the service call. Kind 1 sends onDmaConsentChanged with a record built
 * by store.createRecord(false), and any other kind does nothing. A RemoteException is logged to
 * the runtime's error logger rather than propagated.
 */
package app.tasks;

import android.os.RemoteException;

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
        try {
            if (kind == 1) {
                store.service.onDmaConsentChanged(store.createRecord(false));
            }
        } catch (RemoteException exception) {
            ((MeasurementRuntime) store.runtime).logger.error.logValue(exception, "Failed to send DMA consent to the service");
        }
    }
}
