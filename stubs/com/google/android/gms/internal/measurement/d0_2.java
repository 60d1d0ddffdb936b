// Stand-in for a one-string analytics client operation: only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class d0_2 implements Runnable {

    public final s0_2 client;
    public final String value;

    public d0_2(s0_2 client, String value) {
        this.client = client;
        this.value = value;
    }

    // A marker: the measurement call it stands for is not part of this project.
    @Override
    public void run() {
    }
}
