package net;

public interface Connection {
    // System.nanoTime() when the connection was last heard from.
    long lastActivityNanos();

    /**
     * HealthMonitor calls this once the connection is stale.
     */
    void close();
}
