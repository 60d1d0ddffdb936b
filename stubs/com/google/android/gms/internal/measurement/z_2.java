// Stand-in for the measurement parcel helpers: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class z_2 {
    private z_2() {
    }

    // A 1/0 presence marker, then the value.
    public static void b(Parcel p, Parcelable v) {
        if (v == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            v.writeToParcel(p, 0);
        }
    }

    public static Parcelable a(Parcel p, Parcelable.Creator c) {
        return p.readInt() == 0 ? null : (Parcelable) c.createFromParcel(p);
    }
}
