/*
 * Filters incoming broadcasts down to two action strings and, for either one, passes the
 * coordinator's registerPendingTriggers to the scheduler's runOnWorker instead of calling it
 * directly.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementApp;

/** Fetches trigger URIs on the worker when the system says new ones are available. */
public final class AppReceiver extends BroadcastReceiver {
    private final MeasurementApp app;

    public AppReceiver(MeasurementApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constants lets a null action fall through without a
        // NullPointerException.
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(action)
                || "com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(action)) {
            app.scheduler.runOnWorker(app.coordinator::registerPendingTriggers);
        }
    }
}
