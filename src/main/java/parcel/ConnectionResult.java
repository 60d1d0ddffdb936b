/*
 * A Parcelable carrying one int error code, written as a bare int with no header and read back by
 * CREATOR in the same order; describeContents reports no file descriptors.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {
    public static final Creator<ConnectionResult> CREATOR = new Creator<ConnectionResult>() {
        public ConnectionResult createFromParcel(Parcel in) {
            return new ConnectionResult(in.readInt());
        }

        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        d.writeInt(errorCode);
    }
}
