/*
 * Parcelable list result holding an int w1 and a list of TransferInfo, written under ids 1 and 2
 * inside one object header.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class ResultList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(6);
    public final int w1;
    public final List<TransferInfo> w2;

    public ResultList(int w1, List<TransferInfo> w2) {
        this.w1 = w1;
        this.w2 = w2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(w1);
        // A null list becomes a header with size 0 and no payload. A non-null list, even an empty
        // one, is written with writeTypedList inside a nested header opened with id 2.
        if (w2 == null) {
            SafeParcelWriter.writeHeader(dest, 2, 0);
        } else {
            int listStart = SafeParcelWriter.beginObjectHeader(dest, 2);
            dest.writeTypedList(w2, flags);
            SafeParcelWriter.finishObjectHeader(dest, listStart);
        }
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
