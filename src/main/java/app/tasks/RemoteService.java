package app.tasks;

import android.os.RemoteException;

/** The bound measurement service. */
public interface RemoteService {
    /**
     * Every call crosses to the service process and may throw RemoteException, which callers catch
     * and log.
     */
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    // The DMA consent changed; record is this app's.
    void onDmaConsentChanged(ExtendedRecord record) throws RemoteException;

    void sendRecord(ExtendedRecord record) throws RemoteException;
}
