package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class ExtrasWrapper implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(19);
    public final Bundle bundle;

    public ExtrasWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeBundle(d, 1, bundle);
        finishObjectHeader(d, s);
    }
}
