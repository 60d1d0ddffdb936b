/*
 * Wraps the one client object passed in, which is kept in a final field.
 */
package firebaseanalytics;

import com.google.android.gms.internal.measurement.s0_2;

public final class Analytics {

    public final s0_2 client;

    public Analytics(s0_2 client) {
        this.client = client;
    }
}
