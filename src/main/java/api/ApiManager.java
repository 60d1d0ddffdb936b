package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The live connection of each API; a connection removed here gets no more results.
public final class ApiManager {

    /**
     * Concurrent, so several threads may add and remove entries; keys match by identity.
     */
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
