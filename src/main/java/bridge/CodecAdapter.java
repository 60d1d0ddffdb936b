/*
 * Pairs a bridge codec with an int kind, both fixed at construction.
 */
package bridge;

public final class CodecAdapter {
    public final BridgeCodec codec;
    public final int kind;

    public CodecAdapter(BridgeCodec codec, int kind) {
        this.codec = codec;
        this.kind = kind;
    }
}
