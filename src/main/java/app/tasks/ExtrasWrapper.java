/*
 * Parcels one Bundle as field 1 inside an object header. It matches BundleHolder except for the
 * field number and the number given to its creator.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class ExtrasWrapper implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(19);
    public final Bundle bundle;

    public ExtrasWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBundle(dest, 1, bundle);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
