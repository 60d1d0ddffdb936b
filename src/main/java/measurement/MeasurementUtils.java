/*
 * Gathers helpers for the measurement runtime: permission checks against the app's context,
 * lookups of whether the measurement receiver and service components exist and are enabled, a
 * trigger-support flag, and returning a long to a remote caller inside a Bundle. getTriggerSupport
 * only reads the flag, so it reports 0 until performInit has run.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.O_2;

import support.AppComponent;

public final class MeasurementUtils extends AppComponent {
    static final String RECEIVER = "com.google.android.gms.measurement.AppMeasurementReceiver";
    static final String SERVICE = "com.google.android.gms.measurement.AppMeasurementService";
    /**
     * 1 when trigger URIs can be fetched, 0 otherwise; TriggerComponent maps 1 to availability 2.
     */
    private long triggerSupport;

    public MeasurementUtils(MeasurementApp app) {
        super(app);
    }

    // Trigger URIs come from the ad-services attribution API (Android 13+), which needs its
    // permission.
    public void performInit() {
        triggerSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && hasPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION") ? 1L : 0L;
    }

    public long getTriggerSupport() {
        return triggerSupport;
    }

    public boolean isDebugModeEnabled(String appId, String debugApp) {
        return !TextUtils.isEmpty(appId) && appId.equals(debugApp);
    }

    /**
     * checkCallingOrSelfPermission also passes when an IPC caller holds the permission, not only
     * this app.
     */
    public boolean hasPermission(String permission) {
        return app.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        // A component absent from the manifest raises NameNotFoundException and counts as
        // disabled.
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, RECEIVER), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, SERVICE), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The value is stored under key "r"; a RemoteException from the receiver call is logged rather
     * than thrown.
     */
    public void deliverLong(O_2 receiver, Long value) {
        Bundle reply = new Bundle();
        reply.putLong("r", value);
        try {
            receiver.n(reply);
        } catch (RemoteException e) {
            app.logger.error.logValue(e, "Error returning long value to wrapper");
        }
    }
}
