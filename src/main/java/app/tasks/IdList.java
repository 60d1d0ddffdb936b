package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;

public final class IdList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(24);
    public final List<Integer> ids;

    public IdList(List<Integer> ids) {
        this.ids = ids;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        if (ids == null) {
            writeHeader(d, 1, 0);
        } else {
            // A count, then the ints.
            int l = beginObjectHeader(d, 1);
            d.writeInt(ids.size());
            for (int id : ids) {
                d.writeInt(id);
            }
            finishObjectHeader(d, l);
        }
        finishObjectHeader(d, s);
    }
}
