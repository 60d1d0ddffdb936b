/*
 * Carries a scheduler, a target, an event and a variant to be run later. run does work only for
 * variant 1: it casts the scheduler's guard to EventStore and persists event under target. Any
 * other variant returns without effect.
 */
package work;

import persistence.EventStore;
import scheduling.Scheduler;
import transport.TransportEvent;
import transport.TransportTarget;

// Work run inside the event store's critical section; variant 1 stores the event for its target.
public final class ScheduledWork implements Runnable {

    public final Scheduler scheduler;
    public final TransportTarget target;
    public final TransportEvent event;
    public final int variant;

    public ScheduledWork(Scheduler scheduler, TransportTarget target, TransportEvent event, int variant) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant == 1) {
            ((EventStore) scheduler.guard).persist(target, event);
        }
    }
}
