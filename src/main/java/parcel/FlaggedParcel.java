package parcel;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlaggedParcel implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(0);
    public final boolean w1;
    public final String w2;
    public final int w3, w4;

    public FlaggedParcel(int w3, int w4, String w2, boolean w1) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3; this.w4 = w4;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(w1 ? 1 : 0);
        writeString(d, 2, w2);
        writeHeader(d, 3, 4); d.writeInt(w3);
        writeHeader(d, 4, 4); d.writeInt(w4);
        finishObjectHeader(d, s);
    }
}
