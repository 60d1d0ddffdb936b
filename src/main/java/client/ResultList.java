package client;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.TypedCreator;

public final class ResultList implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(6);
    public final int w1;
    public final List<TransferInfo> w2;

    public ResultList(int w1, List<TransferInfo> w2) {
        this.w1 = w1; this.w2 = w2;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(w1);
        if (w2 == null) {
            writeHeader(d, 2, 0);
        } else {
            int l = beginObjectHeader(d, 2);
            d.writeTypedList(w2, f);
            finishObjectHeader(d, l);
        }
        finishObjectHeader(d, s);
    }
}
