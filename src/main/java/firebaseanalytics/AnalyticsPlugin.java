package firebaseanalytics;

/**
 * Callers must check analytics for null, since it is unset before setup.
 */
public final class AnalyticsPlugin {

    // Null until the plugin is set up.
    public Analytics analytics;
}
