/*
 * Parcelable options made of five scalar fields: ints w1, w4 and w5 and flags w2 and w3. Each is
 * written under ids 1 to 5 as a header with size 4 followed by one int, with booleans written as 1
 * or 0. FilterSettings writes this value as its field 1 through writeParcelable.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class Options implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(10);
    public final int w1;
    public final boolean w2, w3;
    public final int w4, w5;

    public Options(int w1, boolean w2, boolean w3, int w4, int w5) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(w2 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(w3 ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(w4);
        SafeParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(w5);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
