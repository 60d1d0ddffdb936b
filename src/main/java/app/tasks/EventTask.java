/*
 * Parcels an event task as fields 2 to 12, and no field 1 is written. Strings and nested
 * Parcelables go through the writer's helpers. Longs get a header sized 8 followed by the raw
 * value, and the boolean is stored as 1 or 0 under a header sized 4.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class EventTask implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(18);
    public final String w2, w3, w7;
    public final TimedRecord w4;
    public final long w5, w9, w11;
    public final boolean w6;
    public final StorageEntry w8, w10, w12;

    /**
     * The arguments follow field order, so each wN is written as field N.
     */
    public EventTask(String w2, String w3, TimedRecord w4, long w5, boolean w6, String w7, StorageEntry w8, long w9,
            StorageEntry w10, long w11, StorageEntry w12) {
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
        this.w7 = w7;
        this.w8 = w8;
        this.w9 = w9;
        this.w10 = w10;
        this.w11 = w11;
        this.w12 = w12;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, w2);
        SafeParcelWriter.writeString(dest, 3, w3);
        // The nested TimedRecord, like the three StorageEntry values after it, is written with the
        // caller's flags.
        SafeParcelWriter.writeParcelable(dest, 4, w4, flags);
        SafeParcelWriter.writeHeader(dest, 5, 8);
        dest.writeLong(w5);
        SafeParcelWriter.writeHeader(dest, 6, 4);
        // The boolean is widened to an int, 1 for true and 0 for false.
        dest.writeInt(w6 ? 1 : 0);
        SafeParcelWriter.writeString(dest, 7, w7);
        SafeParcelWriter.writeParcelable(dest, 8, w8, flags);
        SafeParcelWriter.writeHeader(dest, 9, 8);
        dest.writeLong(w9);
        SafeParcelWriter.writeParcelable(dest, 10, w10, flags);
        SafeParcelWriter.writeHeader(dest, 11, 8);
        dest.writeLong(w11);
        SafeParcelWriter.writeParcelable(dest, 12, w12, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
