/*
 * Owns a DelayedTask that marks the coordinator's session tracker inactive when run; the
 * constructor only builds the task and does not schedule it.
 */
package measurement;

import support.AppComponent;

public final class SessionManager extends AppComponent {
    // Ends the current session when it fires.
    public final DelayedTask sessionTimer;

    public SessionManager(MeasurementApp app) {
        super(app);
        sessionTimer = new DelayedTask(app) {
            @Override
            public void execute() {
                app.coordinator.sessionTracker.active = false;
            }
        };
    }
}
