package connect;

import api.ApiConnection;
import api.ApiKey;
import api.ApiManager;
import client.ApiClient;
import result.ConnectionStatus;

// The state of one API connection while its service connects and its user signs in (TaskWorker
// kinds 15 and 16). The fields are typed Object because those kinds cast them.
public final class ServiceConnectionCallbacks {

    public final Object manager;
    public final Object apiKey;
    public final Object client;
    // Set by a successful sign-in.
    public Object accountAccessor;
    public Object scopes;
    /**
     * Starts false.
     */
    public boolean connected;

    /**
     * The parameters are typed, so the Object fields always hold these types.
     */
    public ServiceConnectionCallbacks(ApiManager manager, ApiKey apiKey, ApiClient client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    // Reported to the connection, unless it has been removed from the manager.
    public void onSignInFailed(ConnectionStatus status) {
        // The cast always holds, because the constructor accepts only an ApiManager.
        ApiConnection connection = ((ApiManager) manager).connections.get(apiKey);
        if (connection != null) {
            connection.onConnectionFailed(status, null);
        }
    }
}
