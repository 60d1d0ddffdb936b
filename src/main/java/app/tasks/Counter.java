/*
 * Parcels three numbers as fields 1 to 3. Each goes after a header sized to the value, 8 for a
 * long and 4 for an int.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class Counter implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(17);
    public final long w1, w3;
    public final int w2;

    /**
     * Takes w2 first although it is field 2, so positional callers must follow this order rather
     * than the field numbers.
     */
    public Counter(int w2, long w1, long w3) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(w1);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(w2);
        SafeParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(w3);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
