/*
 * Parcels one Bundle as field 2 inside an object header. The header is closed with the start value
 * that beginObjectHeader returned, and no field 1 is written.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class BundleHolder implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(20);
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBundle(dest, 2, bundle);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
