package monitor;

import net.Connection;

// Watches one connection and closes it when it has been silent too long (TaskWorker kind 11).
public final class HealthMonitor {

    public Connection connection;
    public final Object lock = new Object();
    // In nanoseconds, like System.nanoTime().
    public long pingInterval;

    // A connection last heard from before the cutoff is stale and is closed.
    public static void checkConnection(HealthMonitor m, Connection c, long cutoffNanos) {
        // Compared by difference rather than <, so the test holds across System.nanoTime()
        // overflow; activity exactly at the cutoff is kept.
        if (c.lastActivityNanos() - cutoffNanos < 0) {
            c.close();
        }
    }
}
