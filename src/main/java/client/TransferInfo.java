package client;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class TransferInfo implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(7);
    public final int w1, w2, w3, w8, w9;
    public final long w4, w5;
    public final String w6, w7;

    public TransferInfo(int w1, int w2, int w3, long w4, long w5, String w6, String w7, int w8, int w9) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5;
        this.w6 = w6; this.w7 = w7; this.w8 = w8; this.w9 = w9;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(w1);
        writeHeader(d, 2, 4); d.writeInt(w2);
        writeHeader(d, 3, 4); d.writeInt(w3);
        writeHeader(d, 4, 8); d.writeLong(w4);
        writeHeader(d, 5, 8); d.writeLong(w5);
        writeString(d, 6, w6);
        writeString(d, 7, w7);
        writeHeader(d, 8, 4); d.writeInt(w8);
        writeHeader(d, 9, 4); d.writeInt(w9);
        finishObjectHeader(d, s);
    }
}
