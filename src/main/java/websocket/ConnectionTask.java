package websocket;

import state.LinkState;

// Kind 0 disconnects; it does nothing when an earlier task already did.
public final class ConnectionTask implements Runnable {
    public final SocketConnection connection;
    public final int kind;

    public ConnectionTask(SocketConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        LinkState s = connection.state;
        // Other kinds, and repeat disconnects, return without touching state.
        if (kind != 0 || s == LinkState.DISCONNECTING || s == LinkState.DISCONNECTED) {
            return;
        }
        // Moves through DISCONNECTING before settling on DISCONNECTED.
        connection.state = LinkState.DISCONNECTING;
        // No socket is ever opened, so there is none to close.
        connection.state = LinkState.DISCONNECTED;
    }
}
