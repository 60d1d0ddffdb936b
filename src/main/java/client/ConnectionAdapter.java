package client;

import static writer.SafeParcelWriter.*;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ConnectionResult;
import parcel.TypedCreator;

public final class ConnectionAdapter implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(9);
    public final int version;
    public final IBinder accountAccessorBinder;
    public final ConnectionResult status;
    public final boolean w4, w5;

    public ConnectionAdapter(int version, IBinder accountAccessorBinder, ConnectionResult status, boolean w4, boolean w5) {
        this.version = version; this.accountAccessorBinder = accountAccessorBinder; this.status = status;
        this.w4 = w4; this.w5 = w5;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(version);
        writeIBinder(d, 2, accountAccessorBinder);
        writeParcelable(d, 3, status, f);
        writeHeader(d, 4, 4); d.writeInt(w4 ? 1 : 0);
        writeHeader(d, 5, 4); d.writeInt(w5 ? 1 : 0);
        finishObjectHeader(d, s);
    }
}
