package factory;

import channel.ChannelRegistry;
import websocket.SocketConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Holds the shared connection and is its dispatcher.
public final class ConnectionFactory {
    public SocketConnection connection;
    private ExecutorService executor;

    /**
     * Returns a new registry on every call, never a shared one.
     */
    public ChannelRegistry createChannelManager() {
        return new ChannelRegistry();
    }

    // Runs tasks one at a time, in order, on one background daemon thread started on first use.
    public synchronized void queue(Runnable task) {
        // Created lazily under this object's lock, so concurrent first calls start only one
        // thread.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "ConnectionFactory");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(task);
    }
}
