/*
 * Binder interface delivering a DataBlobList result; calls may throw RemoteException.
 */
package app.tasks;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onResult(DataBlobList list) throws RemoteException;
}
