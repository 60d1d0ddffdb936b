package crashlytics;

import reporting.ReportingCoordinator;

public final class CrashlyticsController {

    // Null when no handler is installed.
    public CrashHandler crashHandler;
    public final ReportingCoordinator reportingCoordinator;
    // Set when a session opens; null while none is open.
    public volatile String currentSessionId;

    /**
     * crashHandler and currentSessionId start null.
     */
    public CrashlyticsController(ReportingCoordinator reportingCoordinator) {
        this.reportingCoordinator = reportingCoordinator;
    }

    public String getCurrentSessionId() {
        // A volatile read, so an id set on another thread is seen here.
        return currentSessionId;
    }
}
