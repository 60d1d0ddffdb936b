/*
 * The Parcel constructor reads back the int that writeToParcel writes, so the two must stay in
 * step. CREATOR is a TypedCreator built with 15.
 */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

// Plain layout, no header: one int.
public final class ParcelPayloadA implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(15);
    public final int value;

    public ParcelPayloadA(Parcel in) {
        value = in.readInt();
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        d.writeInt(value);
    }
}
