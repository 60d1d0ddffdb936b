/*
 * Holds the remote IBinder and returns it from asBinder; descriptor and kind are kept as passed
 * in.
 */
package internal;

import android.os.IBinder;

// An AccountAccessor in another process, reached through its binder.
public final class AccountAccessorProxy implements AccountAccessor {

    private final IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccountAccessorProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
