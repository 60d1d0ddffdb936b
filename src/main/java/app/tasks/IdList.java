/*
 * Parcels a list of Integer ids as field 1 of one object header.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class IdList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(24);
    public final List<Integer> ids;

    public IdList(List<Integer> ids) {
        this.ids = ids;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // A null list gives a zero-size field, which differs from an empty list: an empty list
        // writes a block holding only the count 0.
        if (ids == null) {
            SafeParcelWriter.writeHeader(dest, 1, 0);
        } else {
            // A count, then the ints.
            int listStart = SafeParcelWriter.beginObjectHeader(dest, 1);
            // The count comes first, then each id; for example, [4, 9] writes 2, 4, 9 inside the
            // block.
            dest.writeInt(ids.size());
            // Each Integer is unboxed here, so a null element throws NullPointerException.
            for (int id : ids) {
                dest.writeInt(id);
            }
            SafeParcelWriter.finishObjectHeader(dest, listStart);
        }
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
