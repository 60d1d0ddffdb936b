// Stand-in for the analytics client of a measurement SDK: only the members this project calls.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executor;

public final class s0_2 {

    public final Executor executor;

    public s0_2(Executor executor) {
        this.executor = executor;
    }

    // Queues op on the client's executor and returns.
    public void a(Runnable op) {
        executor.execute(op);
    }
}
