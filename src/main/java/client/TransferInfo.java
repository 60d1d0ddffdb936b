/*
 * Parcelable record of nine fields: ints w1 to w3, w8 and w9, longs w4 and w5, and strings w6 and
 * w7. They are written in id order 1 to 9 inside one object header.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class TransferInfo implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(7);
    public final int w1, w2, w3, w8, w9;
    public final long w4, w5;
    public final String w6, w7;

    public TransferInfo(int w1, int w2, int w3, long w4, long w5, String w6, String w7, int w8, int w9) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
        this.w7 = w7;
        this.w8 = w8;
        this.w9 = w9;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(w2);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(w3);
        // Each long gets a header with size 8, its byte width, where ints use 4. Changing a
        // field's type means changing both the header size and the write call.
        SafeParcelWriter.writeHeader(dest, 4, 8);
        dest.writeLong(w4);
        SafeParcelWriter.writeHeader(dest, 5, 8);
        dest.writeLong(w5);
        // Strings are written with their id through writeString, with no separate size header on
        // this side.
        SafeParcelWriter.writeString(dest, 6, w6);
        SafeParcelWriter.writeString(dest, 7, w7);
        SafeParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(w8);
        SafeParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(w9);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
