package client;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class FilterSettings implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(12);
    public final Options w1;
    public final boolean w2, w3;
    public final int[] w4, w6;
    public final int w5;

    public FilterSettings(Options w1, boolean w2, boolean w3, int[] w4, int w5, int[] w6) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5; this.w6 = w6;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeParcelable(d, 1, w1, f);
        writeHeader(d, 2, 4); d.writeInt(w2 ? 1 : 0);
        writeHeader(d, 3, 4); d.writeInt(w3 ? 1 : 0);
        writeInts(d, 4, w4);
        writeHeader(d, 5, 4); d.writeInt(w5);
        writeInts(d, 6, w6);
        finishObjectHeader(d, s);
    }

    private static void writeInts(Parcel d, int id, int[] v) {
        if (v == null) {
            writeHeader(d, id, 0);
            return;
        }
        int s = beginObjectHeader(d, id);
        d.writeIntArray(v);
        finishObjectHeader(d, s);
    }
}
