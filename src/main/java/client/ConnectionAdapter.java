/*
 * Parcelable connection reply carrying a version, the account accessor binder, a connection result
 * and two flags, w4 and w5. These are written under ids 1 to 5 inside one object header, whose
 * start position is later passed to finishObjectHeader.
 */
package client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ConnectionResult;
import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class ConnectionAdapter implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(9);
    public final int version;
    public final IBinder accountAccessorBinder;
    public final ConnectionResult status;
    public final boolean w4, w5;

    public ConnectionAdapter(int version, IBinder accountAccessorBinder, ConnectionResult status, boolean w4, boolean w5) {
        this.version = version;
        this.accountAccessorBinder = accountAccessorBinder;
        this.status = status;
        this.w4 = w4;
        this.w5 = w5;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        // The binder is written with writeIBinder rather than writeParcelable, because an IBinder
        // is not a Parcelable.
        SafeParcelWriter.writeIBinder(dest, 2, accountAccessorBinder);
        SafeParcelWriter.writeParcelable(dest, 3, status, flags);
        SafeParcelWriter.writeHeader(dest, 4, 4);
        // Each boolean is written as an int, 1 for true and 0 for false, so its header carries
        // size 4 like any int.
        dest.writeInt(w4 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(w5 ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
