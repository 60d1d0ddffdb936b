package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class Counter implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(17);
    public final long w1, w3;
    public final int w2;

    public Counter(int w2, long w1, long w3) {
        this.w1 = w1; this.w2 = w2; this.w3 = w3;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 8); d.writeLong(w1);
        writeHeader(d, 2, 4); d.writeInt(w2);
        writeHeader(d, 3, 8); d.writeLong(w3);
        finishObjectHeader(d, s);
    }
}
