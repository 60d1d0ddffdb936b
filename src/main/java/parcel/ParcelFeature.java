/*
 * A Parcelable wrapping one feature name, written as a bare string and read back by CREATOR in the
 * same order, so a null name comes back as null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelFeature implements Parcelable {
    public static final Creator<ParcelFeature> CREATOR = new Creator<ParcelFeature>() {
        public ParcelFeature createFromParcel(Parcel in) {
            return new ParcelFeature(in.readString());
        }

        public ParcelFeature[] newArray(int size) {
            return new ParcelFeature[size];
        }
    };
    public final String name;

    public ParcelFeature(String name) {
        this.name = name;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        d.writeString(name);
    }
}
