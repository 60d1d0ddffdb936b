/*
 * Writes its four fields in the SafeParcelWriter block layout that SafeParcelReader validates: an
 * object header, then ids 1 to 4, each with its own header and value.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import writer.SafeParcelWriter;

public final class FlaggedParcel implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(0);
    public final boolean w1;
    public final String w2;
    public final int w3, w4;

    public FlaggedParcel(int w3, int w4, String w2, boolean w1) {
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the position returned for the header so finishObjectHeader can complete the block.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Fixed size 4, because the boolean travels as an int: 1 for true, 0 for false.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1 ? 1 : 0);
        SafeParcelWriter.writeString(dest, 2, w2);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(w3);
        SafeParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(w4);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
