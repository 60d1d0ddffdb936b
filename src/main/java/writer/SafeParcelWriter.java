package writer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes the block layout that reader.SafeParcelReader reads. */
public final class SafeParcelWriter {

    /** Long-form header with a placeholder size; returns the data start for finishObjectHeader. */
    public static int beginObjectHeader(Parcel p, int id) {
        // All-ones in the high 16 bits marks the long form. id must fit in 16 bits, and the size
        // int follows.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        // Points just past the size int, which is why finishObjectHeader writes at start - 4.
        return p.dataPosition();
    }

    /** Patches the size placeholder with the bytes written since start. */
    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        // Example: a header begun at 100 gives start 108. With data ending at 140, 32 is written
        // at 104.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        // The 16-bit size field cannot hold 0xFFFF or more, and 0xFFFF itself is the long-form
        // marker.
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            // Short form puts size in the high half and id in the low half, e.g. size 8 and id 3
            // give 0x00080003.
            p.writeInt(size << 16 | id);
        }
    }

    public static void writeString(Parcel p, int id, String v) {
        write(p, id, v, () -> p.writeString(v));
    }

    public static void writeIBinder(Parcel p, int id, IBinder v) {
        write(p, id, v, () -> p.writeStrongBinder(v));
    }

    public static void writeBundle(Parcel p, int id, Bundle v) {
        write(p, id, v, () -> p.writeBundle(v));
    }

    public static void writeParcelable(Parcel p, int id, Parcelable v, int flags) {
        write(p, id, v, () -> v.writeToParcel(p, flags));
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] v, int flags) {
        write(p, id, v, () -> p.writeTypedArray(v, flags));
    }

    // A null value is a size-0 header; anything else is a long-form field around the data.
    private static void write(Parcel p, int id, Object v, Runnable data) {
        if (v == null) {
            writeHeader(p, id, 0);
            return;
        }
        int start = beginObjectHeader(p, id);
        data.run();
        finishObjectHeader(p, start);
    }
}
