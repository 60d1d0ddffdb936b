package websocket;

import java.util.concurrent.ScheduledFuture;

// Holds the reconnect attempt that is scheduled; TaskWorker kind 19 clears it when it fires.
public final class ReconnectScheduler {

    /**
     * Null while no reconnect attempt is waiting.
     */
    public ScheduledFuture<?> pendingTask;
}
