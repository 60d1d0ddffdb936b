// Stand-in for the install-referrer service interface: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface C_2 extends IInterface {
}
