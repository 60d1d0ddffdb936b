package api;

import result.ConnectionStatus;

/**
 * Told of a failed connection; the status is always given, the exception only sometimes.
 */
public interface ApiConnection {
    // exception may be null.
    void onConnectionFailed(ConnectionStatus status, Exception exception);
}
