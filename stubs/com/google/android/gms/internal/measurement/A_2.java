// Stand-in for the install-referrer service proxy: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class A_2 extends x_2 implements C_2 {
    // The real service's interface token is not in this project; a service answering this
    // stand-in checks this one.
    public static final String DESCRIPTOR = "InstallReferrerService";

    public A_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
