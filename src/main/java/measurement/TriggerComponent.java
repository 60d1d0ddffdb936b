/*
 * Derives trigger availability from the MeasurementUtils support flag, and schedules fetches
 * through one lazily created kind-0 ScheduledTask that later calls reuse.
 */
package measurement;

import support.AppComponent;

/** Fetching of trigger URIs; availability 0 = unknown, 1 = unavailable, 2 = available. */
public final class TriggerComponent extends AppComponent {
    private int availability;
    private ScheduledTask fetchTask;

    public TriggerComponent(MeasurementApp app) {
        super(app);
    }

    @Override
    public void onInitialize() {
        // A support flag still at 0, as before performInit, gives 1.
        availability = app.utils.getTriggerSupport() == 1L ? 2 : 1;
    }

    public int getTriggerAvailability() {
        return availability;
    }

    public void scheduleTriggers(long delayMs) {
        if (fetchTask == null) {
            fetchTask = new ScheduledTask(app.coordinator, app, 0);
        }
        fetchTask.schedule(delayMs);
    }
}
