// Stand-in for the measurement launch config: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class X_2 {
    public long x;
    // Launch bundle; may carry the DMA consent.
    public Bundle A;

    public X_2(long x, Bundle A) {
        this.x = x;
        this.A = A;
    }
}
