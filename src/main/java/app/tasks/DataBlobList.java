package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;

public final class DataBlobList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(25);
    public final List<DataBlob> blobs;

    public DataBlobList(List<DataBlob> blobs) {
        this.blobs = blobs;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        if (blobs == null) {
            writeHeader(d, 1, 0);
        } else {
            int l = beginObjectHeader(d, 1);
            d.writeTypedList(blobs, f);
            finishObjectHeader(d, l);
        }
        finishObjectHeader(d, s);
    }
}
