// Stand-in for a two-string analytics client operation: only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class a0_2 implements Runnable {

    public final s0_2 client;
    public final String first, second;

    public a0_2(s0_2 client, String first, String second) {
        this.client = client;
        this.first = first;
        this.second = second;
    }

    // A marker: the measurement call it stands for is not part of this project.
    @Override
    public void run() {
    }
}
