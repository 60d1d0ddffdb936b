package app.tasks;

import static writer.SafeParcelWriter.*;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class ClientSession implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(22);
    public final String w1;
    public final long timestamp;
    public final int id;

    public ClientSession(long timestamp, String w1, int id) {
        this.w1 = w1; this.timestamp = timestamp; this.id = id;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeString(d, 1, w1);
        writeHeader(d, 2, 8); d.writeLong(timestamp);
        writeHeader(d, 3, 4); d.writeInt(id);
        finishObjectHeader(d, s);
    }
}
