// Stand-in for the measurement result receiver: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface O_2 {
    void n(Bundle reply) throws RemoteException;
}
