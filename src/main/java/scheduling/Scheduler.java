package scheduling;

import backends.Backend;
import java.util.Map;
import java.util.logging.Logger;
import synchronization.Guard;

// Schedules transport events: stores them for the backend named by their target.
public final class Scheduler {

    public static final Logger LOGGER = Logger.getLogger(Scheduler.class.getName());

    /**
     * Backends keyed by the target name carried by events.
     */
    public final Map<String, Backend> backendRegistry;
    /**
     * Work passed to it runs under its exclusive lock.
     */
    public final Guard guard;

    public Scheduler(Map<String, Backend> backendRegistry, Guard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
