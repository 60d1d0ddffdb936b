/*
 * A DelayedTask whose execute dispatches on kind to one EventCoordinator method; kinds other than
 * 0 and 2 do nothing when run.
 */
package measurement;

public final class ScheduledTask extends DelayedTask {
    private final EventCoordinator coordinator;
    private final int kind;

    // kind 0 fetches trigger URIs, kind 2 re-reads the TCF data.
    public ScheduledTask(EventCoordinator c, MeasurementApp app, int kind) {
        super(app);
        this.coordinator = c;
        this.kind = kind;
    }

    @Override
    public void execute() {
        if (kind == 0) {
            coordinator.registerPendingTriggers();
        } else if (kind == 2) {
            coordinator.refreshTcfData();
        }
    }
}
