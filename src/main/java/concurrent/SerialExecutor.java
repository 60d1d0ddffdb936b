package concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

// Runs its queued tasks one at a time; TaskWorker kind 10 drains the queue.
public final class SerialExecutor {

    // Also the lock that guards state.
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    // 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING
    public int state = 1;
    // Counts drains, not tasks.
    public long runCount;

    /**
     * Static, so every executor shares one logger.
     */
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());
}
