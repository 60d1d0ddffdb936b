/*
 * Component that captures the device model, OS release and default locale tag when onInitialize
 * runs; until then the fields are null.
 */
package measurement;

import android.os.Build;

import java.util.Locale;

import support.AppComponent;

public final class DeviceInfo extends AppComponent {
    public String model;
    public String osVersion;
    public String locale;

    public DeviceInfo(MeasurementApp app) {
        super(app);
    }

    @Override
    public void onInitialize() {
        // The manufacturer and the model, joined by one space.
        model = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        locale = Locale.getDefault().toLanguageTag();
    }
}
