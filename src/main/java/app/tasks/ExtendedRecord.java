/*
 * Parcels this record as up to 31 fields, each under the number in its name, written in ascending
 * order from 2 to 38. Numbers 1, 13, 17, 19, 20, 24 and 33 are never written. Strings go through
 * the string helper, longs and ints get headers sized 8 and 4, and booleans are stored as 1 or 0
 * in 4 bytes. The constructor takes its values in the same field order, which positional callers
 * such as DataStore.createRecord depend on.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

/** The record of TypedCreator's default branch; any type number above 26 reads it. */
public final class ExtendedRecord implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(27);
    /**
     * Twelve string fields; when one is written, its number is the one in its name.
     */
    public final String w2, w3, w4, w5, w8, w12, w25, w26, w27, w31, w35, w36;
    public final long w6, w7, w11, w14, w22, w29, w34, w37;
    public final boolean w9, w10, w16, w18, w28;
    public final int w15, w30, w32, w38;
    public final Boolean w21;
    public final List<String> w23;

    /**
     * Thirty-one arguments in field order. An argument shifted by one position but of the same
     * type still compiles and lands in the wrong field, so count positions against the field
     * numbers when adding one.
     */
    public ExtendedRecord(String w2, String w3, String w4, String w5, long w6, long w7, String w8, boolean w9,
            boolean w10, long w11, String w12, long w14, int w15, boolean w16, boolean w18, Boolean w21, long w22,
            List<String> w23, String w25, String w26, String w27, boolean w28, long w29, int w30, String w31,
            int w32, long w34, String w35, String w36, long w37, int w38) {
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
        this.w7 = w7;
        this.w8 = w8;
        this.w9 = w9;
        this.w10 = w10;
        this.w11 = w11;
        this.w12 = w12;
        this.w14 = w14;
        this.w15 = w15;
        this.w16 = w16;
        this.w18 = w18;
        this.w21 = w21;
        this.w22 = w22;
        this.w23 = w23;
        this.w25 = w25;
        this.w26 = w26;
        this.w27 = w27;
        this.w28 = w28;
        this.w29 = w29;
        this.w30 = w30;
        this.w31 = w31;
        this.w32 = w32;
        this.w34 = w34;
        this.w35 = w35;
        this.w36 = w36;
        this.w37 = w37;
        this.w38 = w38;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in ascending number. The start returned here is kept so the object header can
     * be closed after the last field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, w2);
        SafeParcelWriter.writeString(dest, 3, w3);
        SafeParcelWriter.writeString(dest, 4, w4);
        SafeParcelWriter.writeString(dest, 5, w5);
        SafeParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(w6);
        SafeParcelWriter.writeHeader(dest, 7, 8);
        dest.writeLong(w7);
        SafeParcelWriter.writeString(dest, 8, w8);
        SafeParcelWriter.writeHeader(dest, 9, 4);
        // Each plain boolean field becomes 1 or 0 under a 4-byte header; fields 10, 16, 18 and 28
        // do the same.
        dest.writeInt(w9 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(w10 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 11, 8);
        dest.writeLong(w11);
        SafeParcelWriter.writeString(dest, 12, w12);
        SafeParcelWriter.writeHeader(dest, 14, 8);
        dest.writeLong(w14);
        SafeParcelWriter.writeHeader(dest, 15, 4);
        dest.writeInt(w15);
        SafeParcelWriter.writeHeader(dest, 16, 4);
        dest.writeInt(w16 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 18, 4);
        dest.writeInt(w18 ? 1 : 0);
        // A null w21 is left out, so the reader keeps its null default.
        if (w21 != null) {
            SafeParcelWriter.writeHeader(dest, 21, 4);
            dest.writeInt(w21 ? 1 : 0);
        }
        SafeParcelWriter.writeHeader(dest, 22, 8);
        dest.writeLong(w22);
        // A null list still writes field 23, with size 0. A non-null list, even an empty one, goes
        // inside its own header through writeStringList.
        if (w23 == null) {
            SafeParcelWriter.writeHeader(dest, 23, 0);
        } else {
            int listStart = SafeParcelWriter.beginObjectHeader(dest, 23);
            dest.writeStringList(w23);
            SafeParcelWriter.finishObjectHeader(dest, listStart);
        }
        SafeParcelWriter.writeString(dest, 25, w25);
        SafeParcelWriter.writeString(dest, 26, w26);
        SafeParcelWriter.writeString(dest, 27, w27);
        SafeParcelWriter.writeHeader(dest, 28, 4);
        dest.writeInt(w28 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 29, 8);
        dest.writeLong(w29);
        SafeParcelWriter.writeHeader(dest, 30, 4);
        dest.writeInt(w30);
        SafeParcelWriter.writeString(dest, 31, w31);
        SafeParcelWriter.writeHeader(dest, 32, 4);
        dest.writeInt(w32);
        SafeParcelWriter.writeHeader(dest, 34, 8);
        dest.writeLong(w34);
        SafeParcelWriter.writeString(dest, 35, w35);
        SafeParcelWriter.writeString(dest, 36, w36);
        SafeParcelWriter.writeHeader(dest, 37, 8);
        dest.writeLong(w37);
        SafeParcelWriter.writeHeader(dest, 38, 4);
        dest.writeInt(w38);
        // Must come after the last field, because it closes the header opened at the start of this
        // method.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
