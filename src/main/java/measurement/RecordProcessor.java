/*
 * Keeps AppRecords by app id and applies a PendingRecord to one of them. processPresent copies the
 * data and clears the missing flag; processMissing only sets the flag and leaves earlier data in
 * place.
 */
package measurement;

import java.util.HashMap;
import java.util.Map;

public final class RecordProcessor {
    private final MeasurementApp app;
    public final Map<String, AppRecord> apps = new HashMap<>();

    public RecordProcessor(MeasurementApp app) {
        this.app = app;
    }

    public void verifyWorkerThread() {
        app.scheduler.checkOnWorkerThread();
    }

    public AppRecord findApp(String appId) {
        return apps.get(appId);
    }

    public void processPresent(PendingRecord record, AppRecord app) {
        app.data = record.data.get();
        app.missing = false;
    }

    public void processMissing(PendingRecord record, AppRecord app) {
        app.missing = true;
    }
}
