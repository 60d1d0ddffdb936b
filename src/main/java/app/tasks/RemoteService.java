package app.tasks;

import android.os.RemoteException;

/** The bound measurement service. */
public interface RemoteService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
