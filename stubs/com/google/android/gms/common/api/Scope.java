// Stand-in for com.google.android.gms.common.api.Scope: only the members this project calls.
package com.google.android.gms.common.api;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class Scope implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(1);
    public final int w1;
    public final String w2;

    public Scope(int w1, String w2) {
        this.w1 = w1; this.w2 = w2;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(w1);
        writeString(d, 2, w2);
        finishObjectHeader(d, s);
    }
}
