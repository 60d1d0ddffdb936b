// Stand-in for the measurement flag-read hook: only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class S3_2 {
    private S3_2() {
    }

    // Nothing to prepare before the flags are read here.
    public static void a() {
    }
}
