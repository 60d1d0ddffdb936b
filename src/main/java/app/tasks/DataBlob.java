/*
 * Parcels seven values as fields 1 to 7, in the order of their names. The longs and the int get
 * fixed-size headers, the strings and the bundle go through the writer's helpers, and the byte
 * array sits in its own nested, sized block.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class DataBlob implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(23);
    public final long w1, w6;
    public final byte[] w2;
    public final String w3, w7;
    public final Bundle w4;
    public final int w5;

    public DataBlob(long w1, byte[] w2, String w3, Bundle w4, int w5, long w6, String w7) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
        this.w7 = w7;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(w1);
        // A null array becomes field 2 with size 0. Any other array, empty included, is written
        // inside its own header, which is closed with the start that beginObjectHeader returned so
        // the size can be filled in.
        if (w2 == null) {
            SafeParcelWriter.writeHeader(dest, 2, 0);
        } else {
            int arrayStart = SafeParcelWriter.beginObjectHeader(dest, 2);
            dest.writeByteArray(w2);
            SafeParcelWriter.finishObjectHeader(dest, arrayStart);
        }
        SafeParcelWriter.writeString(dest, 3, w3);
        SafeParcelWriter.writeBundle(dest, 4, w4);
        SafeParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(w5);
        SafeParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(w6);
        SafeParcelWriter.writeString(dest, 7, w7);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
