/*
 * Parcels a session as three fields: field 1 is the string w1, field 2 the timestamp and field 3
 * the id.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class ClientSession implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(22);
    public final String w1;
    public final long timestamp;
    public final int id;

    /**
     * The argument order differs from the field order: timestamp comes first here, yet w1 is field
     * 1.
     */
    public ClientSession(long timestamp, String w1, int id) {
        this.w1 = w1;
        this.timestamp = timestamp;
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 1, w1);
        // The header for field 2 is sized 8 to match the long written after it; field 3 uses 4 for
        // the int.
        SafeParcelWriter.writeHeader(dest, 2, 8);
        dest.writeLong(timestamp);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(id);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
