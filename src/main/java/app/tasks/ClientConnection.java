/*
 * Keeps the DataStore given at construction for the object's life.
 */
package app.tasks;

public final class ClientConnection {
    public final DataStore dataStore;

    public ClientConnection(DataStore dataStore) {
        this.dataStore = dataStore;
    }
}
