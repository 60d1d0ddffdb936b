/*
 * Pairs one coordinator with one trigger record. onFailure logs the record's uri with the
 * throwable, clears the coordinator's in-progress flag and sets its state to FAILED. markDone
 * removes the record from the coordinator's pending triggers. Both cast the Object fields back to
 * their constructor types.
 */
package triggers;

import measurement.EventCoordinator;
import measurement.TriggerUriRecord;

/** One trigger-URI registration in flight; TaskWorker kind 0 finishes it. */
public final class TriggerRegistration {
    public static final int FAILED = 2;
    public final Object coordinator;
    public final Object record;

    public TriggerRegistration(EventCoordinator coordinator, TriggerUriRecord record) {
        this.coordinator = coordinator;
        this.record = record;
    }

    public void onFailure(Throwable t) {
        EventCoordinator c = (EventCoordinator) coordinator;
        c.app.logger.error.logValues(((TriggerUriRecord) record).uri, t, "Trigger URI registration failed");
        c.registrationInProgress = false;
        c.registrationState = FAILED;
    }

    public void markDone() {
        ((EventCoordinator) coordinator).pendingTriggers.remove((TriggerUriRecord) record);
    }
}
