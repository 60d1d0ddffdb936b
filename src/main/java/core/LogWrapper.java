package core;

import android.util.Log;

// A debug log under one tag that can be switched off.
public final class LogWrapper {

    private final String tag;
    private final boolean debugEnabled;

    public LogWrapper(String tag, boolean debugEnabled) {
        this.tag = tag;
        // Fixed at construction; logging cannot be switched on or off later.
        this.debugEnabled = debugEnabled;
    }

    public boolean logsDebug() {
        return debugEnabled;
    }

    public void debug(String message, Throwable error) {
        // Checked here too, so callers need not test logsDebug first. error may be null.
        if (debugEnabled) {
            Log.d(tag, message, error);
        }
    }
}
