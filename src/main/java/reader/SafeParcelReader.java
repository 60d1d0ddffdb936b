/*
 * Decodes the header-and-block layout. validateObjectHeader checks the object header and returns
 * where its block ends. Each field read takes a header the caller has already read and gets the
 * data size through readSize. It then either checks a fixed size of 4 or 8, or reads a value and
 * jumps to the end of its data.
 */
package reader;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/** Reads the block layout that writer.SafeParcelWriter writes. */
public final class SafeParcelReader {

    /** Reads the object header at the current position and returns the block end. */
    public static int validateObjectHeader(Parcel p) {
        int header = p.readInt();
        // Only the low 16 bits are compared with 20293; the high 16 bits hold the size or the
        // long-form marker.
        if ((char) header != 20293) {
            throw new BadParcelableException("Not an object header: " + Integer.toHexString(header));
        }
        int size = readSize(p, header);
        int start = p.dataPosition(), end = start + size;
        // end < start catches int overflow; e.g. start 100 plus size 0x7FFFFFF0 wraps to a
        // negative end.
        if (end < start || end > p.dataSize()) {
            throw new BadParcelableException("Bad block end " + end);
        }
        return end;
    }

    /** Size of the data after the header; the long form (high half 0xFFFF) has it in the next int. */
    public static int readSize(Parcel p, int header) {
        // Short form: header 0x00080003 gives size 8 from the high half, with no extra read.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return header >>> 16;
        }
        // Long form: the size follows as its own int and must not be negative.
        int size = p.readInt();
        if (size < 0) {
            throw new BadParcelableException("Negative size " + size);
        }
        return size;
    }

    public static void ensureSize(Parcel p, int size, int required) {
        if (size != required) {
            throw new BadParcelableException("Size " + size + ", expected " + required);
        }
    }

    public static void skipUnknownField(Parcel p, int header) {
        int size = readSize(p, header);
        // Skips by size alone, so an unknown field of any type is passed over.
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel p, int end) {
        // Any mismatch, short of the end or past it, means the fields did not fill the block
        // exactly.
        if (p.dataPosition() != end) {
            throw new BadParcelableException("Stopped at " + p.dataPosition() + ", block end " + end);
        }
    }

    public static int readInt(Parcel p, int header) {
        // The size is read first so the position lands on the value; any size other than 4 throws.
        ensureSize(p, readSize(p, header), 4);
        return p.readInt();
    }

    public static long readLong(Parcel p, int header) {
        ensureSize(p, readSize(p, header), 8);
        return p.readLong();
    }

    public static boolean readBoolean(Parcel p, int header) {
        return readInt(p, header) != 0;
    }

    public static String createString(Parcel p, int header) {
        return read(p, header, Parcel::readString);
    }

    public static Bundle createBundle(Parcel p, int header) {
        return read(p, header, Parcel::readBundle);
    }

    public static IBinder readIBinder(Parcel p, int header) {
        return read(p, header, Parcel::readStrongBinder);
    }

    public static <T> T createParcelable(Parcel p, int header, Parcelable.Creator<T> c) {
        return read(p, header, c::createFromParcel);
    }

    public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> c) {
        return read(p, header, q -> q.createTypedArrayList(c));
    }

    public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> c) {
        return read(p, header, q -> q.createTypedArray(c));
    }

    // Size 0 gives null; otherwise the value is read and the position set to data start + size.
    private static <T> T read(Parcel p, int header, Function<Parcel, T> value) {
        int size = readSize(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T v = value.apply(p);
        // Jumping to start + size keeps the position right even when the value's reader consumed
        // less than size.
        p.setDataPosition(start + size);
        return v;
    }
}
