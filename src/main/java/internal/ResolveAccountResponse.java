package internal;

import android.os.IBinder;
import result.ConnectionStatus;

// The outcome of resolving the account after sign-in.
public final class ResolveAccountResponse {

    public final ConnectionStatus status;
    // Binder of the AccountAccessor; may be null.
    public final IBinder accountAccessorBinder;

    /**
     * Both values are stored as given. Check accountAccessorBinder for null before wrapping it.
     */
    public ResolveAccountResponse(ConnectionStatus status, IBinder accountAccessorBinder) {
        this.status = status;
        this.accountAccessorBinder = accountAccessorBinder;
    }
}
