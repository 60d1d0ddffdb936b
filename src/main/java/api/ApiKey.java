package api;

// Names one API in ApiManager.connections; compared by identity.
public final class ApiKey {
}
