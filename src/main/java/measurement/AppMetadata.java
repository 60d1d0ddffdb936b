/*
 * App component that records a start time and a config value at construction, and reads the
 * package name and the GMP app id when onInitialize runs.
 */
package measurement;

import support.AppComponent;

public final class AppMetadata extends AppComponent {
    public final long startTime;
    public final long configValue;
    private String appId;
    private String gmpAppId;

    public AppMetadata(MeasurementApp app, long startTime, long configValue) {
        super(app);
        this.startTime = startTime;
        this.configValue = configValue;
    }

    // The GMP app id is the manifest meta-data google_app_id (null when absent).
    @Override
    public void onInitialize() {
        appId = app.context.getPackageName();
        gmpAppId = app.config.getString("google_app_id");
    }

    public String getAppId() {
        // Returns null until onInitialize has run, like getGmpAppId.
        return appId;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }
}
