/*
 * Parcelable record with a version, a name, an origin and a timestamp, plus optional long, float,
 * string and double values. The boxed numeric types let an absent value be null instead of zero.
 * Writing is passed to TypedCreator.writeRecord, and CREATOR is a TypedCreator built with kind 26.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedCreator;

public final class TimedRecord implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(26);
    public final int version;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    // Read from id 5 when present, but writeRecord never writes it.
    public final Float floatValue;
    public final String origin, stringValue;
    public final Double doubleValue;

    public TimedRecord(int version, String name, long timestamp, Long longValue, Float floatValue, String origin,
            String stringValue, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.origin = origin;
        this.stringValue = stringValue;
        this.doubleValue = doubleValue;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeRecord receives only the record and the parcel, so flags is not passed on.
        TypedCreator.writeRecord(this, dest);
    }
}
