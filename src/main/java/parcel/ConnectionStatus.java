/*
 * A non-parcelable holder of a single int error code.
 */
package parcel;

public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
