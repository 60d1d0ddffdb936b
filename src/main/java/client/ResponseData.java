/*
 * Mutable Parcelable response holding an extras Bundle, a feature array, an int code and filter
 * settings, written under ids 1 to 4. There are no constructor arguments and no final fields.
 * Until they are assigned, the object fields stay null and code stays 0.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFeature;
import parcel.TypedCreator;
import writer.SafeParcelWriter;

/** Built empty, then filled field by field (the reader assigns after the loop). */
public final class ResponseData implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(11);
    public Bundle extras;
    public ParcelFeature[] features;
    public int code;
    public FilterSettings filterSettings;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBundle(dest, 1, extras);
        // The feature array is written with the caller's flags, and so is the nested filter
        // settings below.
        SafeParcelWriter.writeTypedArray(dest, 2, features, flags);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(code);
        SafeParcelWriter.writeParcelable(dest, 4, filterSettings, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
