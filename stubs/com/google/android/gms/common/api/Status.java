// Stand-in for com.google.android.gms.common.api.Status: only the members this project calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ConnectionResult;
import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class Status implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(2);
    public final int w1;
    public final String w2;
    public final PendingIntent w3;
    public final ConnectionResult w4;

    public Status(int w1, String w2, PendingIntent w3, ConnectionResult w4) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1);
        SafeParcelWriter.writeString(dest, 2, w2);
        SafeParcelWriter.writeParcelable(dest, 3, w3, flags);
        SafeParcelWriter.writeParcelable(dest, 4, w4, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
