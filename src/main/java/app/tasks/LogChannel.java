package app.tasks;

import android.util.Log;

/** One level of the measurement logger; each call writes one line with tag FA. */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        // Checked on every call, so a change to the FA log level applies at once; logValue and
        // logValues still build the message first.
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", message);
        }
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logValues(Object v1, Object v2, String message) {
        log(message + ": " + v1 + ", " + v2);
    }
}
