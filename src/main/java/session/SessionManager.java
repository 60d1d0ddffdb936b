/*
 * Holds a SocketConnection and a ConnectionFactory, both final and set once by the constructor.
 */
package session;

import factory.ConnectionFactory;
import websocket.SocketConnection;

public final class SessionManager {
    public final SocketConnection connection;
    public final ConnectionFactory factory;

    public SessionManager(SocketConnection connection, ConnectionFactory factory) {
        this.connection = connection;
        this.factory = factory;
    }
}
