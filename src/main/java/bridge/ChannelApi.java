/*
 * Holds the codec adapter it is given; the constructor only stores it.
 */
package bridge;

public final class ChannelApi {
    public final CodecAdapter adapter;

    public ChannelApi(CodecAdapter adapter) {
        this.adapter = adapter;
    }
}
