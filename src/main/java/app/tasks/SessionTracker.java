/*
 * Component with two public flags, enabled and active, that callers set directly. The getters
 * return them unchanged.
 */
package app.tasks;

import measurement.MeasurementApp;
import support.AppComponent;

public final class SessionTracker extends AppComponent {
    public boolean enabled;
    public boolean active;

    public SessionTracker(MeasurementApp app) {
        super(app);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }
}
