/*
 * Supplies settings for the measurement runtime: a debug-app name read from a system property at
 * construction, and boolean and string values from the application's manifest meta-data. The
 * meta-data is fetched once through PackageManager and cached. getConsentDefault maps a meta-data
 * boolean onto ConsentState. isServiceProcess compares the package name with the current process
 * name.
 */
package measurement;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemProperties;

/** Settings from the application's manifest meta-data and system properties. */
public final class MeasurementConfig {
    public static final long VERSION = 130000L;
    private final MeasurementApp app;
    public String debugApp;
    private Bundle metaData;

    public MeasurementConfig(MeasurementApp app) {
        this.app = app;
        debugApp = SystemProperties.get("debug.firebase.analytics.app");
    }

    public long loadVersion() {
        return VERSION;
    }

    /**
     * Ignores appId and evaluates the flag with a null argument; only Boolean.TRUE counts, so null
     * or any other result gives false.
     */
    public boolean isFlagEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    // Absent: unset; true: granted; false: denied.
    public ConsentState getConsentDefault(String key, boolean flag) {
        Boolean value = getBoolean(key);
        return value == null ? ConsentState.UNINITIALIZED : value ? ConsentState.GRANTED : ConsentState.DENIED;
    }

    public Boolean getBoolean(String key) {
        Bundle meta = metaData();
        return meta.containsKey(key) ? meta.getBoolean(key) : null;
    }

    public String getString(String key) {
        return metaData().getString(key);
    }

    public boolean isServiceProcess() {
        return !app.context.getPackageName().equals(Application.getProcessName());
    }

    public boolean hasDeferredSetting() {
        return metaData().containsKey("deferred_analytics_collection");
    }

    private Bundle metaData() {
        // Loaded on first use; a missing package or absent meta-data caches an empty Bundle, so
        // the PackageManager lookup is not repeated.
        if (metaData == null) {
            Bundle meta = null;
            try {
                meta = app.context.getPackageManager()
                        .getApplicationInfo(app.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // no meta-data
            }
            metaData = meta == null ? new Bundle() : meta;
        }
        return metaData;
    }
}
