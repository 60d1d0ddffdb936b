package client;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class Options implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(10);
    public final int w1;
    public final boolean w2, w3;
    public final int w4, w5;

    public Options(int w1, boolean w2, boolean w3, int w4, int w5) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(w1);
        writeHeader(d, 2, 4); d.writeInt(w2 ? 1 : 0);
        writeHeader(d, 3, 4); d.writeInt(w3 ? 1 : 0);
        writeHeader(d, 4, 4); d.writeInt(w4);
        writeHeader(d, 5, 4); d.writeInt(w5);
        finishObjectHeader(d, s);
    }
}
