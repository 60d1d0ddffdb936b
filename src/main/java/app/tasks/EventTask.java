package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class EventTask implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(18);
    public final String w2, w3, w7;
    public final TimedRecord w4;
    public final long w5, w9, w11;
    public final boolean w6;
    public final StorageEntry w8, w10, w12;

    public EventTask(String w2, String w3, TimedRecord w4, long w5, boolean w6, String w7, StorageEntry w8, long w9,
            StorageEntry w10, long w11, StorageEntry w12) {
        this.w2 = w2; this.w3 = w3; this.w4 = w4; this.w5 = w5; this.w6 = w6; this.w7 = w7; this.w8 = w8;
        this.w9 = w9; this.w10 = w10; this.w11 = w11; this.w12 = w12;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeString(d, 2, w2);
        writeString(d, 3, w3);
        writeParcelable(d, 4, w4, f);
        writeHeader(d, 5, 8); d.writeLong(w5);
        writeHeader(d, 6, 4); d.writeInt(w6 ? 1 : 0);
        writeString(d, 7, w7);
        writeParcelable(d, 8, w8, f);
        writeHeader(d, 9, 8); d.writeLong(w9);
        writeParcelable(d, 10, w10, f);
        writeHeader(d, 11, 8); d.writeLong(w11);
        writeParcelable(d, 12, w12, f);
        finishObjectHeader(d, s);
    }
}
