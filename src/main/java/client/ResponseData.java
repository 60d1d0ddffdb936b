package client;

import static writer.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFeature;
import parcel.TypedCreator;

/** Built empty, then filled field by field (the reader assigns after the loop). */
public final class ResponseData implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(11);
    public Bundle extras;
    public ParcelFeature[] features;
    public int code;
    public FilterSettings filterSettings;

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeBundle(d, 1, extras);
        writeTypedArray(d, 2, features, f);
        writeHeader(d, 3, 4); d.writeInt(code);
        writeParcelable(d, 4, filterSettings, f);
        finishObjectHeader(d, s);
    }
}
