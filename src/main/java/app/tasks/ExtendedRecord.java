package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;

/** The record of TypedCreator's default branch; any type number above 26 reads it. */
public final class ExtendedRecord implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(27);
    public final String w2, w3, w4, w5, w8, w12, w25, w26, w27, w31, w35, w36;
    public final long w6, w7, w11, w14, w22, w29, w34, w37;
    public final boolean w9, w10, w16, w18, w28;
    public final int w15, w30, w32, w38;
    public final Boolean w21;
    public final List<String> w23;

    public ExtendedRecord(String w2, String w3, String w4, String w5, long w6, long w7, String w8, boolean w9,
            boolean w10, long w11, String w12, long w14, int w15, boolean w16, boolean w18, Boolean w21, long w22,
            List<String> w23, String w25, String w26, String w27, boolean w28, long w29, int w30, String w31,
            int w32, long w34, String w35, String w36, long w37, int w38) {
        this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5; this.w6 = w6; this.w7 = w7; this.w8 = w8;
        this.w9 = w9; this.w10 = w10; this.w11 = w11; this.w12 = w12; this.w14 = w14; this.w15 = w15;
        this.w16 = w16; this.w18 = w18; this.w21 = w21; this.w22 = w22; this.w23 = w23; this.w25 = w25;
        this.w26 = w26; this.w27 = w27; this.w28 = w28; this.w29 = w29; this.w30 = w30; this.w31 = w31;
        this.w32 = w32; this.w34 = w34; this.w35 = w35; this.w36 = w36; this.w37 = w37; this.w38 = w38;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeString(d, 2, w2);
        writeString(d, 3, w3);
        writeString(d, 4, w4);
        writeString(d, 5, w5);
        writeHeader(d, 6, 8); d.writeLong(w6);
        writeHeader(d, 7, 8); d.writeLong(w7);
        writeString(d, 8, w8);
        writeHeader(d, 9, 4); d.writeInt(w9 ? 1 : 0);
        writeHeader(d, 10, 4); d.writeInt(w10 ? 1 : 0);
        writeHeader(d, 11, 8); d.writeLong(w11);
        writeString(d, 12, w12);
        writeHeader(d, 14, 8); d.writeLong(w14);
        writeHeader(d, 15, 4); d.writeInt(w15);
        writeHeader(d, 16, 4); d.writeInt(w16 ? 1 : 0);
        writeHeader(d, 18, 4); d.writeInt(w18 ? 1 : 0);
        // A null w21 is left out, so the reader keeps its null default.
        if (w21 != null) {
            writeHeader(d, 21, 4); d.writeInt(w21 ? 1 : 0);
        }
        writeHeader(d, 22, 8); d.writeLong(w22);
        if (w23 == null) {
            writeHeader(d, 23, 0);
        } else {
            int l = beginObjectHeader(d, 23);
            d.writeStringList(w23);
            finishObjectHeader(d, l);
        }
        writeString(d, 25, w25);
        writeString(d, 26, w26);
        writeString(d, 27, w27);
        writeHeader(d, 28, 4); d.writeInt(w28 ? 1 : 0);
        writeHeader(d, 29, 8); d.writeLong(w29);
        writeHeader(d, 30, 4); d.writeInt(w30);
        writeString(d, 31, w31);
        writeHeader(d, 32, 4); d.writeInt(w32);
        writeHeader(d, 34, 8); d.writeLong(w34);
        writeString(d, 35, w35);
        writeString(d, 36, w36);
        writeHeader(d, 37, 8); d.writeLong(w37);
        writeHeader(d, 38, 4); d.writeInt(w38);
        finishObjectHeader(d, s);
    }
}
