// Stand-in for com.google.android.gms.common.api.Scope: only the members this project calls.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class Scope implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(1);
    public final int w1;
    public final String w2;

    public Scope(int w1, String w2) {
        this.w1 = w1;
        this.w2 = w2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1);
        SafeParcelWriter.writeString(dest, 2, w2);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
