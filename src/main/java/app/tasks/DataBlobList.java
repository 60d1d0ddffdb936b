/*
 * Parcels a list of DataBlob records as field 1 of one object header.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class DataBlobList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(25);
    public final List<DataBlob> blobs;

    public DataBlobList(List<DataBlob> blobs) {
        this.blobs = blobs;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // A null list becomes a zero-size field 1. A non-null list, even an empty one, goes inside
        // its own header; writeTypedList writes the count and then each blob through its
        // writeToParcel with the same flags.
        if (blobs == null) {
            SafeParcelWriter.writeHeader(dest, 1, 0);
        } else {
            int listStart = SafeParcelWriter.beginObjectHeader(dest, 1);
            dest.writeTypedList(blobs, flags);
            SafeParcelWriter.finishObjectHeader(dest, listStart);
        }
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
