/*
 * Parcelable filter settings holding an Options value, two flags, two int arrays and an int. They
 * are written under ids 1 to 6 inside one object header, and both arrays go through writeInts,
 * which handles null.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class FilterSettings implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(12);
    public final Options w1;
    public final boolean w2, w3;
    public final int[] w4, w6;
    public final int w5;

    public FilterSettings(Options w1, boolean w2, boolean w3, int[] w4, int w5, int[] w6) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 1, w1, flags);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        // Each boolean is written as a 4-byte int, 1 or 0.
        dest.writeInt(w2 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(w3 ? 1 : 0);
        writeInts(dest, 4, w4);
        SafeParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(w5);
        writeInts(dest, 6, w6);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * A null array writes only a header with size 0 and no payload. A non-null array, even an
     * empty one, is written with writeIntArray inside a nested header, so null and empty stay
     * distinct.
     */
    private static void writeInts(Parcel dest, int id, int[] values) {
        if (values == null) {
            SafeParcelWriter.writeHeader(dest, id, 0);
            return;
        }
        // The nested header is opened with the field id itself, where the outer object uses 20293.
        int start = SafeParcelWriter.beginObjectHeader(dest, id);
        dest.writeIntArray(values);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
