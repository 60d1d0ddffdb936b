/*
 * writeToParcel writes value and the Parcel constructor reads it back, so the two must change
 * together.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

// Plain layout, no header: one int.
public final class ParcelStateC implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(5);
    public final int value;

    public ParcelStateC(Parcel in) {
        value = in.readInt();
    }

    /**
     * Zero, since no file descriptors are written.
     */
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        d.writeInt(value);
    }
}
