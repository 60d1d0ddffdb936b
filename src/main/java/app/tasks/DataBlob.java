package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class DataBlob implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(23);
    public final long w1, w6;
    public final byte[] w2;
    public final String w3, w7;
    public final Bundle w4;
    public final int w5;

    public DataBlob(long w1, byte[] w2, String w3, Bundle w4, int w5, long w6, String w7) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5; this.w6 = w6; this.w7 = w7;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 8); d.writeLong(w1);
        if (w2 == null) {
            writeHeader(d, 2, 0);
        } else {
            int b = beginObjectHeader(d, 2);
            d.writeByteArray(w2);
            finishObjectHeader(d, b);
        }
        writeString(d, 3, w3);
        writeBundle(d, 4, w4);
        writeHeader(d, 5, 4); d.writeInt(w5);
        writeHeader(d, 6, 8); d.writeLong(w6);
        writeString(d, 7, w7);
        finishObjectHeader(d, s);
    }
}
