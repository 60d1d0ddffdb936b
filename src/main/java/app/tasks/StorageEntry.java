/*
 * Parcelable stored entry holding a name, a parameter holder, an origin and a timestamp, all
 * final. Writing is passed to TypedCreator.writeStoredEntry along with the caller's flags. CREATOR
 * is a TypedCreator built with kind 21.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class StorageEntry implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(21);
    public final String name;
    public final BundleHolder params;
    public final String origin;
    public final long timestamp;

    public StorageEntry(String name, BundleHolder params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        TypedCreator.writeStoredEntry(this, dest, flags);
    }
}
