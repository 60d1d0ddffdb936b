package channels;

import java.nio.ByteBuffer;

// Turns channel messages into bytes and back.
public interface Codec {

    /**
     * Both directions must use the same byte format, or decoded messages come out wrong.
     */
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer bytes);
}
