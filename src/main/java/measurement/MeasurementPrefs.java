/*
 * Wraps the library's private SharedPreferences file. Every typed preference field reads through
 * getPreferences, which calls checkOnWorkerThread and then opens the file if onInitialize has not
 * run yet. Consent is stored as an encoded string plus an int source, and the source defaults to
 * 100 when absent. Session expiry compares the stored last-activity time against a 30-minute
 * timeout.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

import app.tasks.ConsentSettings;
import prefs.BooleanPref;
import prefs.BundlePref;
import prefs.StringPref;
import storage.LongPref;
import support.AppComponent;

/** The library's own preferences file; every read and write happens on the worker. */
public final class MeasurementPrefs extends AppComponent {
    public static final String FILE = "measurement_prefs";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the gap beyond which isSessionExpired reports true.
     */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    public SharedPreferences preferences;
    /**
     * Each pref takes a method reference rather than the file itself, so the file and the thread
     * check are resolved again on every access.
     */
    public final LongPref firstOpenTime = new LongPref(this::getPreferences, "first_open_time");
    public final LongPref lastSessionId = new LongPref(this::getPreferences, "last_session_id");
    public final LongPref lastActivityTime = new LongPref(this::getPreferences, "last_activity_time");
    public final StringPref appInstanceIdPref = new StringPref(this::getPreferences, "app_instance_id");
    public final StringPref rolloutsPref = new StringPref(this::getPreferences, "feature_rollouts");
    public final StringPref sessionPref = new StringPref(this::getPreferences, "session_data");
    public final BundlePref consentPref = new BundlePref(this::getPreferences, "consent_settings");
    public final BooleanPref startupFlag = new BooleanPref(this::getPreferences, "start_up_complete");

    public MeasurementPrefs(MeasurementApp app) {
        super(app);
    }

    @Override
    public void onInitialize() {
        preferences = app.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        checkOnWorkerThread();
        if (preferences == null) {
            onInitialize();
        }
        return preferences;
    }

    // The app's default preferences file, where TCF data is written.
    public SharedPreferences getDefaultPreferences() {
        return app.context.getSharedPreferences(app.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public ConsentSettings getConsent() {
        SharedPreferences p = getPreferences();
        return ConsentSettings.parse(p.getString("consent_settings", null), p.getInt("consent_source", 100));
    }

    public void setConsent(ConsentSettings consent) {
        getPreferences().edit().putString("consent_settings", consent.encode()).putInt("consent_source", consent.source).apply();
    }

    public void setDeferredCollection(boolean v) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", v).apply();
    }

    /**
     * A last-activity value of 0 counts as expired; e.g. last 1,000,000 and now 2,900,000 give
     * 1,900,000 > 1,800,000, so expired.
     */
    public boolean isSessionExpired(long nowMs) {
        long last = lastActivityTime.get();
        return last == 0L || nowMs - last > SESSION_TIMEOUT_MS;
    }
}
