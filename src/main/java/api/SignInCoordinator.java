package api;

import client.ApiClient;
import connect.ServiceConnectionCallbacks;
import java.util.Set;

// Signs in for one API connection; TaskWorker kind 16 handles the sign-in result.
public final class SignInCoordinator {

    public final ServiceConnectionCallbacks callbacks;
    // The scopes to ask for; may be null.
    public Set scopes;
    public final ApiClient signInClient;

    /**
     * Stores the arguments as given; a null scope set stays null.
     */
    public SignInCoordinator(ServiceConnectionCallbacks callbacks, Set scopes, ApiClient signInClient) {
        this.callbacks = callbacks;
        this.scopes = scopes;
        this.signInClient = signInClient;
    }
}
