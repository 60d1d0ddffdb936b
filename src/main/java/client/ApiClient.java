package client;

import internal.AccountAccessor;
import java.util.Set;

// The client of one remote API service.
public interface ApiClient {
    boolean requiresSignIn();

    // accessor is null when no sign-in is needed; may throw SecurityException.
    void getRemoteService(AccountAccessor accessor, Set scopes);

    /**
     * Raw Set, so its elements need a cast on use.
     */
    Set getScopes();

    void disconnect(String reason);

    void disconnect();
}
