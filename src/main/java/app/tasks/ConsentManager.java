package app.tasks;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import common.ConsentRunner;
import events.EventInterceptor;

/** Holds the measurement switch, the current consent, the event interceptor and pending sessions. */
public final class ConsentManager extends ConsentRunner {
    public EventInterceptor eventInterceptor;
    public Boolean enabled;
    public ConsentSettings consent;
    public long consentTimestamp;
    // The last storeConsent's third and fourth arguments, whose meaning the callers do not show.
    public boolean consentKind0;
    public boolean consentFlag;
    /**
     * Created on first use by getPendingSessions; read it only through that method.
     */
    private List<ClientSession> pendingSessions;

    public ConsentManager(MeasurementRuntime runtime) {
        super(runtime);
    }

    // The flag is always true at the one call; its meaning is not shown, so it is not used.
    public void updateEnabled(Boolean enabled, boolean flag) {
        this.enabled = enabled;
    }

    public List<ClientSession> getPendingSessions() {
        if (pendingSessions == null) {
            pendingSessions = new ArrayList<>();
        }
        return pendingSessions;
    }

    // Records each pending session's timestamp under its id, so it is not queued again.
    public void processPendingSessions() {
        PreferenceStore prefs = ((MeasurementRuntime) runtime).preferences;
        SparseArray<Long> timestamps = prefs.getSessionTimestamps();
        for (ClientSession session : getPendingSessions()) {
            // A later session with the same id overwrites the earlier timestamp.
            timestamps.put(session.id, session.timestamp);
        }
        // The map is written back once, after all sessions are added.
        prefs.setSessionTimestamps(timestamps);
        // getPendingSessions above has already created the list, so this cannot be null.
        pendingSessions.clear();
    }

    // A consent is applied on the worker of an initialized manager only.
    public void prepareConsent(ConsentSettings consent) {
        ensureWorkerThread();
        ensureInitialized();
    }

    /**
     * Replaces the stored consent unconditionally; canOverride is not consulted here.
     */
    public void storeConsent(ConsentSettings consent, long timestamp, boolean kind0, boolean flag) {
        this.consent = consent;
        consentTimestamp = timestamp;
        consentKind0 = kind0;
        consentFlag = flag;
    }
}
